/*
 * Mirrors an advice and complaint list response: data holds advices, and each entry carries the
 * submitter, description, images and, once handled, the handler, remarks and update time. There
 * are only getters and no setters or constructors, so values can only come from field-level
 * deserialization. Any nested object or list stays null when the response omits it, so callers
 * check before use.
 */
package com.peldavik.social_admin.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 诉求&投诉列表
 */
public class AdviceListBean {

    /**
     * Null when the response has no data object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * May be null or empty. The declared element type decides how each entry is parsed.
         */
        private List<AdvicesBean> advices;

        public List<AdvicesBean> getAdvices() {
            return advices;
        }

        public static class AdvicesBean {

            private int id;
            private String portrait;
            private SocialMemberBean socialMember;
            /**
             * Kept as the server's string. Nothing here parses it.
             */
            private String dateCreated;
            private String description;
            //图片
            private ArrayList<String> images;
            //是否回访
            private boolean callback;
            //处理人
            private UserBean user;
            //处理意见
            private String remarks;
            //处理时间
            private String lastUpdated;

            public int getId() {
                return id;
            }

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

            public ArrayList<String> getImages() {
                return images;
            }

            public boolean isCallback() {
                return callback;
            }

            public UserBean getUser() {
                return user;
            }

            public String getRemarks() {
                return remarks;
            }

            public String getLastUpdated() {
                return lastUpdated;
            }

            /**
             * A separate type from the member classes in BugfixBean and ComplaitDetailBean, though
             * the shape matches. They are not interchangeable.
             */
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

            /**
             * Only the handler's name is mapped.
             */
            public static class UserBean {

                private String name;

                public String getName() {
                    return name;
                }
            }
        }
    }
}
