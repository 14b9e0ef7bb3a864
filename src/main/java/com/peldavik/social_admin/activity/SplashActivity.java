/*
 * Shows a full-screen splash for one second. It then opens the main screen when a login is stored,
 * or the login screen otherwise, and closes itself. initData starts the timer, whose finish runs
 * jump and then finish, and onDestroy cancels the timer.
 */
package com.peldavik.social_admin.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldavik.common.base.BaseActivity;
import com.peldavik.common.utils.PreferenceUtils;
import com.peldavik.social_admin.R;
import com.peldavik.social_admin.utils.RoutePage;

/**
 * 启动界面
 */
@Route(path = RoutePage.PAGE_SPLASH)
public class SplashActivity extends BaseActivity {
    String TAG=SplashActivity.class.getSimpleName();
    private CountDownTimer mTimer;

    @Override
    protected void setContentViewBefore() {
        super.setContentViewBefore();
        // Hides the status and navigation bars before the layout is set; LAYOUT_HIDE_NAVIGATION
        // lets the content extend into the space where the navigation bar was.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    @Override
    protected int getLayoutResId() {
        return 0;
    }

    @Override
    protected int getLayoutResIdFirst() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initUi() {

    }

    @Override
    protected void initData() {
        // The total time and the tick interval are both 1000 ms, so onTick does no work and
        // onFinish fires after about one second.
        mTimer = new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                jump();
                // Finishing right after the jump keeps the splash out of the back stack.
                finish();
            }
        }.start();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void networkDisconnected() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the splash before the second is up routes nowhere.
        mTimer.cancel();
    }

    private void jump() {
        // Needs both a non-zero user id and a non-empty token; for example, id 42 with an empty
        // token still goes to the login screen.
        if (PreferenceUtils.getInstance(this).getUserId()!= 0&&!TextUtils.isEmpty(PreferenceUtils.getInstance(this).getUserToken())) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }

    }

    @Override
    public void networkError() {

    }
}
