/*
 * Validates phone and password input, then posts a login request and unpacks the response for the
 * view. handleLogin only decides whether the login button is enabled, while login runs the full
 * checks and calls loginRequest only when they all pass. On success the view first receives the
 * profile fields through loginSuccess and then openMain; on an error status, the code field of the
 * JSON error body selects the toast.
 */
package com.peldavik.social_admin.presenter;

import android.text.TextUtils;

import com.peldavik.common.base.BasePresenter;
import com.peldavik.common.utils.AndroidUtils;
import com.peldavik.social_admin.bean.LoginInfo;
import com.peldavik.social_admin.http.ApiManager;
import com.peldavik.social_admin.http.ApiService;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginPresenter<V extends LoginContract.View> extends BasePresenter<V> implements LoginContract.Presenter<V> {

    /**
     * Used with String.matches, so the whole input must fit: an optional leading 0, a prefix of
     * 13, 14, 15, 17, 18 or 19, then nine digits. For example, 13812345678 and 013812345678 pass,
     * while 16812345678 fails on the prefix.
     */
    private String phoneRegex = "0?(13|14|15|17|18|19)[0-9]{9}";

    String TAG = LoginPresenter.class.getSimpleName();

    @Override
    public void login(String phoneNum, String password) {
        // The checks run in the order phone empty, phone format, password empty, password length,
        // and only the first one that fails shows a toast, so each call gives at most one message.
        if (TextUtils.isEmpty(phoneNum)) {
            getMvpView().showToast("请输入手机号");
        } else {
            boolean isPhoneValid = phoneNum.matches(phoneRegex);
            if (!isPhoneValid) {
                getMvpView().showToast("请输入正确的手机号码");
                return;
            }
            if (TextUtils.isEmpty(password)) {
                getMvpView().showToast("请输入密码");
            } else {
                // Accepted lengths are 6 to 16 characters inclusive: 5 is rejected here, 17 by the
                // next branch, and 16 reaches loginRequest.
                if (password.length() < 6) {
                    getMvpView().showToast("您的密码应不小于6个字符");
                    return;
                } else if (password.length() >= 17) {
                    getMvpView().showToast("您的密码不可超过16个字符");
                } else {
                    loginRequest(phoneNum, password);
                }
            }
        }
    }

    @Override
    public void handleLogin(String phone, String upassword) {
        boolean isEnable;
        // Only emptiness is checked here, with format and length left to login, so the button can
        // be enabled for input that login later rejects.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(upassword)) {
            isEnable = false;
        } else {
            isEnable = true;
        }
        getMvpView().switchBtnStatus(isEnable);
    }


    private void loginRequest(String phoneNum, String password) {
        if (AndroidUtils.checkNotNull(getMvpView())) {
            getMvpView().showLoading();
            ApiManager.getInstance().createApi(ApiService.class).login(phoneNum, password).enqueue(new Callback<LoginInfo>() {
                @Override
                public void onResponse(Call<LoginInfo> call, Response<LoginInfo> response) {
                    if (AndroidUtils.checkNotNull(getMvpView())) {
                        getMvpView().hideLoading();
                        if (response.isSuccessful()) {
                            LoginInfo loginInfo = response.body();
                            int userId = loginInfo.getData().getUser().getId();
                            // Stays 0 when the admin has no social record, so in that case the
                            // view receives 0 rather than an id.
                            int socialId = 0;
                            LoginInfo.DataBean.SocialAdminInfoBean.SocialBean social = loginInfo.getData().getSocialAdminInfo().getSocial();
                            if (AndroidUtils.checkNotNull(social)) {
                                socialId = social.getId();
                            }
                            String photo = loginInfo.getData().getUser().getPortrait();
                            String userName = loginInfo.getData().getUser().getName();
                            // Only the exact string MALE maps to the first label; any other value,
                            // including one in different case, maps to the second.
                            String sex = loginInfo.getData().getUser().getSex().equals("MALE") ? "男" : "女";
                            String job = loginInfo.getData().getSocialAdminInfo().getSocialAdminJob().getJob();
                            String socialAdminNumber = loginInfo.getData().getSocialAdminInfo().getSocialAdminNumber();
                            String area = loginInfo.getData().getSocialAdminInfo().getSocialAdminJob().getArea();
                            String doorPassword = loginInfo.getData().getUser().getDoorPassword();
                            String token = loginInfo.getData().getUser().getToken();
                            boolean bugfix_admin = loginInfo.getData().getSocialAdminInfo().isBugfixAdmin();
                            // loginSuccess runs before openMain, so the view already has the
                            // profile fields when it navigates.
                            getMvpView().loginSuccess(userId, socialId, photo, userName, sex, job, socialAdminNumber, area, doorPassword, token, bugfix_admin);
                            getMvpView().openMain();
                        } else {
                            try {
                                // On a non-2xx status, the error body is read as text and parsed
                                // as JSON, and its integer field code picks the message.
                                String result = response.errorBody().string();
                                JSONObject object = new JSONObject(result);
                                int code = object.getInt("code");
                                // Codes 2 and 3 each show their own message and return, skipping
                                // the fallback; any other code falls through to the generic
                                // timeout toast, as do the read and parse errors below.
                                switch (code) {
                                    case 2:
                                        getMvpView().showToast("该账号不存在,请联系物业！");
                                        return;
                                    case 3:
                                        getMvpView().showToast("账号或密码错误");
                                        return;
                                    default:
                                        break;
                                }
                                getMvpView().showToast("网络超时，请稍后重试");
                            } catch (IOException e) {
                                e.printStackTrace();
                                getMvpView().showToast("网络超时，请稍后重试");
                            } catch (JSONException e) {
                                e.printStackTrace();
                                getMvpView().showToast("网络超时，请稍后重试");
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<LoginInfo> call, Throwable t) {
                    if (AndroidUtils.checkNotNull(getMvpView())) {
                        getMvpView().hideLoading();
                        getMvpView().showToast("网络异常");
                    }

                }
            });
        }

    }
}
