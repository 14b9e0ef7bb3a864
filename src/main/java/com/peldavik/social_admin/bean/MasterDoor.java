/*
 * Device list response with a code and a list of doors, each holding its id, name, serial number,
 * MAC address, key and online status. Read a door's sn, mac and ekey from the same element, since
 * the three belong together.
 */
package com.peldavik.social_admin.bean;

import java.util.List;

/**
 * 我的门禁设备列表；整个对象由 PreferenceUtils.setMyDevices 存成 json，供蓝牙开门读取
 */
public class MasterDoor {

    /**
     * Mapped here as well, unlike list beans such as BugfixBean, which keep only data.
     */
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        //设备 id，一键开门时提交
        private String did;
        private String name;
        //蓝牙开门用的序列号、mac、钥匙
        private String sn;
        private String mac;
        private String ekey;
        //ONLINE / OFFLINE
        private String status;

        public String getDid() {
            return did;
        }

        public String getName() {
            return name;
        }

        public String getSn() {
            return sn;
        }

        public String getMac() {
            return mac;
        }

        public String getEkey() {
            return ekey;
        }

        public String getStatus() {
            return status;
        }
    }
}
