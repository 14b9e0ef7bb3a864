package com.peldavik.social_admin.bean;

/**
 * 同步的用户信息，App 只在内存中保存和取回
 */
public class SyncUserInfo {
}
