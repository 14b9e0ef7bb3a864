/*
 * Raw contact directory response, where each data element pairs a user (id, portrait, name, phone)
 * with the department it belongs to. These values match ContactBean's constructor arguments, with
 * the department string becoming the title.
 */
package com.peldavik.social_admin.bean;

import java.util.List;

/**
 * 通讯录接口返回的原始数据，页面再转成 ContactBean
 */
public class JsonContactBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private UserBean user;
        /**
         * May be null for a user with no department, so reading getDepartment needs a check first.
         */
        private SocialAdminDepartmentBean socialAdminDepartment;

        public UserBean getUser() {
            return user;
        }

        public SocialAdminDepartmentBean getSocialAdminDepartment() {
            return socialAdminDepartment;
        }

        public static class UserBean {

            /**
             * int, so a missing key leaves 0.
             */
            private int id;
            private String portrait;
            private String name;
            private String phoneNumber;

            public int getId() {
                return id;
            }

            public String getPortrait() {
                return portrait;
            }

            public String getName() {
                return name;
            }

            public String getPhoneNumber() {
                return phoneNumber;
            }
        }

        public static class SocialAdminDepartmentBean {

            //部门
            private String department;

            public String getDepartment() {
                return department;
            }
        }
    }
}
