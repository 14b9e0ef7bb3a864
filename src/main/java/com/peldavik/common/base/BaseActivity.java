/*
 * Base for the app's activities. onCreate builds the screen through a fixed chain of hooks.
 * ARouter paths open other screens, and the class supplies the MvpView calls that presenters use
 * for a loading dialog, toasts and a forced logout. The ButterKnife binding made after
 * setContentView is held until onDestroy, where it is released after the loading dialog is
 * dismissed. Subclasses supply the layout and the init hooks, plus networkError, which stays
 * abstract here.
 */
package com.peldavik.common.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.peldavik.common.mvp.MvpView;
import com.peldavik.common.utils.PreferenceUtils;

/**
 * onCreate runs: setContentViewBefore → setContentView → setContentViewAfter → initUi → initData →
 * setListener. The content view is getLayoutResIdFirst() when it is not 0, else getLayoutResId().
 */
public abstract class BaseActivity extends AppCompatActivity implements MvpView {

    /**
     * Set to this at the start of onCreate, so it is null before then.
     */
    protected Context mContext;

    /**
     * Held so onDestroy can release the view bindings; setUnBinder replaces it when a subclass
     * binds some other way.
     */
    private Unbinder mUnBinder;
    /**
     * Created by the first showLoading and reused after that.
     */
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentViewBefore();
        int layoutResId = getLayoutResIdFirst();
        // Example: a subclass returning 0 from getLayoutResIdFirst gets getLayoutResId(); one
        // returning a nonzero id gets that id, and getLayoutResId() is not called.
        setContentView(layoutResId != 0 ? layoutResId : getLayoutResId());
        setContentViewAfter();
        initUi();
        initData();
        setListener();
    }

    protected abstract int getLayoutResId();

    /**
     * 先于 getLayoutResId 作为内容布局，0 表示不用。
     */
    protected int getLayoutResIdFirst() {
        return 0;
    }

    protected void setContentViewBefore() {
    }

    /**
     * 默认绑定整个界面。
     */
    protected void setContentViewAfter() {
        // Runs after setContentView, so the views ButterKnife looks up already exist. An override
        // that skips this call must bind by itself or leave mUnBinder null.
        setUnBinder(ButterKnife.bind(this));
    }

    protected abstract void initUi();

    protected abstract void initData();

    protected abstract void setListener();

    protected abstract void networkDisconnected();

    public void setUnBinder(Unbinder unBinder) {
        mUnBinder = unBinder;
    }

    /**
     * 按路由路径打开界面
     */
    public void start(String path) {
        ARouter.getInstance().build(path).navigation(this);
    }

    /**
     * 按路由路径打开界面，bundle 中的值作为 intent 的 extras
     */
    public void start(String path, Bundle bundle) {
        ARouter.getInstance().build(path).with(bundle).navigation(this);
    }

    @Override
    public void showLoading() {
        // Both checks keep repeated calls harmless: there is one dialog, and it is shown once.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage("加载中...");
            // Not cancelable, so the back key doesn't close it; only hideLoading, or onDestroy
            // through it, dismisses it.
            mProgressDialog.setCancelable(false);
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 登录失效：清除登录信息，打开登录页，并关闭当前任务中的界面，无法返回。
     * 同一界面的多个请求都可能收到 401，已在退出时不再重复打开登录页。
     */
    @Override
    public void exit() {
        if (isFinishing()) {
            return;
        }
        // Cleared before navigating, so the login screen starts with no stored token or ids; apply
        // updates the in-memory values at once.
        PreferenceUtils.getInstance(this).clearPref();
        ARouter.getInstance().build("/launch/login").navigation(this);
        finishAffinity();
    }

    @Override
    public void openActivityOnTokenExpire() {
        exit();
    }

    public boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermissionsSafely(String[] permissions, int requestCode) {
        // Below Android M there are no runtime permissions, so nothing is requested and no result
        // callback arrives.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permissions, requestCode);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog is not left attached to a window that is
        // going away.
        hideLoading();
        if (mUnBinder != null) {
            // Nulled after unbinding because a binding's unbind throws IllegalStateException when
            // it is called a second time.
            mUnBinder.unbind();
            mUnBinder = null;
        }
        super.onDestroy();
    }
}
