/*
 * Shared string keys for stored or passed user, community and navigation values, plus a date
 * pattern and a fixed network-error message.
 */
package com.peldavik.social_admin.utils;

public interface Constants {

    String MASTER_HOUSE_AMOUNT = "master_house_amount";  //业主房屋数量

    /**
     * Date pattern in java.text.SimpleDateFormat syntax: four-digit year, then two-digit month and
     * day, separated by hyphens.
     */
    String DATE_FORMAT = "yyyy-MM-dd";

    String PASSWORD = "password";         //密码
    String USER_NAME = "user_name";       //用户名
    String AUTH_SOCIAL_ID = "auth_social_id";             //小区id
    String NICK_NAME = "nick_name";       //昵称
    String AUTH_HOME_AREA = "auth_home_area";          //房屋地址
    String SOCIAL_MEMBER_ID = "social_member_id";     //社会成员id
    String IS_AUTH = "is_auth";           //是否进行验证
    String REGISTER = "REGISTER";         //跳转注册页面
    String RELATIVE_REGIESTER = "RELATIVE_REGIESTER";  //关联家庭成员注册
    String SOCIAL_ID = "social_id";  // 选择社区id
    String CHANGE_PASSWD = "CHANGE_PASSWD";  //跳转修改密码

    String IS_FIRST_BOOT = "is_first_boot"; //第一次启动


    String NETWORK_ERR = "网络异常";

}
