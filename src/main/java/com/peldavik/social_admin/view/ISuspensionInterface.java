/*
 * Lets a list item report whether its header shows and which tag it carries.
 */
package com.peldavik.social_admin.view;

public interface ISuspensionInterface {

    /**
     * 据此显示/隐藏头部
     * 策略，也可以是其它的
     */
    public boolean isShowSuspension();

    /**
     * 获取此item的TAG
     */
    public String getSuspensionTag();
}
