/*
 * Robolectric tests for ARouter navigation, the barrier screens, the warning dialog and the
 * notifications built from push messages. Before each test the server is reset and the shadow
 * notification manager is captured, so tests can count notifications and fetch them by id. push()
 * sends the push SDK's custom-message broadcast and checks that it leaves one notification on
 * channel "1". tap() starts the intent saved in a notification's PendingIntent, which stands in
 * for a user tap. progress() reads the progress extra of notification 2, or -1 once it is gone.
 */
package com.peldavik.social_admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.peldavik.social_admin.activity.BarrierActivity;
import com.peldavik.social_admin.activity.BarrierCloseActivity;
import com.peldavik.social_admin.activity.BarrierOpenActivity;
import com.peldavik.social_admin.activity.ComplaintDetailActivity;
import com.peldavik.social_admin.activity.LoginActivity;
import com.peldavik.social_admin.activity.MainActivity;
import com.peldavik.social_admin.activity.RepairDetailActivity;
import com.peldavik.social_admin.activity.WarningActivity;
import com.peldavik.social_admin.utils.NotificationUtil;

import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private Application app;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() {
        AppDriver.freshServer();
        app = RuntimeEnvironment.getApplication();
        // The shadow records posted notifications, so size(), getNotification(id) and
        // getAllNotifications() reflect what the app posted.
        notifications = shadowOf((NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE));
    }

    @Test
    public void barrierButtonsOpenScreensWhoseChoicesActAsRadioButtons() {
        // Navigation by path works without logging in; the path must resolve to BarrierActivity
        // for the next assertion to hold.
        ARouter.getInstance().build("/work/barrier").navigation(app);
        Activity barrier = AppDriver.next();
        assertEquals(BarrierActivity.class, barrier.getClass());
        assertTrue(AppDriver.texts(barrier.getWindow().getDecorView()).contains("道闸"));

        // click() idles after the tap, so the started activity is queued before next() reads it.
        click(barrier.findViewById(R.id.bt_barrier_open));
        Activity open = AppDriver.next();
        assertEquals(BarrierOpenActivity.class, open.getClass());
        assertTrue(AppDriver.texts(open.getWindow().getDecorView()).contains("开闸"));
        assertRadio(open, R.id.cb_barrier_choose_enter, R.id.cb_barrier_choose_exit);
        assertRadio(open, R.id.cb_barrier_open_card_lost, R.id.cb_barrier_open_card_forget, R.id.cb_barrier_open_fault);

        // The buttons are still clicked on the barrier activity, which stays alive under the open
        // screen.
        click(barrier.findViewById(R.id.bt_barrier_close));
        Activity close = AppDriver.next();
        assertEquals(BarrierCloseActivity.class, close.getClass());
        assertTrue(AppDriver.texts(close.getWindow().getDecorView()).contains("关闸"));
        assertRadio(close, R.id.cb_barrier_choose_enter, R.id.cb_barrier_choose_exit);
    }

    @Test
    public void warningShowsTimeAndContentUntilConfirmed() {
        Intent intent = new Intent(app, WarningActivity.class)
                .putExtra("time", "2024-12-15 03:20:00")
                .putExtra("content", "东门长时间未关闭");
        Activity warning = AppDriver.start(intent);
        // The warning's time and content appear in a dialog, not in the activity's own layout.
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> texts = AppDriver.texts(dialog.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("2024-12-15 03:20:00"));
        assertTrue(texts.toString(), texts.contains("东门长时间未关闭"));

        dialog.onBackPressed();
        warning.onBackPressed();
        AppDriver.idle();
        // Neither back press closes anything: the dialog stays shown and the activity does not
        // finish, so only the confirm button ends the screen.
        assertTrue(dialog.isShowing());
        assertFalse(warning.isFinishing());

        Button ok = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("确定", ok.getText().toString());
        ok.performClick();
        AppDriver.idle();
        // Confirming finishes the activity itself, not just the dialog.
        assertTrue(warning.isFinishing());
    }

    @Test
    public void pushedMessagesBecomeNotificationsThatOpenTheirItem() throws Exception {
        Activity main = AppDriver.loginAs("13800138001", "admin123");
        assertEquals(MainActivity.class, main.getClass());
        // After login the push alias is the account's id; it matches the handler id 101 used for
        // this account in RepairTest.
        assertEquals("101", JPushInterface.getAlias(app));

        // messageType ADVICE with an id opens the complaint detail for that id, and the detail
        // then loads its content from the server.
        Activity complaint = tap(push("新投诉", "有业主投诉", "{\"messageType\":\"ADVICE\",\"id\":\"1\"}"));
        assertEquals(ComplaintDetailActivity.class, complaint.getClass());
        TextView content = complaint.findViewById(R.id.tv_content);
        AppDriver.waitFor(() -> content.getText().length() > 0);
        assertEquals("楼上住户夜间噪音扰民，希望物业协调", content.getText().toString());
        assertEquals("孙浩", ((TextView) complaint.findViewById(R.id.tv_social_member_name)).getText().toString());

        // BUGFIX opens the repair detail; its description shows once the load answers.
        Activity repair = tap(push("新报修", "有业主报修", "{\"messageType\":\"BUGFIX\",\"id\":\"2\"}"));
        assertEquals(RepairDetailActivity.class, repair.getClass());
        TextView description = repair.findViewById(R.id.et_repair);
        AppDriver.waitFor(() -> description.getText().length() > 0);
        assertEquals("3号楼2单元楼道灯不亮", description.getText().toString());

        // WARNING carries time and content instead of an id, which the warning screen shows
        // directly.
        Activity warning = tap(push("告警", "门禁告警", "{\"messageType\":\"WARNING\",\"time\":\"2024-12-15 03:20:00\",\"content\":\"东门长时间未关闭\"}"));
        assertEquals(WarningActivity.class, warning.getClass());
        List<String> texts = AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("东门长时间未关闭"));

        // 回到登录页：别名归 0，通知清空
        assertEquals(1, notifications.size());
        // Starting the login screen resets the alias to "0" and cancels all notifications.
        AppDriver.start(new Intent(app, LoginActivity.class));
        assertEquals("0", JPushInterface.getAlias(app));
        assertEquals(0, notifications.size());
    }

    @Test
    public void anEarlierNotificationStillOpensItsOwnItem() throws Exception {
        // Ids 10 to 13 post two complaints and two repairs, each pair differing only in the item
        // id.
        NotificationUtil.showNotificationSpecial(app, 10, "新投诉", "", new JSONObject().put("data", "{\"messageType\":\"ADVICE\",\"id\":\"1\"}").toString());
        NotificationUtil.showNotificationSpecial(app, 11, "新投诉", "", new JSONObject().put("data", "{\"messageType\":\"ADVICE\",\"id\":\"2\"}").toString());
        NotificationUtil.showNotification(app, 12, "新报修", "", new JSONObject().put("data", "{\"messageType\":\"BUGFIX\",\"id\":\"1\"}").toString());
        NotificationUtil.showNotification(app, 13, "新报修", "", new JSONObject().put("data", "{\"messageType\":\"BUGFIX\",\"id\":\"2\"}").toString());
        for (int id : new int[]{10, 12}) {
            PendingIntent earlier = notifications.getNotification(id).contentIntent;
            // The earlier notification of each kind must keep its own live PendingIntent carrying
            // id "1"; posting the later one of the same kind would break this if it cancelled or
            // rewrote the earlier intent.
            assertFalse(shadowOf(earlier).isCanceled());
            assertEquals("1", shadowOf(earlier).getSavedIntent().getStringExtra("id"));
        }
    }

    @Test
    public void progressNotificationAdvancesThenGoesAndFullScreenPostsUnderId3() {
        // The progress notification is posted under id 2.
        NotificationUtil.showNotificationProgress(app);
        assertEquals("下载中", notifications.getNotification(2).extras.getString(Notification.EXTRA_TITLE));
        // Read at once after posting, it is still below 50.
        assertTrue(progress() < 50);
        // 进度在计时器线程上每 100 ms 加 1，约 10 s 后通知取消
        AppDriver.waitFor(() -> progress() >= 50);
        // After the progress has advanced, the notification is cancelled, and progress() then
        // returns -1.
        AppDriver.waitFor(() -> notifications.getNotification(2) == null);

        NotificationUtil.showFullScreen(app);
        Notification full = notifications.getNotification(3);
        assertEquals("悬挂式通知", full.extras.getString(Notification.EXTRA_TITLE));
        // The full-screen intent of notification 3 targets MainActivity.
        assertEquals(MainActivity.class.getName(),
                shadowOf(full.fullScreenIntent).getSavedIntent().getComponent().getClassName());
    }

    /** Sends the push SDK's custom-message broadcast and returns the one notification it leaves. */
    private Notification push(String title, String message, String item) throws Exception {
        // The category is the app's package, as the SDK's broadcasts carry it, and the item JSON
        // is wrapped under "data", the same shape passed straight to NotificationUtil in the test
        // above.
        Intent intent = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_TITLE, title)
                .putExtra(JPushInterface.EXTRA_MESSAGE, message)
                .putExtra(JPushInterface.EXTRA_EXTRA, new JSONObject().put("data", item).toString());
        app.sendBroadcast(intent);
        AppDriver.idle();
        // This assumes no other notification is showing; a push that added one beside an earlier
        // one would fail here.
        assertEquals(1, notifications.size());
        Notification notification = notifications.getAllNotifications().get(0);
        assertEquals("1", notification.getChannelId());
        assertEquals(title, notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(message, notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        return notification;
    }

    private Activity tap(Notification notification) {
        // The saved intent is the one the PendingIntent wraps; starting it directly acts like a
        // user tapping the notification.
        return AppDriver.start(shadowOf(notification.contentIntent).getSavedIntent());
    }

    private int progress() {
        Notification notification = notifications.getNotification(2);
        // -1 marks a removed notification, so a wait for a value of 50 or more cannot pass after
        // removal.
        return notification == null ? -1 : notification.extras.getInt(Notification.EXTRA_PROGRESS);
    }

    private static void click(View view) {
        view.performClick();
        AppDriver.idle();
    }

    /** Taps each box of a group in turn: only the tapped one is checked, and a second tap keeps it. */
    private static void assertRadio(Activity activity, int... ids) {
        for (int tapped : ids) {
            // Each box is tapped twice. The second tap on a box that is already checked must leave
            // it checked, so the group never ends up empty.
            for (int i = 0; i < 2; i++) {
                click(activity.findViewById(tapped));
                for (int id : ids) {
                    // After every tap, exactly the tapped box is checked; for n boxes this makes
                    // 2n taps and 2n² checks.
                    assertEquals(id == tapped, ((CheckBox) activity.findViewById(id)).isChecked());
                }
            }
        }
    }
}
