/*
 * Holds only the numeric code of a handling response. No message field is mapped.
 */
package com.peldavik.social_admin.bean;

/**
 * 处理诉求/投诉的结果，code 为 0 表示提交成功
 */
public class AdviceResultBean {

    private int code;

    public int getCode() {
        return code;
    }
}
