/*
 * An empty holder: DataBean declares no fields, so it works only as a type and carries no data.
 */
package com.peldavik.social_admin.bean;

/**
 * 社区通知消息，view.NoticeListContract 的列表元素类型
 */
public class CommunityMessage {

    public static class DataBean {
    }
}
