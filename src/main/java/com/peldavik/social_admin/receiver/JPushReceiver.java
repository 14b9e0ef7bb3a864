/*
 * Turns each JPush custom-message broadcast into a system notification. onReceive takes the title,
 * body and extras string from the intent and hands them to NotificationUtil, choosing the method
 * by Android version.
 */
package com.peldavik.social_admin.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import cn.jpush.android.api.JPushInterface;

import com.peldavik.social_admin.utils.NotificationUtil;

/**
 * 极光推送的自定义消息：标题、内容和附加字段交给 NotificationUtil 显示为通知，
 * 点击通知按附加字段打开投诉详情、报修详情或告警页面。
 */
public class JPushReceiver extends BroadcastReceiver {

    /**
     * 推送消息的通知 id；2 是进度通知，3 是悬挂式通知
     */
    private static final int NOTIFICATION_ID = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other JPush broadcast action that reaches this receiver is ignored.
        if (!JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            return;
        }
        String title = intent.getStringExtra(JPushInterface.EXTRA_TITLE);
        String message = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE);
        String extras = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
        // 8.0 起通知要有渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Every message gets the same id, and the extras string is passed on without parsing.
            NotificationUtil.showNotificationSpecial(context, NOTIFICATION_ID, title, message, extras);
        } else {
            NotificationUtil.showNotification(context, NOTIFICATION_ID, title, message, extras);
        }
    }
}
