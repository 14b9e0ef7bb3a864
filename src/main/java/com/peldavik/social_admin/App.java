/*
 * Sets up the process-wide application object that the screens reach through the static
 * getInstance. Its onCreate stores the instance first, then starts crash reporting, ARouter, the
 * ApiManager's Retrofit setup and JPush. It also holds a door list and a SyncUserInfo that screens
 * set and read across activities.
 */
package com.peldavik.social_admin;

import android.support.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.peldavik.social_admin.bean.MasterDoor;
import com.peldavik.social_admin.bean.SyncUserInfo;
import com.peldavik.social_admin.http.ApiManager;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

@SuppressWarnings("all")
public class App extends MultiDexApplication {
    /**
     * Assigned in onCreate, so getInstance returns null if it is called before the application has
     * been created.
     */
    private static App app;

    /**
     * Shared holders with no copying or locking: callers get back the same list and object they
     * stored.
     */
    private List<MasterDoor.DataBean> mDoors;
    private SyncUserInfo syncUserInfo;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;

        //启动腾讯bugly
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        //启动阿里ARoute
        ARouter.init(this);

        //Retrofit的初始化
        ApiManager.getInstance().initRetrofit(this);

        //极光推送的初始化
        initJPush();
    }

    private void initJPush() {
        JPushInterface.setDebugMode(true);    // 设置开启日志,发布时请关闭日志
        JPushInterface.init(this);
    }

    public static App getInstance() {
        synchronized (App.class) {
            return app;
        }
    }

    //设置极光推送别名
    public void setAlias(int id) {
        // The numeric user id becomes the JPush alias as decimal text, for example 42 becomes
        // "42"; no callback is passed.
        JPushInterface.setAlias(this, String.valueOf(id), null);
    }

    public void setDoors(List<MasterDoor.DataBean> doors) {
        mDoors = doors;
    }

    public void setSyncUserInfo(SyncUserInfo info) {
        this.syncUserInfo = info;
    }

    public SyncUserInfo getSyncUserInfo() {
        return syncUserInfo;
    }

    public List<MasterDoor.DataBean> getDoors() {
        return mDoors;
    }

}
