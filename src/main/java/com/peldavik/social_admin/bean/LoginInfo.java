/*
 * Models the login response. data.user holds the account's id, portrait, name, sex, door password
 * and token. data.socialAdminInfo holds the community, job, admin number and whether the admin
 * handles repairs. Values are read only through getters, and a nested bean is null when the JSON
 * omits it. Because social may be empty, getSocial().getId() needs a null check.
 */
package com.peldavik.social_admin.bean;

/**
 * 登录返回的用户信息和物业管理员信息
 */
public class LoginInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private UserBean user;
        private SocialAdminInfoBean socialAdminInfo;

        public UserBean getUser() {
            return user;
        }

        public SocialAdminInfoBean getSocialAdminInfo() {
            return socialAdminInfo;
        }

        public static class UserBean {

            /**
             * int, so a missing key leaves 0.
             */
            private int id;
            private String portrait;
            private String name;
            //MALE / FEMALE
            private String sex;
            private String doorPassword;
            private String token;

            public int getId() {
                return id;
            }

            public String getPortrait() {
                return portrait;
            }

            public String getName() {
                return name;
            }

            public String getSex() {
                return sex;
            }

            public String getDoorPassword() {
                return doorPassword;
            }

            public String getToken() {
                return token;
            }
        }

        public static class SocialAdminInfoBean {

            //所属社区，可能为空
            private SocialBean social;
            private SocialAdminJobBean socialAdminJob;
            private String socialAdminNumber;
            //是否报修管理员
            private boolean bugfixAdmin;

            public SocialBean getSocial() {
                return social;
            }

            public SocialAdminJobBean getSocialAdminJob() {
                return socialAdminJob;
            }

            public String getSocialAdminNumber() {
                return socialAdminNumber;
            }

            public boolean isBugfixAdmin() {
                return bugfixAdmin;
            }

            public static class SocialBean {

                /**
                 * Only the community id is mapped.
                 */
                private int id;

                public int getId() {
                    return id;
                }
            }

            public static class SocialAdminJobBean {

                /**
                 * job and area are free strings. Nothing here checks their values.
                 */
                private String job;
                private String area;

                public String getJob() {
                    return job;
                }

                public String getArea() {
                    return area;
                }
            }
        }
    }
}
