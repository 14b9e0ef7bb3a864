/*
 * Tests the complaint feature end to end against the stub server: each test logs in, opens the
 * complaint screen from the work or news tab, reads the pending and processed tabs, opens details
 * or submits a handling result. The helpers find a tab's list by fragment class and a row by any
 * text it shows, so the checks follow what the user sees rather than adapter data.
 */
package com.peldavik.social_admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldavik.common.utils.PreferenceUtils;
import com.peldavik.social_admin.activity.ComplaintActivity;
import com.peldavik.social_admin.activity.ComplaintDetailActivity;
import com.peldavik.social_admin.activity.ComplaintDetailResultActivity;
import com.peldavik.social_admin.fragment.ComplaintHandledFragment;
import com.peldavik.social_admin.fragment.ComplaintUnHandleFragment;
import com.peldavik.stubserver.StubServer;

import java.io.IOException;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ComplaintTest {

    @Before
    public void setUp() {
        // Each test starts from the server's reseeded state, so changes one test makes do not leak
        // into the next.
        AppDriver.freshServer();
    }

    @Test
    public void listsShowPendingAndProcessedEmptyAndErrorAndOpenTheDetail() throws IOException {
        Activity main = AppDriver.loginAs("13800138001", "admin123");
        // Stopping the server after login makes the first load of both tabs fail, which is what
        // brings up the error views.
        StubServer.stop();
        Activity screen = openFromWorkTab(main);
        assertEquals(ComplaintActivity.class, screen.getClass());
        TabLayout tabs = screen.findViewById(R.id.tablayout);
        assertEquals("未处置", tabs.getTabAt(0).getText().toString());
        assertEquals("已处置", tabs.getTabAt(1).getText().toString());

        // The server is down: both lists show the error view; its refresh loads again.
        RecyclerView pending = list(screen, ComplaintUnHandleFragment.class);
        RecyclerView processed = list(screen, ComplaintHandledFragment.class);
        AppDriver.waitFor(() -> AppDriver.texts(pending).contains("重新加载")
                && AppDriver.texts(processed).contains("重新加载"));
        // The server is restarted before refresh is tapped, so the reload reaches it.
        StubServer.start();
        pending.findViewById(R.id.tv_refresh).performClick();
        processed.findViewById(R.id.tv_refresh).performClick();
        // Waiting for a row in each tab makes sure both reloads are done before rows are compared.
        AppDriver.waitFor(() -> row(pending, "周婷") != null && row(processed, "刘洋") != null);

        // A row's texts come out in layout order: name, creation time, content.
        assertEquals(Arrays.asList("孙浩", "2024-12-13 22:10:00", "楼上住户夜间噪音扰民，希望物业协调"),
                AppDriver.texts(row(pending, "孙浩")));
        // Each complaint appears in only one tab; a processed one is absent from the pending list
        // and the other way round.
        assertNull(row(pending, "陈静"));
        assertEquals(Arrays.asList("陈静", "2024-12-03 10:00:00", "绿化带长期无人修剪"),
                AppDriver.texts(row(processed, "陈静")));
        assertNull(row(processed, "孙浩"));
        ImageView portrait = row(pending, "孙浩").findViewById(R.id.iv_manager);
        // The portrait image arrives asynchronously, so the test waits for it instead of checking
        // at once.
        AppDriver.waitFor(() -> portrait.getDrawable() != null);

        row(processed, "刘洋").performClick();
        Activity detail = AppDriver.next();
        assertEquals(ComplaintDetailActivity.class, detail.getClass());
        // The detail loads its content from the server, so the text is polled rather than read at
        // once.
        AppDriver.waitFor(() -> "外来车辆随意停放占用消防通道".equals(text(detail, R.id.tv_content)));

        // With no pending complaint left, 未处置 shows the no-complaint image.
        handleOnServer(1);
        handleOnServer(2);
        // A new screen is opened so both lists load again after the server-side change.
        Activity again = openFromWorkTab(main);
        RecyclerView empty = list(again, ComplaintUnHandleFragment.class);
        AppDriver.waitFor(() -> empty.findViewById(R.id.empty_view_image) != null);
        View image = empty.findViewById(R.id.empty_view_image);
        // The empty view is recognised by the resource id its background was created from.
        assertEquals(R.mipmap.ic_no_complait, shadowOf(image.getBackground()).getCreatedFromResId());
    }

    @Test
    public void detailShowsPendingAndProcessedAndOpensDialerAndPreview() {
        Activity main = AppDriver.loginAs("13800138001", "admin123");
        // Opening from the news tab checks that this entry point leads to the same two tabs.
        Activity screen = openFromNewsTab(main);
        RecyclerView pending = list(screen, ComplaintUnHandleFragment.class);
        RecyclerView processed = list(screen, ComplaintHandledFragment.class);
        AppDriver.waitFor(() -> row(pending, "孙浩") != null && row(processed, "陈静") != null);

        row(pending, "孙浩").performClick();
        Activity detail = AppDriver.next();
        AppDriver.waitFor(() -> "孙浩".equals(text(detail, R.id.tv_social_member_name)));
        assertEquals("2024-12-13 22:10:00", text(detail, R.id.tv_date));
        assertEquals("楼上住户夜间噪音扰民，希望物业协调", text(detail, R.id.tv_content));
        // A pending complaint shows the handle button and hides the handler block; the processed
        // one further down shows the reverse.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_handle_result).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.cl_user).getVisibility());

        detail.findViewById(R.id.iv_phone_number).performClick();
        // The dial intent carries the complainant's number as a tel: URI. Taking it off the queue
        // here keeps a later next() from seeing it.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13712345603", dial.getDataString());

        RecyclerView photos = detail.findViewById(R.id.rv_photos);
        // The photo list fills asynchronously; this complaint is expected to have exactly one
        // photo.
        AppDriver.waitFor(() -> photos.getChildCount() == 1);
        photos.getChildAt(0).performClick();
        Intent preview = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BGAPhotoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview receives the full photo list and index 0, the position of the tapped photo.
        List<String> shown = preview.getStringArrayListExtra("EXTRA_PREVIEW_PHOTOS");
        assertEquals(1, shown.size());
        assertTrue(shown.get(0).endsWith("/files/complaint-1.png"));
        assertEquals(0, preview.getIntExtra("EXTRA_CURRENT_POSITION", -1));

        row(processed, "陈静").performClick();
        Activity done = AppDriver.next();
        AppDriver.waitFor(() -> "陈静".equals(text(done, R.id.tv_social_member_name)));
        assertEquals(View.GONE, done.findViewById(R.id.btn_handle_result).getVisibility());
        assertEquals(View.VISIBLE, done.findViewById(R.id.cl_user).getVisibility());
        // The handler block reads, in order: handler name, handling time, status text and remarks.
        assertEquals(Arrays.asList("李娜", "2024-12-04 16:30:00", "已处理 已回访", "已安排园林工人修剪并回访业主"),
                AppDriver.texts(done.findViewById(R.id.cl_user)));
    }

    @Test
    public void handlingSendsTheResultAndMovesTheComplaintToProcessed() {
        Activity main = AppDriver.loginAs("13800138001", "admin123");
        Activity screen = openFromWorkTab(main);
        RecyclerView pending = list(screen, ComplaintUnHandleFragment.class);
        AppDriver.waitFor(() -> row(pending, "周婷") != null);
        row(pending, "周婷").performClick();
        Activity detail = AppDriver.next();
        AppDriver.waitFor(() -> "周婷".equals(text(detail, R.id.tv_social_member_name)));

        detail.findViewById(R.id.btn_handle_result).performClick();
        Activity handling = AppDriver.next();
        assertEquals(ComplaintDetailResultActivity.class, handling.getClass());
        // Checking cb_remark_result is expected to appear as 已回访 in the processed detail checked
        // at the end.
        handling.findViewById(R.id.cb_remark_result).performClick();
        ((TextView) handling.findViewById(R.id.et_remark_result)).setText("已联系保洁加派清运");
        handling.findViewById(R.id.btn_handle_result).performClick();
        // Submission is asynchronous; the result screen finishing marks it done before the toast
        // is read.
        AppDriver.waitFor(handling::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        Activity again = openFromWorkTab(main);
        RecyclerView stillPending = list(again, ComplaintUnHandleFragment.class);
        RecyclerView processed = list(again, ComplaintHandledFragment.class);
        // Waiting for a row in each list makes sure both have loaded, so the absence check on the
        // pending list is not made against a list that is still empty while loading.
        AppDriver.waitFor(() -> row(processed, "周婷") != null && row(stillPending, "孙浩") != null);
        assertNull(row(stillPending, "周婷"));
        row(processed, "周婷").performClick();
        Activity done = AppDriver.next();
        AppDriver.waitFor(() -> done.findViewById(R.id.cl_user).getVisibility() == View.VISIBLE);
        List<String> handler = AppDriver.texts(done.findViewById(R.id.cl_user));
        // The handling time is set at submission, so only its yyyy-MM-dd HH:mm:ss shape is
        // checked.
        assertEquals("张伟", handler.get(0));
        assertTrue(handler.get(1).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals(Arrays.asList("已处理 已回访", "已联系保洁加派清运"), handler.subList(2, 4));
        assertEquals(View.GONE, done.findViewById(R.id.btn_handle_result).getVisibility());
    }

    /** The work tab's complaint tile. */
    private static Activity openFromWorkTab(Activity main) {
        main.findViewById(R.id.tv_tab_work).performClick();
        // The work tiles are searched right after idle, with no waiting for the server.
        AppDriver.idle();
        row(main.findViewById(R.id.rv_work), "投诉").performClick();
        return AppDriver.next();
    }

    /** The news tab's 投诉 row. */
    private static Activity openFromNewsTab(Activity main) {
        main.findViewById(R.id.tv_tab_news).performClick();
        RecyclerView news = main.findViewById(R.id.rv_news);
        // The news list is filled from the server, so the test waits for the 投诉 row to appear.
        AppDriver.waitFor(() -> row(news, "投诉") != null);
        row(news, "投诉").performClick();
        return AppDriver.next();
    }

    private static RecyclerView list(Activity screen, Class<? extends Fragment> tab) {
        for (Fragment fragment : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                // The cast expects the fragment's root view to be the RecyclerView itself.
                return (RecyclerView) fragment.getView();
            }
        }
        // Fails the test when no fragment of that class is attached to the screen.
        throw new AssertionError("no " + tab.getSimpleName());
    }

    /** The shown row of a list that holds this text, or null. */
    private static View row(RecyclerView list, String text) {
        // Only rows currently laid out are searched, so a row scrolled off screen counts as
        // absent.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppDriver.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Another staff member handles a complaint meanwhile. */
    private static void handleOnServer(int adviceId) throws IOException {
        android.content.Context app = RuntimeEnvironment.getApplication();
        String token = PreferenceUtils.getInstance(app).getUserToken();
        // Sends the handling as a GET with the saved token, marking the complaint PROCESSED with
        // no call-back and empty remarks. Opening and closing the stream is enough to send it; the
        // body is never read.
        new URL(app.getString(R.string.api_base_url) + "advice/handleAdvice?adviceId=" + adviceId
                + "&status=PROCESSED&callBack=0&remarks=&token=" + token).openStream().close();
    }
}
