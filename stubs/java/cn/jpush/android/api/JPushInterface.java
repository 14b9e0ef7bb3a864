// Stand-in for the JPush SDK (cn.jpush.android.api.JPushInterface): only the members this app calls.
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;
import android.util.Log;

/**
 * 推送服务的替身：记下初始化和别名，清除通知；自定义消息由广播 ACTION_MESSAGE_RECEIVED 送达
 */
public class JPushInterface {
    private static final String TAG = "JPushInterface";

    /**
     * 自定义消息广播的 action 和 extra 键
     */
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static boolean sDebugMode;
    private static volatile String sAlias;

    public static void setDebugMode(boolean debugMode) {
        sDebugMode = debugMode;
    }

    public static void init(Context context) {
        if (sDebugMode) {
            Log.d(TAG, "init: " + context.getPackageName());
        }
    }

    /**
     * 设置别名，服务端按别名推送；callback 可为 null，否则回调结果 0（成功）
     */
    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        sAlias = alias;
        if (sDebugMode) {
            Log.d(TAG, "setAlias: " + alias);
        }
        if (callback != null) {
            callback.gotResult(0, alias, null);
        }
    }

    /**
     * 最近一次 setAlias 设置的别名，未设置时为 null
     */
    public static String getAlias(Context context) {
        return sAlias;
    }

    public static void clearAllNotifications(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }
}
