/*
 * Drives the door screens end to end under Robolectric: each test logs in through AppDriver, opens
 * a work tile with openTile, then acts through clicks, synthetic touches, permission answers and
 * Bluetooth broadcasts. Replies and timers only run when the main looper's clock moves, so each
 * action helper ends with frames, and anything waiting on the network goes through
 * AppDriver.waitFor. The server helper reads the backend over plain HTTP, which shows that a
 * change reached StubServer and not only the screen.
 */
package com.peldavik.social_admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.intelligoo.sdk.LibDevModel;
import com.peldavik.common.utils.PreferenceUtils;
import com.peldavik.social_admin.activity.OpenDoorActivity;
import com.peldavik.social_admin.view.UnlockLayout;
import com.peldavik.stubserver.StubServer;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DoorTest {

    @Before
    public void setUp() {
        // Every test needs the seeded data: the visitor test expects a total of 6, while the slide
        // test raises it to 7.
        AppDriver.freshServer();
    }

    @Test
    public void visitorStatisticsShowWhatTheServerCounts() {
        Activity visitor = openTile(AppDriver.loginAs("13800138001", "admin123"), "访客统计");
        // Statistics arrive from the server after the screen opens, so the test waits for a
        // non-empty total before it reads the four fields.
        AppDriver.waitFor(() -> text(visitor, R.id.tv_total).length() > 0);

        // seed: 6 records, 3 in hour 8, 3 WIFI, 3 at 东门
        assertEquals("6", text(visitor, R.id.tv_total));
        assertEquals("8:00~9:00", text(visitor, R.id.tv_maxHour));
        assertEquals("一键开门", text(visitor, R.id.tv_maxDoorType));
        assertEquals("东门", text(visitor, R.id.tv_maxDoorName));
    }

    @Test
    public void doorScreenHasThreeTabsAndAsksForLocation() {
        Activity door = openTile(AppDriver.loginAs("13800138001", "admin123"), "一键开门");

        assertEquals(OpenDoorActivity.class, door.getClass());
        assertEquals(Arrays.asList("一键开门", "密码开门", "蓝牙开门"), AppDriver.texts(door.findViewById(R.id.tab_layout)));
        // The request is read from the shadow activity without being answered, so it stays pending
        // until answerPermissions below.
        List<String> asked = Arrays.asList(shadowOf(door).getLastRequestedPermission().requestedPermissions);
        assertTrue(asked.containsAll(Arrays.asList(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)));

        selectTab(door, 1);
        assertEquals("135790", text(door, R.id.tv_password));

        // Each assert reads only the latest toast, so the refusal toast is checked before the
        // Bluetooth tab adds its own.
        answerPermissions(door, false);
        assertEquals("您拒绝了权限,无法使用蓝牙开门", ShadowToast.getTextOfLatestToast());
        selectTab(door, 2);
        assertEquals("没有权限，无法使用蓝牙开门", ShadowToast.getTextOfLatestToast());
        // without the permission, switching Bluetooth on starts no scan
        LibDevModel.setNearbyDevices("SN10010001");
        bluetoothState(BluetoothAdapter.STATE_ON);
        assertEquals(0, ((RecyclerView) door.findViewById(R.id.rv_bluetooth)).getChildCount());
    }

    @Test
    public void oneKeySlideOpensThatDoorThroughTheServer() {
        Activity main = AppDriver.loginAs("13800138001", "admin123");
        Activity door = openTile(main, "一键开门");
        LinearLayout ll = waitForDoors(door);
        List<String> names = AppDriver.texts(ll);
        assertTrue(names.containsAll(Arrays.asList("东门", "西门", "地下车库", "北门")));
        assertFalse(names.contains("南门"));

        // the fourth online door (北门): its result reaches its own control
        UnlockLayout north = (UnlockLayout) ll.getChildAt(9);
        // The control at index 1 must keep an empty description, so the answer reaches only the
        // slid control.
        slide(north);
        AppDriver.waitFor(() -> desc(north).equals("门已开，3S后自动关闭"));
        assertEquals("", desc((UnlockLayout) ll.getChildAt(1)));
        // Three seconds of looper time clear the message, as its 3S says.
        frames(Duration.ofSeconds(3));
        assertEquals("", desc(north));

        // logged as WIFI, counted by the visitor statistics
        String token = PreferenceUtils.getInstance(main).getUserToken();
        // Polled until the server counts one record more than the seed's 6.
        AppDriver.waitFor(() -> server("patronMonitor/list?token=" + token).contains("\"total\":7"));
        Activity visitor = openTile(main, "访客统计");
        AppDriver.waitFor(() -> text(visitor, R.id.tv_total).equals("7"));
        assertEquals("一键开门", text(visitor, R.id.tv_maxDoorType));

        // the server can't be reached: 开门失败, and the control resets too
        StubServer.stop();
        UnlockLayout east = (UnlockLayout) ll.getChildAt(1);
        slide(east);
        AppDriver.waitFor(() -> "开门失败".equals(ShadowToast.getTextOfLatestToast()));
        // The reset is the same as after a success: after three seconds the description is empty
        // again.
        frames(Duration.ofSeconds(3));
        assertEquals("", desc(east));
    }

    @Test
    public void passwordIsMadeWhenMissingAndChangedWithSixDigits() {
        Activity door = openTile(AppDriver.loginAs("13900139002", "lina2024"), "一键开门");
        selectTab(door, 1);
        // The screen has to create the password for this account, and the wait ends once
        // tv_password holds exactly six digits.
        AppDriver.waitFor(() -> text(door, R.id.tv_password).matches("\\d{6}"));
        String made = text(door, R.id.tv_password);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The created value is kept both locally and on the server, whose login reply carries it.
        assertEquals(made, PreferenceUtils.getInstance(door).getDoorPassword());
        assertTrue(server("user/login?username=13900139002&password=lina2024").contains("\"doorPassword\":\"" + made + "\""));

        door.findViewById(R.id.btn_change_psw).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = findEditText(dialog.getWindow().getDecorView());
        // Empty input and three digits each give their own toast and leave the dialog open; only
        // six digits close it.
        clickText(dialog, "确定");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        input.setText("123");
        clickText(dialog, "确定");
        assertEquals("请输入6位数密码", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        input.setText("654321");
        clickText(dialog, "确定");
        assertFalse(dialog.isShowing());
        AppDriver.waitFor(() -> text(door, R.id.tv_password).equals("654321"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(server("user/login?username=13900139002&password=lina2024").contains("\"doorPassword\":\"654321\""));
    }

    @Test
    public void bluetoothListsKnownNearbyDoorsOpensThemAndFollowsTheSwitch() {
        Activity door = openTile(AppDriver.loginAs("13800138001", "admin123"), "一键开门");
        // Location is granted this time, so the Bluetooth tab may scan.
        answerPermissions(door, true);
        waitForDoors(door);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // Three serials are nearby but only two rows appear, because only devices known as doors
        // are listed.
        LibDevModel.setNearbyDevices("SN10020002", "SN77770007", "SN10010001");

        selectTab(door, 2);
        assertEquals("蓝牙已开启", text(door, R.id.tv_bluetooth_statue));
        assertEquals(View.GONE, door.findViewById(R.id.btn_open_bluetooth).getVisibility());
        RecyclerView rv = door.findViewById(R.id.rv_bluetooth);
        assertEquals(Arrays.asList("东门", "西门"), AppDriver.texts(rv));

        // The mark shows at once; the result toast needs the queued work that idle runs.
        rv.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, rv.getChildAt(0).findViewById(R.id.iv_select).getVisibility());
        AppDriver.idle();
        assertEquals("开门成功", ShadowToast.getTextOfLatestToast());

        // out of range: after the 5 s lock the next tap times out
        LibDevModel.setNearbyDevices();
        // Five seconds end the lock and hide row 0's mark (INVISIBLE, not GONE); with nothing
        // nearby, the tap on row 1 times out.
        frames(Duration.ofSeconds(5));
        assertEquals(View.INVISIBLE, rv.getChildAt(0).findViewById(R.id.iv_select).getVisibility());
        rv.getChildAt(1).performClick();
        AppDriver.idle();
        assertEquals("开门超时", ShadowToast.getTextOfLatestToast());

        shadowOf(adapter).setEnabled(false);
        // The shadow adapter state and the broadcast change together, so both report off; the
        // screen then hides the list.
        bluetoothState(BluetoothAdapter.STATE_OFF);
        assertEquals("蓝牙未开启", text(door, R.id.tv_bluetooth_statue));
        assertEquals(View.GONE, rv.getVisibility());
        door.findViewById(R.id.btn_open_bluetooth).performClick();
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, settings.getAction());

        shadowOf(adapter).setEnabled(true);
        bluetoothState(BluetoothAdapter.STATE_ON);
        assertEquals("蓝牙已开启", text(door, R.id.tv_bluetooth_statue));
        assertEquals(View.VISIBLE, rv.getVisibility());
    }

    /** The work tab, then the tile with this title; returns the screen it opens. */
    private static Activity openTile(Activity main, String title) {
        // Tiles live on the work tab, so that tab is selected and idled first.
        main.findViewById(R.id.tv_tab_work).performClick();
        AppDriver.idle();
        RecyclerView rv = main.findViewById(R.id.rv_work);
        // Every tile whose texts include the title is clicked; with no match, nothing is clicked.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (AppDriver.texts(rv.getChildAt(i)).contains(title)) {
                rv.getChildAt(i).performClick();
            }
        }
        return AppDriver.next();
    }

    /** The user answers the location request: both granted or both refused. */
    private static void answerPermissions(Activity activity, boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (grant) {
            // Granting in the shadow application as well makes later permission checks pass, not
            // only the callback.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        // There is one result per requested name: for the two location permissions, refusing
        // passes {-1, -1} and granting passes {0, 0}.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        AppDriver.idle();
    }

    private static LinearLayout waitForDoors(Activity door) {
        LinearLayout ll = door.findViewById(R.id.ll);
        // After the first control appears, 100 ms more lets the rest be laid out before indexes
        // are used.
        AppDriver.waitFor(() -> ll.getChildCount() > 0);
        frames(Duration.ofMillis(100));
        return ll;
    }

    private static void selectTab(Activity door, int index) {
        ((ViewGroup) ((ViewGroup) door.findViewById(R.id.tab_layout)).getChildAt(0)).getChildAt(index).performClick();
        frames(Duration.ofMillis(100));
    }

    /** Drags the lock from the left edge to 80% of the width and lets go. */
    private static void slide(UnlockLayout control) {
        // The finger ends at 80% of the width (320 px on a 400 px control), with events 10 ms
        // apart and the release at t + 20.
        float x = control.getWidth() * 0.8f;
        long t = SystemClock.uptimeMillis();
        control.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        control.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, 1, 0));
        control.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, 1, 0));
        frames(Duration.ofMillis(100));
    }

    private static String desc(UnlockLayout control) {
        // Running 20 ms of looper time first lets posted text changes land; then the trimmed text
        // of the view tagged desc is returned.
        frames(Duration.ofMillis(20));
        return ((TextView) control.findViewWithTag("desc")).getText().toString().trim();
    }

    private static void bluetoothState(int state) {
        // This is the broadcast the system sends on a Bluetooth state change, so the screen reacts
        // as it would on a device.
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state));
        frames(Duration.ofMillis(100));
    }

    private static void frames(Duration duration) {
        // Moves the main looper's clock on by duration and runs each task that falls due, which
        // fires timers such as the 3 s reset.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static EditText findEditText(View view) {
        // Searches depth-first and stops at the first EditText; returns null when the tree holds
        // none.
        EditText found = view instanceof EditText ? (EditText) view : null;
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = findEditText(((ViewGroup) view).getChildAt(i));
        }
        return found;
    }

    private static void clickText(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Matches views whose text contains the string, ignoring case; the first match is clicked,
        // and an empty result throws.
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        AppDriver.idle();
    }

    /** Asks the backend's replacement directly, as another client would. */
    private static String server(String pathAndQuery) {
        // The address is built from the app's own api_base_url, so it reaches the same server; the
        // whole body is read as UTF-8.
        try (InputStream in = new URL(RuntimeEnvironment.getApplication().getString(R.string.api_base_url) + pathAndQuery).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            // The exception is unchecked so that tests without throws clauses can call this,
            // including inside waitFor conditions.
            throw new IllegalStateException(e);
        }
    }
}
