/*
 * Holds the relative endpoint paths that the ApiService annotations point to, as String constants
 * grouped by feature. Fields of an interface are implicitly public static final, and each value is
 * a constant expression, so it may be used inside @GET and @POST annotations. Each path is
 * appended to the Retrofit base URL, so changing one here changes the request of every method that
 * names it.
 */
package com.peldavik.social_admin.http;

/**
 * Some names share a value. CHANGE_DOOR_PASSWORD and UPDATE_DOOR_PASSWORD are both
 * user/updatePasswd, and COMMUNITY_NOTICE_LIST and SOCIAL_NOTICE are both notice/getAll, so
 * editing one of a pair leaves the other on the old path.
 */
public interface ApiUrl {


    //------------------------------------登录-------------------------------------------------------------------

    /**
     * 登录
     */
    String LOGIN = "user/login";


    /**
     * 我的后门
     */

    String MY_DEVICE = "device/getAll";

    /**
     * 通讯录
     */
    String BUGFIX_CONTACT = "bugfix/getAddressBook";


    /**
     * 报修&投诉
     */
    String BUGFIX_ADVICE = "socialInfo/list";

    /**
     * 报修列表
     */
    String SOCIAL_BUGFIX = "bugfix/getByUser";


    /**
     * 诉求&投诉
     */
    String SOCIAL_ADVICE = "advice/getByUser";


    /**
     * 社区诉求处理
     */
    String SOCIAL_ADVICE_ADD = "advice/handleAdvice";


    /**
     * 诉求 投诉----详情
     */

    String SOCIAL_ADVICE_DETAIL = "advice/getAdviceDetail";

    /**
     * 报修---详情
     */

    String BUGFIX_DETAIL = "bugfix/getBugfixDetail";


    /**
     * 报修 ---接单
     */
    String HANDLE_BUGFIX = "bugfix/handleBugfix";


    /**
     * 分配调度员
     */
    String ASSIGN_USER = "bugfix/assignUser";


    /**
     * 修改个人信息
     */
    String CHANGE_USER_INFO = "user/updateUser";
    /**
     * 修改密码
     */
    String CHANGE_DOOR_PASSWORD = "user/updatePasswd";

    /**
     * 修改后门密码
     */
    String UPDATE_DOOR_PASSWORD = "user/updatePasswd";


    /**
     * 社区通知
     */
    String COMMUNITY_NOTICE_LIST = "notice/getAll";


    /**
     * 发布通知
     */
    String SOCIAL_NOTICE_ADD = "notice/send";



    /*--------------------------------------------通知----------------------------------------------------------------------*/


    /**
     * 通知
     */
    String SOCIAL_NOTICE = "notice/getAll";



    /*--------------------------------------------访客----------------------------------------------------------------------*/


    /**
     * 访客
     */
    String SOCIAL_VISITOR = "patronMonitor/list";


    /*--------------------------------------------停车----------------------------------------------------------------------*/


    /**
     * 停车
     */
    String SOCIAL_PARK = "drPark/park";


    /*--------------------------------------------开门----------------------------------------------------------------------*/


    /**
     * 门禁
     */
    String OPEN_DOOR = "patron/openDoor";


    /**
     * 门禁统计
     */

    String OPEN_STATISTICS = "patronMonitor/log";


}
