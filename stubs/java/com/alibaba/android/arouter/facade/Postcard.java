// Stand-in for ARouter (com.alibaba.android.arouter): only the members this app calls.
package com.alibaba.android.arouter.facade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/**
 * 一次跳转：路由路径、目标 activity 和要带过去的参数。
 */
public class Postcard {
    private final String path;
    private final Class<?> destination;
    private Bundle mBundle = new Bundle();

    public Postcard(String path, Class<?> destination) {
        this.path = path;
        this.destination = destination;
    }

    /**
     * bundle 的内容作为 intent 的 extras 传给目标页面。
     */
    public Postcard with(Bundle bundle) {
        if (bundle != null) {
            mBundle = bundle;
        }
        return this;
    }

    /**
     * 打开路径对应的 activity。context 不是 Activity 时加 FLAG_ACTIVITY_NEW_TASK。
     * 路径没有注册时只打日志，不跳转。
     */
    public Object navigation(Context context) {
        if (destination == null) {
            Log.w("ARouter", "no route for path " + path);
            return null;
        }
        Intent intent = new Intent(context, destination);
        intent.putExtras(mBundle);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return null;
    }
}
