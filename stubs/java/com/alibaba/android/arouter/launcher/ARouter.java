// Stand-in for ARouter (com.alibaba.android.arouter): only the members this app calls.
package com.alibaba.android.arouter.launcher;

import android.app.Application;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.HashMap;
import java.util.Map;

/**
 * 路由：路径 -> activity。路由表在 init 时从 manifest 声明的 activity 上的 @Route 读出。
 */
public final class ARouter {
    private static final String TAG = "ARouter";
    private static final ARouter instance = new ARouter();
    private static final Map<String, Class<?>> routes = new HashMap<>();

    private ARouter() {
    }

    public static void init(Application application) {
        routes.clear();
        try {
            PackageInfo info = application.getPackageManager()
                    .getPackageInfo(application.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (info.activities == null) {
                return;
            }
            for (ActivityInfo activity : info.activities) {
                try {
                    Class<?> cls = Class.forName(activity.name, false, application.getClassLoader());
                    Route route = cls.getAnnotation(Route.class);
                    if (route != null) {
                        routes.put(route.path(), cls);
                    }
                } catch (ClassNotFoundException e) {
                    Log.w(TAG, "activity class not found: " + activity.name);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "package not found", e);
        }
    }

    public static ARouter getInstance() {
        return instance;
    }

    /**
     * 本应用没有 @Autowired 字段，所以没有要注入的。
     */
    public void inject(Object thiz) {
    }

    public Postcard build(String path) {
        return new Postcard(path, routes.get(path));
    }
}
