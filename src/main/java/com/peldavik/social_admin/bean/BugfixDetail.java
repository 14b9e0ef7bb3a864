/*
 * Models a repair detail response whose data is a list. Each element carries the handler,
 * assigner, type, category, submitter, appointment time, two status strings, description, update
 * time and image URLs. The nested classes hold values behind getters only and are distinct types
 * from the similarly shaped classes in other beans. Objects such as user or assigner stay null
 * when absent, so callers check them before reading names.
 */
package com.peldavik.social_admin.bean;

import java.util.List;

/**
 * 报修详情，data 为数组，页面只取第一条
 */
public class BugfixDetail {

    /**
     * Callers that read element 0 must first check that the list is non-null and non-empty.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        //接单（处理）人
        private UserBean user;
        //分配人
        private AssignerBean assigner;
        //PUBLIC-公共报修；PRIVATE-个人报修
        private String bugfixType;
        private String bugfixCategory;
        private String dateCreated;
        private SocialMemberBean socialMember;
        //预约时间（毫秒）
        private long appointment;
        /**
         * Stored separately from handleStatus. Nothing here keeps the two consistent.
         */
        private String status;
        private String description;
        //ARRANGING / HANDLING / ASSIGNED / PROCESSED
        private String handleStatus;
        private String lastUpdated;
        private List<String> images;

        public UserBean getUser() {
            return user;
        }

        public AssignerBean getAssigner() {
            return assigner;
        }

        public String getBugfixType() {
            return bugfixType;
        }

        public String getBugfixCategory() {
            return bugfixCategory;
        }

        public String getDateCreated() {
            return dateCreated;
        }

        public SocialMemberBean getSocialMember() {
            return socialMember;
        }

        /**
         * A raw long, 0 when the key is absent. Any date formatting happens elsewhere.
         */
        public long getAppointment() {
            return appointment;
        }

        public String getStatus() {
            return status;
        }

        public String getDescription() {
            return description;
        }

        public String getHandleStatus() {
            return handleStatus;
        }

        public String getLastUpdated() {
            return lastUpdated;
        }

        public List<String> getImages() {
            return images;
        }

        public static class UserBean {

            /**
             * Carries an id beside the name, unlike AssignerBean, which has only a name.
             */
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        public static class AssignerBean {

            private String name;

            public String getName() {
                return name;
            }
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
    }
}
