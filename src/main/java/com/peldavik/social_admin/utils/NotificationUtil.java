/*
 * Builds and posts system notifications from static helpers that take a Context. The two message
 * methods parse a JSON payload into the intent opened on tap, sending complaint, repair or warning
 * messages to their detail screens. They differ only in whether a notification channel is
 * registered. The other helpers post a simulated progress bar that a Timer thread updates, and a
 * heads-up notification with a full-screen intent. The progress and heads-up notifications use the
 * fixed ids 2 and 3, and posting under an id already shown replaces that notification.
 */
package com.peldavik.social_admin.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;

import com.peldavik.social_admin.R;
import com.peldavik.social_admin.activity.ComplaintDetailActivity;
import com.peldavik.social_admin.activity.MainActivity;
import com.peldavik.social_admin.activity.RepairDetailActivity;
import com.peldavik.social_admin.activity.WarningActivity;

import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationUtil {

    /**
     * Needs API 26 because NotificationChannel and the channel-id builder constructor exist only
     * from Android O. Channel "1" is created here on every call, and the builder below must name
     * the same id.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void showNotificationSpecial(Context context, int notificationId, String title, String content, String detail) {
        NotificationChannel notificationChannel = new NotificationChannel("1", "Channel1", NotificationManager.IMPORTANCE_DEFAULT);
        notificationChannel.enableLights(true);
        notificationChannel.setLightColor(Color.RED);
        notificationChannel.setShowBadge(true);

        //通知跳转意图
        Intent hangIntent = new Intent();
        hangIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // detail must be a JSON object whose values are themselves JSON strings carrying a
        // messageType field, for example {"k":"{\"messageType\":\"ADVICE\",\"id\":\"7\"}"}, which
        // yields extra id "7" and ComplaintDetailActivity. Entries are handled in order, so with
        // several matches the last one sets the class and overwrites same-named extras. An unknown
        // messageType leaves the intent as it was. A parse error stops the loop and is only
        // logged, so the notification is still posted with the intent as built up to that point.
        try {
            JSONObject jsonObject = new JSONObject(detail);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String myKey = keys.next();
                String value = jsonObject.optString(myKey);
                JSONObject object = new JSONObject(value);
                switch (object.getString("messageType")) {
                    case "ADVICE": {    //投诉
                        hangIntent.putExtra("id", object.getString("id"));
                        hangIntent.setClass(context, ComplaintDetailActivity.class);
                        break;
                    }
                    case "BUGFIX": {    //报修
                        hangIntent.putExtra("id", object.getString("id"));
                        hangIntent.setClass(context, RepairDetailActivity.class);
                        break;
                    }
                    case "WARNING": {   //告警
                        hangIntent.putExtra("time", object.getString("time"));
                        hangIntent.putExtra("content", object.getString("content"));
                        hangIntent.setClass(context, WarningActivity.class);
                        break;
                    }
                }
            }
        } catch (JSONException e) {
            Log.e("NotificationUtil", "Get message extra JSON error!");
        }
        // Using notificationId as the request code keeps each notification's PendingIntent
        // distinct. PendingIntents match on request code and intent, not extras, so
        // FLAG_UPDATE_CURRENT then refreshes only this id's extras.
        PendingIntent hangPendingIntent = PendingIntent.getActivity(context, notificationId, hangIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification = new Notification.Builder(context, "1")
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                        R.mipmap.ic_launcher))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setTicker(title)
                .setContentTitle(title)
                .setContentText(content)
                .setWhen(System.currentTimeMillis())
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setAutoCancel(true)  //设置点击后取消Notification
                .setOngoing(false)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                .setContentIntent(hangPendingIntent)
                .build();
        // The channel only has to exist before notify. Creating it after build() is enough.
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(notificationChannel);
        // Posting again with the same notificationId replaces the earlier notification.
        manager.notify(notificationId, notification);
    }

    /**
     * Same payload-to-intent handling as showNotificationSpecial, but it builds without any
     * notification channel, using the builder constructor that takes only a Context.
     */
    public static void showNotification(Context context, int notificationId, String title, String content, String detail) {

        //通知跳转意图
        Intent hangIntent = new Intent();
        hangIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            JSONObject jsonObject = new JSONObject(detail);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String myKey = keys.next();
                String value = jsonObject.optString(myKey);
                JSONObject object = new JSONObject(value);
                switch (object.getString("messageType")) {
                    case "ADVICE": {    //投诉
                        hangIntent.putExtra("id", object.getString("id"));
                        hangIntent.setClass(context, ComplaintDetailActivity.class);
                        break;
                    }
                    case "BUGFIX": {    //报修
                        hangIntent.putExtra("id", object.getString("id"));
                        hangIntent.setClass(context, RepairDetailActivity.class);
                        break;
                    }
                    case "WARNING": {   //告警
                        hangIntent.putExtra("time", object.getString("time"));
                        hangIntent.putExtra("content", object.getString("content"));
                        hangIntent.setClass(context, WarningActivity.class);
                        break;
                    }
                }
            }
        } catch (JSONException e) {
            Log.e("NotificationUtil", "Get message extra JSON error!");
        }
        PendingIntent hangPendingIntent = PendingIntent.getActivity(context, notificationId, hangIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification = new Notification.Builder(context)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                        R.mipmap.ic_launcher))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setTicker(title)
                .setContentTitle(title)
                .setContentText(content)
                .setWhen(System.currentTimeMillis())
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setAutoCancel(true)  //设置点击后取消Notification
                .setOngoing(false)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                .setContentIntent(hangPendingIntent)
                .build();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(notificationId, notification);
    }

    /**
     * Posts a 0 of 100 progress notification under id 2. A Timer thread then advances it. The
     * builder and manager are final so the anonymous TimerTask can capture and reuse them.
     */
    public static void showNotificationProgress(Context context) {
        final Notification.Builder builderProgress = new Notification.Builder(context);
        builderProgress.setContentTitle("下载中");
        builderProgress.setSmallIcon(R.mipmap.ic_launcher);
        builderProgress.setTicker("进度条通知");
        builderProgress.setProgress(100, 0, false);

        Notification notification1 = builderProgress.build();

        final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(2, notification1);

        //模拟下载中
        Timer t = new Timer();
        t.schedule(new TimerTask() {
            // Counter held by the task itself, starting at 0 for the single scheduled run.
            int progress = 0;

            @Override
            public void run() {
                Log.i("progress", progress + "");
                // Increments before each post, so values 1 through 101 are posted, one every 100
                // ms (about 10 seconds). The timer thread is blocked the whole time.
                while (progress <= 100) {
                    progress++;

                    //延时操作
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    //设置进度
                    builderProgress.setProgress(100, progress, false);
                    manager.notify(2, builderProgress.build());
                }
                // cancel() stops this task. manager.cancel(2) then removes the finished progress
                // notification.
                cancel();
                manager.cancel(2);
            }
        }, 0);
    }

    public static void showNotify(Context context) {
    }

    //悬挂式Notification
    public static void showFullScreen(Context context) {
        Notification.Builder builder = new Notification.Builder(context);

        Intent mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://blog.example/"));
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, mIntent, 0);

        builder.setContentIntent(pendingIntent);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
        builder.setAutoCancel(true);
        builder.setContentTitle("悬挂式通知");

        //意图
        Intent hangIntent = new Intent();
        hangIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        hangIntent.setClass(context, MainActivity.class);
        PendingIntent hangPendingIntent = PendingIntent.getActivity(context, 0, hangIntent,
                Intent.FLAG_ACTIVITY_NEW_TASK);

        // Passing true marks the full-screen intent as high priority, which is what makes the
        // notification pop up as a heads-up alert.
        builder.setFullScreenIntent(hangPendingIntent, true);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(3, builder.build());
    }

}
