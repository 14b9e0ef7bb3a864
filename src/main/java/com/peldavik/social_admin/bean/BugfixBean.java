/*
 * Models a repair list response, where data.bugfixs holds entries with type, status, submitter,
 * description and creation date. Each entry and its nested member implement Parcelable, so one
 * entry can be passed between screens. writeToParcel and the Parcel constructor must handle the
 * same fields in the same order, and the member is written and read through its own CREATOR. The
 * outer bean and DataBean are not Parcelable.
 */
package com.peldavik.social_admin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 报修列表
 */
public class BugfixBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * May be null or empty when the response has no repairs.
         */
        private List<BugfixsBean> bugfixs;

        public List<BugfixsBean> getBugfixs() {
            return bugfixs;
        }

        /**
         * 一条报修，可放进 Bundle（"repair_detail"）
         */
        public static class BugfixsBean implements Parcelable {

            /**
             * Written first and read first. A new field must be added at the same position in both
             * writeToParcel and the Parcel constructor.
             */
            private int id;
            //PRIVATE-个人报修；PUBLIC-公共报修
            private String bugfixType;
            //PENDING / HANDLING / PROCESSED
            private String status;
            private SocialMemberBean socialMember;
            private String description;
            private String dateCreated;

            public int getId() {
                return id;
            }

            public String getBugfixType() {
                return bugfixType;
            }

            public String getStatus() {
                return status;
            }

            public SocialMemberBean getSocialMember() {
                return socialMember;
            }

            public String getDescription() {
                return description;
            }

            public String getDateCreated() {
                return dateCreated;
            }

            /**
             * Reads fields in exactly the order writeToParcel writes them: the int id, the type
             * and status strings, the nested member, then description and date. Any mismatch
             * shifts values into the wrong fields.
             */
            protected BugfixsBean(Parcel in) {
                id = in.readInt();
                bugfixType = in.readString();
                status = in.readString();
                // SocialMemberBean's class loader lets readParcelable find its CREATOR. A null
                // member written by writeParcelable reads back as null.
                socialMember = in.readParcelable(SocialMemberBean.class.getClassLoader());
                description = in.readString();
                dateCreated = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(id);
                dest.writeString(bugfixType);
                dest.writeString(status);
                // flags are passed through so the nested member is written in the same context.
                dest.writeParcelable(socialMember, flags);
                dest.writeString(description);
                dest.writeString(dateCreated);
            }

            @Override
            public int describeContents() {
                // 0 because no file descriptors are written.
                return 0;
            }

            /**
             * Android looks up this public static field by name to rebuild entries, e.g. from a
             * Bundle extra.
             */
            public static final Creator<BugfixsBean> CREATOR = new Creator<BugfixsBean>() {
                @Override
                public BugfixsBean createFromParcel(Parcel in) {
                    return new BugfixsBean(in);
                }

                @Override
                public BugfixsBean[] newArray(int size) {
                    // Used when Parcel reads arrays of entries.
                    return new BugfixsBean[size];
                }
            };

            /**
             * Parcelable so it can nest inside the entry's parcel. It is a different type from the
             * member classes in the other beans.
             */
            public static class SocialMemberBean implements Parcelable {

                private String name;
                private String phoneNumber;

                public String getName() {
                    return name;
                }

                public String getPhoneNumber() {
                    return phoneNumber;
                }

                /**
                 * Reads name then phone, the order writeToParcel uses.
                 */
                protected SocialMemberBean(Parcel in) {
                    name = in.readString();
                    phoneNumber = in.readString();
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(name);
                    dest.writeString(phoneNumber);
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                public static final Creator<SocialMemberBean> CREATOR = new Creator<SocialMemberBean>() {
                    @Override
                    public SocialMemberBean createFromParcel(Parcel in) {
                        return new SocialMemberBean(in);
                    }

                    @Override
                    public SocialMemberBean[] newArray(int size) {
                        return new SocialMemberBean[size];
                    }
                };
            }
        }
    }
}
