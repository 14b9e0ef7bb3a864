/*
 * Maps the community notice list response: NoticeListBean wraps a list of DataBean, and each
 * DataBean, with its nested UserBean, can travel in a Parcel. DataBean also reports a date tag
 * through ISuspensionInterface, so a list decoration can draw one header per publishing day.
 */
package com.peldavik.social_admin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.peldavik.social_admin.view.ISuspensionInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区通知列表
 */
public class NoticeListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 一条通知，可放进 Bundle（"notice"）；按发布日期分组显示头部
     */
    public static class DataBean implements Parcelable, ISuspensionInterface {

        //发布人
        private UserBean user;
        private String title;
        //yyyy-MM-dd HH:mm:ss
        private String dateCreated;
        private String description;
        private ArrayList<String> images;
        //落款
        private String sign;
        private String socialName;

        public UserBean getUser() {
            return user;
        }

        public String getTitle() {
            return title;
        }

        public String getDateCreated() {
            return dateCreated;
        }

        public String getDescription() {
            return description;
        }

        /**
         * Returns the stored list itself, not a copy, so a caller that changes it changes the
         * bean.
         */
        public List<String> getImages() {
            return images;
        }

        public String getSign() {
            return sign;
        }

        public String getSocialName() {
            return socialName;
        }

        /**
         * Returning true for every notice makes each one take part in grouping; a header appears
         * only where the date tag differs from the row above.
         */
        @Override
        public boolean isShowSuspension() {
            return true;
        }

        /**
         * 发布日期（yyyy-MM-dd）作为分组
         */
        @Override
        public String getSuspensionTag() {
            if (dateCreated == null) {
                return "";
            }
            // Keeps the first ten characters, the yyyy-MM-dd part of a yyyy-MM-dd HH:mm:ss value,
            // so notices from the same day share a tag. A value of ten characters or fewer is used
            // whole, and a null date gives an empty tag, which puts all undated notices in one
            // group.
            return dateCreated.length() > 10 ? dateCreated.substring(0, 10) : dateCreated;
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them; adding, removing or
         * reordering a field in one method but not the other shifts every later value.
         */
        protected DataBean(Parcel in) {
            // The class loader lets the nested UserBean be rebuilt through its CREATOR, and a null
            // user written by writeParcelable comes back as null.
            user = in.readParcelable(UserBean.class.getClassLoader());
            title = in.readString();
            dateCreated = in.readString();
            description = in.readString();
            images = in.createStringArrayList();
            sign = in.readString();
            socialName = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(user, flags);
            dest.writeString(title);
            dest.writeString(dateCreated);
            dest.writeString(description);
            dest.writeStringList(images);
            dest.writeString(sign);
            dest.writeString(socialName);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The Parcel machinery looks up this static CREATOR to rebuild a DataBean from a Bundle or
         * Parcel; newArray serves typed arrays.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * Holds the publisher's name and portrait and is parcelled inside DataBean under the same
         * rule: the constructor reads name then portrait, the order in which writeToParcel writes
         * them.
         */
        public static class UserBean implements Parcelable {

            private String name;
            private String portrait;

            public String getName() {
                return name;
            }

            public String getPortrait() {
                return portrait;
            }

            protected UserBean(Parcel in) {
                name = in.readString();
                portrait = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(name);
                dest.writeString(portrait);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
                @Override
                public UserBean createFromParcel(Parcel in) {
                    return new UserBean(in);
                }

                @Override
                public UserBean[] newArray(int size) {
                    return new UserBean[size];
                }
            };
        }
    }
}
