/*
 * Robolectric tests for the repair list tabs, the repair detail, assignment to a colleague, and
 * which action buttons each user sees in each handling state. The server is reset before each
 * test, so handling and assignments made in one test do not carry over. list() selects a tab and
 * waits for its list. row() lays a list out tall enough that every row has a view holder, and
 * column() reads one field from each row. detail() starts the detail by string id and waits until
 * the status row is filled; rows(), handleLine(), icon() and buttons() read fixed regions of that
 * screen.
 */
package com.peldavik.social_admin;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldavik.common.utils.PreferenceUtils;
import com.peldavik.social_admin.activity.AssignAcvitity;
import com.peldavik.social_admin.activity.RepairActivity;
import com.peldavik.social_admin.activity.RepairDetailActivity;
import com.peldavik.social_admin.http.ApiManager;
import com.peldavik.social_admin.http.ApiService;
import com.peldavik.stubserver.StubServer;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RepairTest {

    /**
     * The account used as handler id 101 in the comment in buttonsFollowHandleStatusUserAndRights
     * and in the handleBugfix call below.
     */
    private static final String ADMIN = "13800138001";
    /**
     * The account used as handler id 103: it may finish repair 4, which 103 is handling.
     */
    private static final String WANG = "15000150003";

    @Before
    public void setUp() {
        AppDriver.freshServer();
    }

    @Test
    public void fourTabsListTheirRepairsAndATapOpensTheDetail() {
        Activity repairs = openRepairsFrom(AppDriver.loginAs(ADMIN, "admin123"));

        assertEquals(asList("全部", "待处理", "处理中", "已处理"), AppDriver.texts(repairs.findViewById(R.id.tablayout)));
        // The all tab lists all seven repairs from the fresh data.
        RecyclerView all = list(repairs, 0);
        assertEquals(asList("公共报修", "待处理", "刘洋", "13712345602", "3号楼2单元楼道灯不亮", "2024-12-12 19:40:00"),
                AppDriver.texts(row(all, 0)));
        // In the fresh data the all tab lists the three pending repairs, then the two being
        // handled, then the two handled ones.
        assertEquals(asList("待处理", "待处理", "待处理", "处理中", "处理中", "已处理", "已处理"), column(all, R.id.tv_status));
        assertEquals(asList("待处理", "待处理", "待处理"), column(list(repairs, 1), R.id.tv_status));
        assertEquals(asList("处理中", "处理中"), column(list(repairs, 2), R.id.tv_status));
        assertEquals(asList("个人报修", "已处理", "周婷", "13712345604", "卫生间下水道堵塞", "2024-11-28 08:45:00"),
                AppDriver.texts(row(list(repairs, 3), 1)));

        // The second row of the all tab opens its detail, which fills the description only after
        // its own load.
        row(all, 1).performClick();
        Activity detail = AppDriver.next();
        assertEquals(RepairDetailActivity.class, detail.getClass());
        AppDriver.waitFor(() -> AppDriver.texts(detail.findViewById(R.id.et_repair)).contains("厨房水管接口漏水，地面有积水"));
    }

    @Test
    public void emptyListShowsNoRepairImageAndFailedLoadReloads() throws Exception {
        Activity main = AppDriver.loginAs(ADMIN, "admin123");
        ApiService api = ApiManager.getInstance().createApi(ApiService.class);
        // Finishes repairs 4 and 5 through the API, as their handlers (103 and 101). A code of 0
        // is success, and this leaves the handling tab empty.
        assertEquals(0, api.handleBugfix(4, "OVER", 103).execute().body().getCode());
        assertEquals(0, api.handleBugfix(5, "OVER", 101).execute().body().getCode());
        // Stopped only after the API calls, so those calls succeed but the repair screen's first
        // load fails.
        StubServer.stop();
        Activity repairs = openRepairsFrom(main);

        RecyclerView all = list(repairs, 0);
        // Waiting for a row of any kind would be met by the error row too, so the wait checks for
        // the reload text itself.
        AppDriver.waitFor(() -> AppDriver.texts(row(all, 0)).contains("重新加载"));
        StubServer.start();
        row(all, 0).findViewById(R.id.tv_refresh).performClick();
        // The reload brings back all seven repairs, with repairs 4 and 5 now handled.
        AppDriver.waitFor(() -> all.getAdapter().getItemCount() == 7);
        // Index 3 read handling in the fresh data; it now reads handled.
        assertEquals("已处理", column(all, R.id.tv_status).get(3));

        RecyclerView handling = list(repairs, 2);
        // The empty tab shows one row, the empty view; its image view exists only once the empty
        // answer has arrived.
        AppDriver.waitFor(() -> row(handling, 0).findViewById(R.id.empty_view_image) != null);
        ImageView image = row(handling, 0).findViewById(R.id.empty_view_image);
        // getCreatedFromResId tells which resource the drawable was built from, so the right
        // empty-state picture is checked.
        assertEquals(R.mipmap.ic_no_repair, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void detailShowsTheRepairAndHandlingThenFinishingIt() {
        AppDriver.loginAs(ADMIN, "admin123");
        // A public repair shows the report time and category, without a contact or appointment.
        Activity pub = detail("2");
        assertEquals(asList("报修类型", "公共报修", "报修时间", "2024-12-12 19:40:00", "报修类别", "照明", "报修状态", "待处理"),
                rows(pub));
        // an afternoon appointment shows its 24-hour time
        assertTrue(rows(detail("3")).contains("24-12-10 14:00"));

        Activity detail = detail("1");
        // A personal repair shows contact, phone and appointment in place of the time and category
        // rows.
        assertEquals(asList("报修类型", "个人报修", "联系人", "陈静", "联系电话", "13712345601", "预约时间", "24-12-11 09:30",
                "报修状态", "待处理"), rows(detail));
        assertEquals(asList("报修已接受", "正在安排服务人员", "2024-12-10 08:15:00"), handleLine(detail));
        assertEquals(R.mipmap.ic_accepted, icon(detail));
        // The assign and handle buttons both show for this account while the repair is still being
        // arranged.
        assertEquals(asList("分配", "处理"), buttons(detail));

        // Handling moves the repair to handling under the current account, whose name leads the
        // handle line, and leaves only the complete button.
        detail.findViewById(R.id.btn_handle).performClick();
        AppDriver.waitFor(() -> rows(detail).contains("处理中"));
        assertEquals("张伟", handleLine(detail).get(0));
        assertEquals("处理中......", handleLine(detail).get(1));
        assertEquals(asList("完成"), buttons(detail));

        // Completing moves the repair to handled, changes the icon and hides every button.
        detail.findViewById(R.id.btn_handle_success).performClick();
        AppDriver.waitFor(() -> rows(detail).contains("已处理"));
        assertEquals(asList("张伟", "处理完成"), handleLine(detail).subList(0, 2));
        assertEquals(R.mipmap.ic_complete, icon(detail));
        assertEquals(asList(), buttons(detail));

        // The first photo opens the library's preview with just that photo's stub-server URL.
        row(detail.findViewById(R.id.rv_photos), 0).performClick();
        Activity preview = AppDriver.next();
        assertEquals(BGAPhotoPreviewActivity.class, preview.getClass());
        assertEquals(asList("http://127.0.0.1:18080/files/repair-1.png"),
                preview.getIntent().getStringArrayListExtra("EXTRA_PREVIEW_PHOTOS"));
    }

    @Test
    public void assigningPicksOneColleagueAndHandsTheRepairToThem() {
        AppDriver.loginAs(ADMIN, "admin123");
        Activity detail = detail("2");
        detail.findViewById(R.id.btn_assign).performClick();
        Activity assign = AppDriver.next();
        assertEquals(AssignAcvitity.class, assign.getClass());
        RecyclerView colleagues = assign.findViewById(R.id.rv_contact);
        // The colleague list loads asynchronously; three colleagues are expected.
        AppDriver.waitFor(() -> colleagues.getAdapter().getItemCount() == 3);
        assertEquals(asList("赵敏", "李娜", "王强"), column(colleagues, R.id.tv_name));
        for (int i = 0; i < 3; i++) {
            // 三人各在一个部门：每行上方都有标题
            assertTrue(colleagues.getLayoutManager().getTopDecorationHeight(row(colleagues, i)) > 0);
        }

        TextView done = assign.findViewById(R.id.tv_right);
        // The done button stays hidden until a colleague is picked.
        assertEquals(View.GONE, done.getVisibility());
        row(colleagues, 1).performClick();
        // The second tap moves the single selection: only the row tapped last stays checked.
        row(colleagues, 2).performClick();
        AppDriver.idle();
        List<Boolean> checked = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            checked.add(row(colleagues, i).findViewById(R.id.iv_check).getVisibility() == View.VISIBLE);
        }
        assertEquals(asList(false, false, true), checked);
        assertEquals(asList("完成"), AppDriver.texts(done));

        done.performClick();
        AppDriver.waitFor(() -> AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("分配成功"));
        // Advances the main looper's clock by 1.5 s, so the delayed close after the success dialog
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(assign.isFinishing());

        Activity again = detail("2");
        // Reopened, the repair is now assigned: this account sees no buttons, while the account it
        // went to may handle it.
        assertEquals(asList("张伟", "工单已分配"), handleLine(again).subList(0, 2));
        assertEquals(asList(), buttons(again));
        switchUser(WANG, "wq123456");
        // After the switch, the account the repair was assigned to sees only the handle button.
        assertEquals(asList("处理"), buttons(detail("2")));
    }

    @Test
    public void buttonsFollowHandleStatusUserAndRights() {
        AppDriver.loginAs(ADMIN, "admin123");
        // 1 ARRANGING, 3 ASSIGNED to 103, 4 HANDLING by 103, 5 HANDLING by 101, 6 PROCESSED
        assertEquals(asList("分配", "处理"), buttons(detail("1")));
        // Repair 3 belongs to 103, so 101 gets no buttons; below, 103 may handle it.
        assertEquals(asList(), buttons(detail("3")));
        assertEquals(asList(), buttons(detail("4")));
        // Only the account that is handling a repair may complete it: 101 completes 5 here and 103
        // completes 4 below.
        assertEquals(asList("完成"), buttons(detail("5")));
        assertEquals(asList(), buttons(detail("6")));

        switchUser(WANG, "wq123456");
        // For WANG an arranging repair offers handling only, with no assign button.
        assertEquals(asList("处理"), buttons(detail("1")));
        assertEquals(asList("处理"), buttons(detail("3")));
        assertEquals(asList("完成"), buttons(detail("4")));
        assertEquals(asList(), buttons(detail("5")));
        assertEquals(asList(), buttons(detail("6")));
    }

    /** Opens the repair screen from the work tab's tile. */
    private static Activity openRepairsFrom(Activity main) {
        main.findViewById(R.id.tv_tab_work).performClick();
        AppDriver.idle();
        // Tile 1 of the work list opens the repairs screen; tile 0 opens notices in NoticeTest.
        row(main.findViewById(R.id.rv_work), 1).performClick();
        Activity repairs = AppDriver.next();
        assertEquals(RepairActivity.class, repairs.getClass());
        return repairs;
    }

    /** Selects a tab and returns its list once it has answered. */
    private static RecyclerView list(Activity repairs, int tab) {
        ((TabLayout) repairs.findViewById(R.id.tablayout)).getTabAt(tab).select();
        AppDriver.idle();
        ViewPager pager = repairs.findViewById(R.id.viewpager);
        // Relies on the adapter's getItem returning the fragment the pager shows; a newly created
        // fragment would have no view here.
        RecyclerView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.rv_news);
        // Any item counts, so an error row or the empty view also ends the wait.
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    /** The row at a position, after a layout pass tall enough for every row. */
    private static View row(RecyclerView list, int position) {
        // An exact 1080 by 8000 pass makes the list bind every row; a row left off-screen would
        // have no view holder, and the lookup below would throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of one view in every row. */
    private static List<String> column(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Every row must contain the view id, or the cast and getText throw.
            out.add(((TextView) row(list, i).findViewById(id)).getText().toString());
        }
        return out;
    }

    /** Opens a repair's detail as the notification and the lists do (id as a string) and waits for it. */
    private static Activity detail(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RepairDetailActivity.class).putExtra("id", id);
        Activity detail = AppDriver.start(intent);
        // The status row shows both its label and its value only after the detail's load has
        // answered.
        AppDriver.waitFor(() -> AppDriver.texts(detail.findViewById(R.id.stv_status)).size() == 2);
        return detail;
    }

    /** The shown labels and values of the detail's rows above the description. */
    private static List<String> rows(Activity detail) {
        List<String> all = AppDriver.texts((View) detail.findViewById(R.id.stv_status).getParent());
        // Cut just after the status value, the label's index plus 2; if the label were missing,
        // indexOf gives -1 and only the first text would be kept.
        return all.subList(0, all.indexOf("报修状态") + 2);
    }

    /** Name, text and time of the handle-status line. */
    private static List<String> handleLine(Activity detail) {
        return AppDriver.texts(detail.findViewById(R.id.stv_handleStatus));
    }

    private static int icon(Activity detail) {
        // Child 0 of the handle-status view is its icon.
        ImageView icon = (ImageView) ((ViewGroup) detail.findViewById(R.id.stv_handleStatus)).getChildAt(0);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    private static List<String> buttons(Activity detail) {
        // The parent holds the assign, handle and complete buttons; the tests expect only the
        // shown ones to be listed.
        return AppDriver.texts((View) detail.findViewById(R.id.btn_assign).getParent());
    }

    /** Logs out as the me tab does and logs in as someone else. */
    private static void switchUser(String phone, String password) {
        // Clearing the stored preferences drops the current login, so the next login starts as the
        // other account.
        PreferenceUtils.getInstance(RuntimeEnvironment.getApplication()).clearPref();
        AppDriver.loginAs(phone, password);
    }
}
