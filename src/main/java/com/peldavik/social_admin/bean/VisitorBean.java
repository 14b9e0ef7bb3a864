/*
 * Maps the visitor statistics response: VisitorBean wraps a single DataBean whose values are only
 * read through getters, with no setters or logic.
 */
package com.peldavik.social_admin.bean;

/**
 * 访客统计
 */
public class VisitorBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        //访客总数
        private int total;
        //访客最多的小时，如 "9"
        private String maxHour;
        //最多的开门方式：CARD / FACE_DETECT / WIFI / BLUETOOTH
        private String maxDoorType;
        //访客最多的门
        private String maxDoorName;

        /**
         * If nothing sets it, total reads as 0, while the string fields read as null.
         */
        public int getTotal() {
            return total;
        }

        public String getMaxHour() {
            return maxHour;
        }

        public String getMaxDoorType() {
            return maxDoorType;
        }

        public String getMaxDoorName() {
            return maxDoorName;
        }
    }
}
