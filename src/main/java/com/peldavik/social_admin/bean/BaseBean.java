/*
 * A generic code and message response. toString formats both, e.g. code 0 with msg ok gives
 * BaseBean{code=0, msg='ok'}.
 */
package com.peldavik.social_admin.bean;

/**
 * 通用响应：{"code":0,"msg":"..."}，code 为 0 表示成功
 */
public class BaseBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "BaseBean{code=" + code + ", msg='" + msg + "'}";
    }
}
