/*
 * Callbacks that presenters make into the screen; BaseActivity implements them directly, and
 * BaseFragment mostly forwards them to its activity.
 */
package com.peldavik.common.mvp;

/**
 * MVP 中的 View 层，由 Activity 和 Fragment 实现，Presenter 通过它回调界面。
 */
public interface MvpView {

    void showLoading();

    void hideLoading();

    void showToast(String msg);

    /**
     * 登录失效（HTTP 401）：清除登录信息并回到登录页。
     */
    void exit();

    /**
     * 网络请求失败，一般显示网络错误视图。
     */
    void networkError();

    void openActivityOnTokenExpire();
}
