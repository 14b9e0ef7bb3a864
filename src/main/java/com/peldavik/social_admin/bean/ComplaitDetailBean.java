/*
 * Models a complaint detail response with the same fields as an AdviceListBean entry except id,
 * and it declares images as List rather than ArrayList. Each DataBean holds the submitter,
 * description, images, handler, callback flag, update time and remarks. The nested classes are
 * separate types from AdviceListBean's, so values must be copied field by field between them.
 */
package com.peldavik.social_admin.bean;

import java.util.List;

/**
 * 诉求投诉详情，data 为数组，页面只取第一条；user 为空表示尚未处理
 */
public class ComplaitDetailBean {

    /**
     * Check for null or empty before reading element 0.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String portrait;
        private SocialMemberBean socialMember;
        private String dateCreated;
        private String description;
        private List<String> images;
        //处理人
        private UserBean user;
        //是否回访
        private boolean callback;
        private String lastUpdated;
        /**
         * Read together with user. It stays null while the complaint is unhandled.
         */
        private String remarks;

        public String getPortrait() {
            return portrait;
        }

        public SocialMemberBean getSocialMember() {
            return socialMember;
        }

        public String getDateCreated() {
            return dateCreated;
        }

        public String getDescription() {
            return description;
        }

        public List<String> getImages() {
            return images;
        }

        public UserBean getUser() {
            return user;
        }

        public boolean isCallback() {
            return callback;
        }

        public String getLastUpdated() {
            return lastUpdated;
        }

        public String getRemarks() {
            return remarks;
        }

        public static class SocialMemberBean {

            private String name;
            private String phoneNumber;

            public String getName() {
                return name;
            }

            public String getPhoneNumber() {
                return phoneNumber;
            }
        }

        public static class UserBean {

            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
