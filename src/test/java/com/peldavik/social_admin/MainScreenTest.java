/*
 * Covers the four tabs of the main screen and what they open, logging in through AppDriver against
 * a freshly started StubServer before each test. Some checks go below the UI: a recording Canvas
 * collects the contact headers, a BaseCallback is fed hand-made Retrofit responses, and the
 * server's copy of an uploaded portrait is fetched and compared byte for byte. The local waitFor
 * also moves the main looper's clock, so polls in this file let layout and posted work run while
 * they wait.
 */
package com.peldavik.social_admin;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import com.peldavik.common.utils.PreferenceUtils;
import com.peldavik.social_admin.activity.*;
import com.peldavik.social_admin.http.ApiManager;
import com.peldavik.social_admin.http.ApiService;
import com.peldavik.social_admin.http.BaseCallback;
import com.peldavik.stubserver.StubServer;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.ResponseBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * These are the extras keys of a permission request's result, written as literal strings;
     * answerPermissions puts the names and the results under them.
     */
    private static final String NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private static final String RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";

    @Before
    public void setUp() {
        AppDriver.freshServer();
    }

    /** Logs in as the repair admin and taps a tab of the main screen. */
    private static Activity onTab(int tab) {
        Activity main = AppDriver.loginAs("13800138001", "admin123");
        main.findViewById(tab).performClick();
        AppDriver.idle();
        return main;
    }

    @Test
    public void tabsSwitchPagesExtrasShowInADialogAndBackGoesHome() {
        Activity main = AppDriver.loginAs("13800138001", "admin123");
        ViewPager vp = main.findViewById(R.id.vp);
        int[] tabs = {R.id.tv_tab_news, R.id.tv_tab_contact, R.id.tv_tab_work, R.id.tv_tab_me};
        // Pages are visited out of order (2, 1, 3, 0), and each time only the clicked tab may be
        // selected and the pager must show that page.
        for (int page : new int[]{2, 1, 3, 0}) {
            main.findViewById(tabs[page]).performClick();
            AppDriver.idle();
            assertEquals(page, vp.getCurrentItem());
            for (int i = 0; i < tabs.length; i++) {
                assertEquals(i == page, main.findViewById(tabs[i]).isSelected());
            }
        }

        // Starting the main screen with time and content extras opens a dialog that shows both,
        // with a 确定 button that closes it.
        Activity withExtras = AppDriver.start(new Intent(main, MainActivity.class)
                .putExtra("time", "2024-12-14 09:00").putExtra("content", "今晚停电检修"));
        // The dialog is picked by type from all shown dialogs, which fails if none is a
        // QMUIDialog.
        Dialog dialog = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof QMUIDialog).findFirst().get();
        View content = dialog.getWindow().getDecorView();
        assertEquals(asList("2024-12-14 09:00", "今晚停电检修", "确定"), AppDriver.texts(content));
        ArrayList<View> buttons = new ArrayList<>();
        content.findViewsWithText(buttons, "确定", View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
        AppDriver.idle();
        assertFalse(dialog.isShowing());

        // Back sends the user to the home screen instead of finishing, so the activity is not
        // finishing and a home intent was started.
        withExtras.onBackPressed();
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(withExtras.isFinishing());
    }

    @Test
    public void newsShowsCountsAndDatesOpensListsAndReloadsAfterAnError() throws Exception {
        Activity main = onTab(R.id.tv_tab_news);
        RecyclerView rv = main.findViewById(R.id.rv_news);
        waitForRows(rv, 2);
        // seed: 2 pending complaints, newest 2024-12-13 22:10; 5 unfinished repairs, newest 2024-12-12 19:40.
        // Dates of an earlier year show as yyyy-MM-dd.
        assertEquals(asList("投诉", "2024-12-13", "你有2条投诉处理"), AppDriver.texts(rv.getChildAt(0)));
        assertEquals(asList("报修", "2024-12-12", "你有5项报修正在进行"), AppDriver.texts(rv.getChildAt(1)));

        // Each row opens its list, and AppDriver.next() returns the screen that each click
        // started.
        rv.getChildAt(0).performClick();
        assertEquals(ComplaintActivity.class, AppDriver.next().getClass());
        AppDriver.idle();
        rv.getChildAt(1).performClick();
        assertEquals(RepairActivity.class, AppDriver.next().getClass());

        StubServer.stop(); // the next test's freshServer() starts it again if this one fails
        // A new main screen with the server down shows tv_refresh; the server is restarted before
        // the tap, so the reload finds the two rows again.
        Activity offline = AppDriver.start(new Intent(main, MainActivity.class));
        // tv_refresh may not exist yet, so null is checked before isShown.
        waitFor(() -> offline.findViewById(R.id.tv_refresh) != null && offline.findViewById(R.id.tv_refresh).isShown());
        StubServer.start();
        RecyclerView offlineRv = offline.findViewById(R.id.rv_news);
        offlineRv.findViewById(R.id.tv_refresh).performClick();
        waitForRows(offlineRv, 2);
        assertEquals("你有2条投诉处理", AppDriver.texts(offlineRv.getChildAt(0)).get(2));
    }

    @Test
    public void contactsAreSortedByDepartmentWithOneHeaderEach() {
        Activity main = onTab(R.id.tv_tab_contact);
        RecyclerView rv = main.findViewById(R.id.rv_contact);
        waitForRows(rv, 4);
        // Rows follow the department order that the headers show; with four people under three
        // headers, one department has two.
        String[] names = {"赵敏", "李娜", "张伟", "王强"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], AppDriver.texts(rv.getChildAt(i)).get(0));
        }

        List<String> headers = new ArrayList<>();
        // RecyclerView.onDraw lets its item decorations draw, so a Canvas that records drawText
        // calls yields the headers in drawing order.
        rv.onDraw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                headers.add(text);
            }
        });
        assertEquals(asList("安保部", "客服部", "工程部"), headers);
    }

    @Test
    public void workTilesOpenTheirScreensByRoute() {
        Activity main = onTab(R.id.tv_tab_work);
        RecyclerView rv = main.findViewById(R.id.rv_work);
        waitForRows(rv, 5);
        String[] titles = {"公告管理", "报修", "投诉", "访客统计", "一键开门"};
        Class<?>[] screens = {NoticeManagerActivity.class, RepairActivity.class, ComplaintActivity.class,
                VisitorManagerActivity.class, OpenDoorActivity.class};
        // Each tile shows only its title and, when clicked, starts the screen at the same index;
        // getNextStartedActivity takes the intents one by one.
        for (int i = 0; i < 5; i++) {
            assertEquals(asList(titles[i]), AppDriver.texts(rv.getChildAt(i)));
            rv.getChildAt(i).performClick();
            AppDriver.idle();
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void meShowsTheSessionAndUploadsATakenOrPickedPortrait() throws Exception {
        Activity main = AppDriver.loginAs("13900139002", "lina2024");
        main.findViewById(R.id.tv_tab_me).performClick();
        AppDriver.idle();
        // The portrait loads after the tab opens, so the poll waits for any drawable.
        waitFor(() -> ((ImageView) main.findViewById(R.id.iv_avator)).getDrawable() != null); // the stored portrait
        // The whole profile panel is read, in screen order, from the parent of the logout button.
        assertEquals(asList("李娜", "性别", "女", "职务", "客服专员", "工号", "KF001", "负责区域", "B区", "退出登录"),
                AppDriver.texts((View) main.findViewById(R.id.btn_login_out).getParent()));

        // without the permissions it asks for them; a refusal shows its toast
        chooseOnPortrait(main, "拍照");
        // The first answer is a refusal, so the next choice of 拍照 has to ask again.
        answerPermissions(main, PackageManager.PERMISSION_DENIED);
        assertEquals("您拒绝了「图片选择」所需要的相关权限!", ShadowToast.getTextOfLatestToast());

        // asked again and granted: the camera opens; its photo is uploaded, shown and stored
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Camera");
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        // A camera activity is registered in the shadow package manager so that the capture intent
        // has a handler.
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(camera, capture);
        chooseOnPortrait(main, "拍照");
        answerPermissions(main, PackageManager.PERMISSION_GRANTED);
        Intent takePhoto = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, takePhoto.getAction());
        Uri output = takePhoto.getParcelableExtra(MediaStore.EXTRA_OUTPUT); // the camera writes its photo there
        // The photo is placed under take_photo in external storage, named by the last segment of
        // the output Uri.
        File taken = new File(new File(Environment.getExternalStorageDirectory(), "take_photo"), output.getLastPathSegment());
        // Real image bytes are taken from the stub server's files; stub.port falls back to 18080.
        byte[] photo = fetch("http://127.0.0.1:" + System.getProperty("stub.port", "18080") + "/files/repair-1.png");
        Files.write(taken.toPath(), photo);
        // The result is RESULT_OK with no data, since the camera wrote to EXTRA_OUTPUT; the stored
        // photo path must then be this file's absolute path.
        shadowOf(main).receiveResult(takePhoto, Activity.RESULT_OK, null);
        expectUploaded(main, taken.getAbsolutePath(), photo);

        // picked with the photo picker
        File picked = new File(taken.getParentFile(), "picked.png");
        Files.write(picked.toPath(), photo);
        chooseOnPortrait(main, "相册");
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(BGAPhotoPickerActivity.class.getName(), pick.getComponent().getClassName());
        ArrayList<String> chosen = new ArrayList<>(asList(picked.getAbsolutePath()));
        // The picker's own IntentBuilder builds the result, so the selected paths arrive in the
        // extras the picker uses.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new BGAPhotoPickerActivity.IntentBuilder(main).selectedPhotos(chosen).build());
        expectUploaded(main, picked.getAbsolutePath(), photo);
    }

    @Test
    public void uploadAnswersThatAreNotJsonEndInAnError() {
        List<String> results = new ArrayList<>();
        BaseCallback callback = new BaseCallback() {
            @Override
            public void onSuccess(String json) {
                results.add("success");
            }

            @Override
            public void onError(int code, String error) {
                results.add(code + " " + error);
            }
        };
        // Called directly without a Call: a 502 with an HTML body and a 200 whose body is not JSON
        // both end in onError, with the HTTP code and 网络异常.
        callback.onResponse(null, Response.error(502, ResponseBody.create(null, "<html>Bad Gateway</html>")));
        callback.onResponse(null, Response.success(ResponseBody.create(null, "<html>OK</html>")));
        assertEquals(asList("502 网络异常", "200 网络异常"), results);
    }

    @Test
    public void logoutClearsTheSessionAndOpensLoginWithNoWayBack() {
        Activity main = onTab(R.id.tv_tab_me);
        main.findViewById(R.id.btn_login_out).performClick();
        AppDriver.idle();

        PreferenceUtils prefs = PreferenceUtils.getInstance(main);
        // Logout empties the token, resets the id to 0, finishes the screen and starts login with
        // FLAG_ACTIVITY_CLEAR_TASK, so back cannot return.
        assertEquals("", prefs.getUserToken());
        assertEquals(0, prefs.getUserId());
        assertTrue(main.isFinishing());
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    /** AppDriver.waitFor, also moving the main looper's clock on so that layout passes run. */
    private static void waitFor(BooleanSupplier condition) {
        AppDriver.waitFor(() -> {
            // Each poll first moves the clock on by 20 ms, so a condition that waits for layout or
            // a posted task can become true.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    private static void waitForRows(RecyclerView rv, int rows) {
        // Both counts must match, because the adapter may hold the rows before the views exist for
        // getChildAt.
        waitFor(() -> rv.getAdapter().getItemCount() == rows && rv.getChildCount() == rows);
    }

    /** Taps the portrait and picks an entry of the list it offers. */
    private static void chooseOnPortrait(Activity main, String entry) {
        main.findViewById(R.id.iv_avator).performClick();
        AppDriver.idle();
        // The portrait click opens an AlertDialog list; its two entries are checked before the
        // chosen one is clicked by position.
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        List<String> entries = asList("拍照", "相册");
        assertEquals(entries, asList(list.getAdapter().getItem(0), list.getAdapter().getItem(1)));
        shadowOf(list).performItemClick(entries.indexOf(entry));
        AppDriver.idle();
    }

    /** Answers the system's request for storage and camera as the user would. */
    private static void answerPermissions(Activity main, int answer) {
        // The permission request shows up as an activity started for result with
        // ACTION_REQUEST_PERMISSIONS, and it must ask for storage, then camera.
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, asked.getAction());
        String[] perms = asked.getStringArrayExtra(NAMES);
        assertEquals(asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA), asList(perms));
        if (answer == PackageManager.PERMISSION_GRANTED) {
            // Granting also sets the shadow application's grants so later checks agree; the result
            // carries the same answer twice, once per permission.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(perms);
        }
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra(NAMES, perms).putExtra(RESULTS, new int[]{answer, answer}));
        AppDriver.idle();
    }

    /** 修改成功, the stored portrait, a new image shown, and the server's copy of the photo. */
    private static void expectUploaded(Activity main, String path, byte[] bytes) throws Exception {
        ImageView avatar = main.findViewById(R.id.iv_avator);
        // The drawable from before the upload is kept, so the wait ends only on a different image.
        Drawable before = avatar.getDrawable();
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()) && path.equals(PreferenceUtils.getInstance(main).getPhoto()));
        waitFor(() -> avatar.getDrawable() != null && avatar.getDrawable() != before);
        // Reads page 1 of the contact list with a synchronous Retrofit call and takes user 102's
        // portrait address from the server.
        String portrait = ApiManager.getInstance().createApi(ApiService.class).contactList(1).execute().body().getData()
                .stream().filter(row -> row.getUser().getId() == 102).findFirst().get().getUser().getPortrait();
        assertArrayEquals(bytes, fetch(portrait));
        // Toasts are reset so that the next upload's wait cannot pass on this upload's 修改成功.
        ShadowToast.reset();
    }

    private static byte[] fetch(String url) throws Exception {
        // Reads the whole body; I/O errors pass to the test, which declares throws Exception.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }
}
