/*
 * Splits the login screen so the presenter validates input and performs the login, while the view
 * stores the returned profile, navigates and toggles the login button.
 */
package com.peldavik.social_admin.presenter;

import com.peldavik.common.mvp.MvpPresenter;
import com.peldavik.common.mvp.MvpView;

public interface LoginContract {

    interface Presenter<V extends LoginContract.View> extends MvpPresenter<V> {

        void login(String phone, String upassword);

        void handleLogin(String phone, String upassword);
    }

    interface View extends MvpView {
        void verifyCodeSuccess();

        /**
         * Receives the profile fields flattened out of the login response; the presenter calls it
         * just before openMain.
         */
        void loginSuccess(int userId, int socialId, String photo, String userName, String sex,
                          String job, String socialAdminNumber, String area, String doorPassword, String token, boolean bugfix_admin);

        //跳转到首页
        void openMain();

        void switchBtnStatus(boolean isEnable);


        void backLogin();
    }
}
