// Stand-in for BGAPhotoPicker (cn.bingoogolapple.photopicker.util.BGAPhotoPickerUtil): only the members this app calls.
package cn.bingoogolapple.photopicker.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class BGAPhotoPickerUtil {

    /**
     * 用应用的 Context 弹出字符串资源 resId 的 Toast
     */
    public static void show(int resId) {
        Context app = getApp();
        if (app == null) {
            Log.e("BGAPhotoPickerUtil", "no application context, toast dropped");
            return;
        }
        Toast.makeText(app, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * 当前进程的 Application（调用方没有传 Context，只能从 ActivityThread 取）
     */
    static Context getApp() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
