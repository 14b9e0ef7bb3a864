/*
 * Holds one message-list row as plain values that are set once through the constructor. There are
 * no setters, so changing a row means building a new one, and its id, portrait, title, date and
 * content are read back through the getters.
 */
package com.peldavik.social_admin.bean;

import java.util.ArrayList;

/**
 * 消息列表的一行（投诉、报修汇总或一条诉求）
 */
public class NewsMessageBean {

    private int id;
    private String portrait;
    private String title;
    private String date;
    private String content;
    private String phoneNumber;
    //图片
    private ArrayList<String> images;
    //是否回访
    private boolean callBack;
    //处理人
    private String userName;
    //处理意见
    private String remarks;
    //处理时间
    private String dateUpdate;

    /**
     * Arguments are stored in declaration order without any checks, so null strings or a null
     * image list pass straight through. The list reference is kept as given, so later changes the
     * caller makes to it show here.
     */
    public NewsMessageBean(int id, String portrait, String title, String date, String content, String phoneNumber,
                           ArrayList<String> images, boolean callBack, String userName, String remarks, String dateUpdate) {
        this.id = id;
        this.portrait = portrait;
        this.title = title;
        this.date = date;
        this.content = content;
        this.phoneNumber = phoneNumber;
        this.images = images;
        this.callBack = callBack;
        this.userName = userName;
        this.remarks = remarks;
        this.dateUpdate = dateUpdate;
    }

    public int getId() {
        return id;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getContent() {
        return content;
    }
}
