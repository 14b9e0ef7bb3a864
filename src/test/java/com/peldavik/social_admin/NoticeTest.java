/*
 * Robolectric tests that drive the notice screens through the real UI against a stub server,
 * covering list loading and reloading, the per-day headers, the detail screen, and publishing. The
 * helper logs in, opens the work tab, taps its first tile and waits until the manager's list shows
 * any row, so tests can check either loaded notices or the error row. Stopping and restarting
 * StubServer between steps forces the failure and reload paths. The field main keeps the logged-in
 * activity, so the no-argument openManager() works only after a login has set it.
 */
package com.peldavik.social_admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.peldavik.social_admin.activity.NoticeAddActivity;
import com.peldavik.social_admin.activity.NoticeDetailActivity;
import com.peldavik.social_admin.activity.NoticeManagerActivity;
import com.peldavik.social_admin.bean.NoticeListBean;
import com.peldavik.stubserver.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

    @Before
    public void setUp() {
        // Runs before each test so every test starts from the same server data, which the notice
        // counts below (three, then four after publishing) depend on.
        AppDriver.freshServer();
    }

    /**
     * Set by the login in each test and read by openManager(); it is null until a test logs in,
     * and openManager() would then throw.
     */
    private Activity main;

    /** Logs in and taps the work tab's notice tile; returns the manager once its load has answered. */
    private Activity openManager(String phone, String password) {
        main = AppDriver.loginAs(phone, password);
        return openManager();
    }

    private Activity openManager() {
        main.findViewById(R.id.tv_tab_work).performClick();
        // The click only switches the tab; idling lets the work list lay out its tiles before
        // child 0 is taken.
        AppDriver.idle();
        ((RecyclerView) main.findViewById(R.id.rv_work)).getChildAt(0).performClick();
        Activity manager = AppDriver.next();
        RecyclerView list = manager.findViewById(R.id.rv_community);
        // Any row satisfies this, including the single error row, which the failure test relies on
        // because its load never returns notices.
        AppDriver.waitFor(() -> list.getChildCount() > 0);
        return manager;
    }

    @Test
    public void managerListsNoticesReloadsAfterFailureAndOpensDetailAndPublishing() {
        main = AppDriver.loginAs("13800138001", "admin123");
        // The server stops after login, so login succeeds but the manager's first load fails.
        StubServer.stop();
        Activity manager = openManager();
        assertEquals(NoticeManagerActivity.class, manager.getClass());
        RecyclerView list = manager.findViewById(R.id.rv_community);
        // A failed load leaves exactly one row, holding the network error message and the reload
        // prompt.
        assertEquals(Arrays.asList("网络异常，请检查网络", "重新加载"), AppDriver.texts(list));

        StubServer.start();
        // tv_refresh is looked up from the activity and is found inside the error row; a click
        // reloads the list now that the server is up again.
        manager.findViewById(R.id.tv_refresh).performClick();
        AppDriver.waitFor(() -> list.getChildCount() == 3);
        assertEquals(Arrays.asList("李娜", "2024-12-14 09:00:00", "停水通知", "因管网检修，12月16日8:00至12:00全小区停水，请提前储水。"),
                AppDriver.texts(list.getChildAt(0)));
        assertEquals("电梯年检", ((TextView) list.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
        ImageView portrait = list.getChildAt(0).findViewById(R.id.iv_manager);
        // The publisher portrait loads asynchronously, so the drawable is polled instead of
        // checked at once.
        AppDriver.waitFor(() -> portrait.getDrawable() != null);
        // One header per publishing day, drawn above the first row of each day.
        List<String> drawn = new ArrayList<>();
        // The canvas records only the String overload of drawText; the assertion shows that
        // exactly the day headers reach it, top to bottom, while the rows' own text does not.
        list.draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text);
            }
        });
        // Three notices published on three different days give three headers; two notices sharing
        // a day would give one header between them.
        assertEquals(Arrays.asList("2024-12-14", "2024-12-10", "2024-12-05"), drawn);

        list.getChildAt(0).performClick();
        Activity detail = AppDriver.next();
        assertEquals(NoticeDetailActivity.class, detail.getClass());
        assertTrue(AppDriver.texts(detail.getWindow().getDecorView()).contains("停水通知"));
        // Going back makes the manager the front screen again before its title-bar icon is
        // clicked.
        detail.onBackPressed();

        manager.findViewById(R.id.iv_right).performClick();
        assertEquals(NoticeAddActivity.class, AppDriver.next().getClass());
    }

    @Test
    public void detailShowsPublisherContentPictureAndSignatureOrCommunity() {
        Activity manager = openManager("13800138001", "admin123");
        ((RecyclerView) manager.findViewById(R.id.rv_community)).getChildAt(0).performClick();
        Activity detail = AppDriver.next();
        // Expected order: title bar, publisher, time, title, body, then the signature and the time
        // again at the bottom.
        assertEquals(Arrays.asList("公告详情", "李娜", "2024-12-14 09:00:00", "停水通知",
                "因管网检修，12月16日8:00至12:00全小区停水，请提前储水。", "翠湖花园物业服务中心", "2024-12-14 09:00:00"),
                AppDriver.texts(detail.getWindow().getDecorView()));
        ImageView photo = detail.findViewById(R.id.iv_notice_photo);
        AppDriver.waitFor(() -> photo.getDrawable() != null);
        assertEquals(View.VISIBLE, photo.getVisibility());

        // A notice without signature whose first picture has no URL.
        String portraitUrl = manager.getString(R.string.api_base_url) + "files/notice-1.png";
        // Gson's fromJson parses leniently, so the unquoted keys and single quotes are accepted.
        // The single empty image URL should hide the photo, and the empty sign should make the
        // community name appear as publisher.
        NoticeListBean.DataBean bean = new Gson().fromJson("{user:{name:'张伟',portrait:'" + portraitUrl + "'},title:'电梯年检',"
                + "dateCreated:'2024-12-10 15:30:00',description:'暂停使用',images:[''],sign:'',socialName:'翠湖花园'}",
                NoticeListBean.DataBean.class);
        // The bean goes in as the notice extra, skipping the list; putExtra accepts it only as a
        // Serializable or Parcelable.
        detail = AppDriver.start(new Intent(manager, NoticeDetailActivity.class).putExtra("notice", bean));
        assertEquals(View.GONE, detail.findViewById(R.id.iv_notice_photo).getVisibility());
        assertEquals("翠湖花园", ((TextView) detail.findViewById(R.id.tv_publisher)).getText().toString());
        ImageView portrait = detail.findViewById(R.id.iv_manager);
        // The portrait URL points at a file on the stub server, so a drawable appearing shows that
        // the image was fetched.
        AppDriver.waitFor(() -> portrait.getDrawable() != null);
    }

    @Test
    public void publishingChecksTitleTakesPicturesAndAddsTheNotice() throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), "PickerTakePhoto");
        // The files exist before the screen opens; the picker's grid items equal these absolute
        // paths, which choose() matches against.
        String a = photo(dir, "a.png"), b = photo(dir, "b.png"), c = photo(dir, "c.png");
        Activity manager = openManager("13800138001", "admin123");
        manager.findViewById(R.id.iv_right).performClick();
        Activity add = AppDriver.next();
        BGASortableNinePhotoLayout photos = add.findViewById(R.id.layout_select_photo);

        ((EditText) add.findViewById(R.id.et_repair)).setText("东门施工");
        // The counter follows the description field's length: four characters give "4字".
        assertEquals("4字", ((TextView) add.findViewById(R.id.et_number)).getText().toString());
        // The dialog count is kept so the check below can show that a blank title stops the submit
        // before any dialog opens.
        int dialogs = ShadowDialog.getShownDialogs().size();
        add.findViewById(R.id.tv_right).performClick();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        // The add tile asks for the permissions; once granted the picker opens.
        photos.getChildAt(0).performClick();
        // With no photos yet, child 0 of the layout is the add tile, and tapping it asks for both
        // permissions.
        String[] perms = shadowOf(add).getLastRequestedPermission().requestedPermissions;
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA), Arrays.asList(perms));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(perms);
        // Robolectric grants nothing on its own, so the shadow application grants the permissions
        // and the result is then delivered by hand with the recorded request code.
        add.onRequestPermissionsResult(shadowOf(add).getLastRequestedPermission().requestCode, perms,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        choose(add, a, b);
        // The selection keeps the order in which the photos were tapped.
        assertEquals(Arrays.asList(a, b), photos.getData());
        // The preview's result replaces the selection; a second pick is appended; delete removes one.
        photos.getChildAt(0).performClick();
        choose(add, a);
        assertEquals(Arrays.asList(b), photos.getData());
        // With one photo shown, child 1 is the add tile, and its pick is appended after the
        // existing photo.
        photos.getChildAt(1).performClick();
        choose(add, c);
        assertEquals(Arrays.asList(b, c), photos.getData());
        ((ViewGroup) photos.getChildAt(0)).getChildAt(1).performClick();
        assertEquals(Arrays.asList(c), photos.getData());

        ((EditText) add.findViewById(R.id.et_title)).setText("东门封闭");
        add.findViewById(R.id.tv_right).performClick();
        // The add screen finishes only once the server has accepted the notice.
        AppDriver.waitFor(add::isFinishing);

        manager.finish();
        // Reopening from main reloads the list from the server, so the new notice must come back
        // from it, not from local state.
        RecyclerView list = openManager().findViewById(R.id.rv_community);
        assertEquals(4, list.getAdapter().getItemCount());
        List<String> row = AppDriver.texts(list.getChildAt(0));
        // Index 1, the publish time, is skipped because it is set when the notice is created; the
        // publisher is the logged-in account.
        assertEquals(Arrays.asList("张伟", "东门封闭", "东门施工"), Arrays.asList(row.get(0), row.get(2), row.get(3)));
        NoticeListBean.DataBean added = (NoticeListBean.DataBean) ((BaseQuickAdapter) list.getAdapter()).getData().get(0);
        // Only c was left after the delete, so one image was uploaded.
        assertEquals(1, added.getImages().size());
    }

    @Test
    public void refusedOrFailedPublishingSaysWhyAndKeepsTheScreen() {
        // This account is refused by the server when it tries to publish.
        openManager("15000150003", "wq123456").findViewById(R.id.iv_right).performClick();
        Activity add = AppDriver.next();
        ((EditText) add.findViewById(R.id.et_title)).setText("东门封闭");
        add.findViewById(R.id.tv_right).performClick();
        // The refusal comes back as a toast, and the screen stays open so the input is kept.
        AppDriver.waitFor(() -> "抱歉,你没有发布公告权限".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());

        StubServer.stop();
        // Idling first lets pending work from the refused request finish before the next submit
        // meets a stopped server.
        AppDriver.idle();
        add.findViewById(R.id.tv_right).performClick();
        AppDriver.waitFor(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        // On a network failure the progress dialog is dismissed, not left on screen.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(add.isFinishing());
    }

    /** Taps the given photos in the picker or preview the app opened, confirms, and hands the result back. */
    private static void choose(Activity from, String... toggle) {
        // The picker or preview the app started is the next activity; its grid lists photo paths.
        Activity picker = AppDriver.next();
        GridView grid = find(picker.getWindow().getDecorView(), GridView.class);
        for (String path : toggle) {
            // Every grid item is compared with each path, and each match is clicked once, so a
            // path that is already selected gets toggled off.
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                if (grid.getAdapter().getItem(i).equals(path)) {
                    grid.performItemClick(null, i, i);
                }
            }
        }
        // Matching on a prefix lets the confirm button still be found when more text follows the
        // word.
        find(picker.getWindow().getDecorView(), TextView.class, "确定").performClick();
        assertTrue(picker.isFinishing());
        // Robolectric does not pass results back on its own; handing over the picker's own intent
        // lets the shadow match it to the request code from the original start.
        shadowOf(from).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppDriver.idle();
    }

    /** The first view of the type under view (a TextView: whose text starts with prefix). */
    private static <T extends View> T find(View view, Class<T> type, String... prefix) {
        // Preorder depth-first search. The prefix is tested only after the type matches, and the
        // cast means a prefix should only be given with a TextView type.
        if (type.isInstance(view) && (prefix.length == 0 || ((TextView) view).getText().toString().startsWith(prefix[0]))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, prefix);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when nothing under view matches; callers dereference the result directly.
        return null;
    }

    private static String photo(File dir, String name) throws IOException {
        // The result is ignored; the directory may already exist from an earlier test.
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes only a few bytes; the tests use the file's path, not a decodable image.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        return file.getAbsolutePath();
    }
}
