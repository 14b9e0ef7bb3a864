/*
 * Declares the server endpoints as a Retrofit interface. Each method pairs an HTTP verb with a
 * path constant from ApiUrl and maps its arguments to query parameters, form fields or multipart
 * parts. Presenters get an implementation through
 * ApiManager.getInstance().createApi(ApiService.class). They call a method to get an unexecuted
 * Call and enqueue it, so the reply arrives in a callback that hands the converted bean to the
 * view. Most reads and actions are GET requests with @Query values. login, openStatistics and
 * openDoor post form-encoded fields, while changeUserInfo and noticeAdd post a list of parts that
 * the caller builds.
 */
package com.peldavik.social_admin.http;

import com.peldavik.social_admin.bean.AdviceListBean;
import com.peldavik.social_admin.bean.AdviceResultBean;
import com.peldavik.social_admin.bean.BaseBean;
import com.peldavik.social_admin.bean.BugfixAdviceBean;
import com.peldavik.social_admin.bean.BugfixBean;
import com.peldavik.social_admin.bean.BugfixDetail;
import com.peldavik.social_admin.bean.ComplaitDetailBean;
import com.peldavik.social_admin.bean.JsonContactBean;
import com.peldavik.social_admin.bean.LoginInfo;
import com.peldavik.social_admin.bean.MasterDoor;
import com.peldavik.social_admin.bean.NoticeListBean;
import com.peldavik.social_admin.bean.VisitorBean;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * 登录
     *
     * @param username
     * @param password
     * @return
     */
    @FormUrlEncoded
    @POST(ApiUrl.LOGIN)
    Call<LoginInfo> login(@Field("username") String username, @Field("password") String password);

    /**
     * 设备列表
     *
     * @param socialId
     * @return
     */

    @GET(ApiUrl.MY_DEVICE)
    Call<MasterDoor> myDevice(@Query("socialId") int socialId);


    /**
     * 通讯录
     *
     * @param socialId
     * @return
     */

    @GET(ApiUrl.BUGFIX_CONTACT)
    Call<JsonContactBean> contactList(@Query("socialId") int socialId);

    /**
     * 报修&投诉
     *
     * @param socialId
     * @param userId
     * @return
     */
    @GET(ApiUrl.BUGFIX_ADVICE)
    Call<BugfixAdviceBean> bugfixAdvice(@Query("socialId") int socialId, @Query("userId") int userId);

    /**
     * 报修列表
     *
     * @param socialId
     * @param userId
     * @return
     */
    @GET(ApiUrl.SOCIAL_BUGFIX)
    Call<BugfixBean> bugfixList(@Query("socialId") int socialId, @Query("userId") int userId);

    /**
     * 按状态查询报修列表
     *
     * @param socialId
     * @param userId
     * @param status
     * @return
     */
    @GET(ApiUrl.SOCIAL_BUGFIX)
    Call<BugfixBean> bugfixProcessedList(@Query("socialId") int socialId, @Query("userId") int userId, @Query("status") String status);

    /**
     * 社区诉求投诉列表
     *
     * @param socialId
     * @param userId
     * @param status
     * @return
     */
    @GET(ApiUrl.SOCIAL_ADVICE)
    Call<AdviceListBean> adviceList(@Query("socialId") int socialId, @Query("userId") int userId, @Query("status") String status);

    /**
     * 处理诉求\投诉
     *
     * @param adviceId
     * @param userId
     * @param status
     * @param callBack
     * @param remarks
     * @return
     */
    @GET(ApiUrl.SOCIAL_ADVICE_ADD)
    Call<AdviceResultBean> adviceAdd(@Query("adviceId") int adviceId, @Query("userId") int userId,
                                     @Query("status") String status, @Query("callBack") int callBack,
                                     @Query("remarks") String remarks);

    /**
     * 诉求投诉详情
     *
     * @param adviceId
     * @return
     */

    @GET(ApiUrl.SOCIAL_ADVICE_DETAIL)
    Call<ComplaitDetailBean> getAdviceDetail(@Query("adviceId") int adviceId);

    /**
     * 报修详情
     *
     * @param bugfixId
     * @return
     */

    @GET(ApiUrl.BUGFIX_DETAIL)
    Call<BugfixDetail> getBugfixDetail(@Query("bugfixId") int bugfixId);

    /**
     * 报修接单
     *
     * @param bugfixId
     * @param type
     * @param userId
     * @return
     */
    @GET(ApiUrl.HANDLE_BUGFIX)
    Call<BaseBean> handleBugfix(@Query("bugfixId") int bugfixId, @Query("type") String type, @Query("userId") int userId);

    /**
     * 分配调度员
     *
     * @param socialId
     * @param userId
     * @param assignedUserId
     * @param bugfixId
     * @return
     */
    @GET(ApiUrl.ASSIGN_USER)
    Call<BaseBean> assignUser(@Query("socialId") int socialId, @Query("userId") int userId,
                              @Query("assignedUserId") int assignedUserId, @Query("bugfixId") int bugfixId);

    /**
     * 修改密码
     *
     * @param userId
     * @param passwd
     * @return
     */
    @GET(ApiUrl.CHANGE_DOOR_PASSWORD)
    Call<BaseBean> changeDoorPassword(@Query("userId") int userId, @Query("passwd") String passwd);

    /**
     * 更新个人信息
     *
     * @return
     */
    @Multipart
    @POST(ApiUrl.CHANGE_USER_INFO)
    Call<ResponseBody> changeUserInfo(@Part List<MultipartBody.Part> parts);

    /**
     * 社区通知
     *
     * @return
     */
    @GET(ApiUrl.COMMUNITY_NOTICE_LIST)
    Call<NoticeListBean> noticeList();

    /**
     * 门禁统计
     */
    @FormUrlEncoded
    @POST(ApiUrl.OPEN_STATISTICS)
    Call<BaseBean> openStatistics(@Field("name") String name, @Field("role") String role,
                                  @Field("patronName") String patronName, @Field("type") String type);


    /**
     * 修改后门密码
     *
     * @param userId
     * @param passwd
     * @return
     */
    @GET(ApiUrl.UPDATE_DOOR_PASSWORD)
    Call<BaseBean> updateDoorPassword(@Query("userId") int userId, @Query("passwd") String passwd);


    /**
     * 发布通知
     *
     * @return
     */
    @Multipart
    @POST(ApiUrl.SOCIAL_NOTICE_ADD)
    Call<BaseBean> noticeAdd(@Part List<MultipartBody.Part> parts);

    /**
     * 查询访客信息
     *
     * @param socialId
     * @return
     */

    @GET(ApiUrl.SOCIAL_VISITOR)
    Call<VisitorBean> visitorInfo(@Query("socialId") int socialId);


    /**
     * 开门
     *
     * @param did
     * @param phoneNum
     * @return
     */
    @FormUrlEncoded
    @POST(ApiUrl.OPEN_DOOR)
    Call<BaseBean> openDoor(@Field("did") String did, @Field("phoneNum") String phoneNum);


}
