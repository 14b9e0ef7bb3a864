/*
 * One contact row holding an id, a department title, portrait, name and phone, plus a mutable
 * checked flag used during assignment. The title is returned both as the suspension title and as
 * the tag. Every row reports that it shows a suspension header.
 */
package com.peldavik.social_admin.bean;

import com.peldavik.social_admin.view.ISuspensionInterface;

/**
 * 通讯录的一行；title 是部门，作为分组头部
 */
public class ContactBean implements ISuspensionInterface {

    private int id;
    //部门
    private String title;
    private String portrait;
    private String name;
    private String phoneNumber;
    //分配时是否选中
    private boolean checked;

    public ContactBean(int id, String title, String portrait, String name, String phoneNumber) {
        this.id = id;
        this.title = title;
        this.portrait = portrait;
        this.name = name;
        this.phoneNumber = phoneNumber;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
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

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * 排序用的分组标题（部门）
     */
    public String getSuspensionTitle() {
        return title;
    }

    @Override
    public boolean isShowSuspension() {
        // Always true, so every row takes part in header grouping.
        return true;
    }

    @Override
    public String getSuspensionTag() {
        // Returns the same department title as getSuspensionTitle, which is null when no title was
        // given.
        return title;
    }
}
