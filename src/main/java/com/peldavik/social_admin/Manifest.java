package com.peldavik.social_admin;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    /**
     * Permission name prefixed with this app's package name.
     */
    public static final String JPUSH_MESSAGE="com.peldavik.social_admin.permission.JPUSH_MESSAGE";
  }
}
