/*
 * Shows one repair order fetched by id through a presenter, and lets staff assign it, start it or
 * mark it finished. initUi sets up the photo grid and the presenter and reads the id from the
 * Intent. initData asks the presenter for the order, setData fills the fields, and setHandleStatus
 * then decides which action buttons appear. A start or finish click sends the request with the
 * current user's id, and its callback reloads the order so the screen shows the new state.
 */
package com.peldavik.social_admin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peldavik.common.utils.DateUtils;
import com.peldavik.common.utils.PreferenceUtils;
import com.peldavik.social_admin.R;
import com.peldavik.social_admin.adapter.RepairDetailImagesAdapter;
import com.peldavik.social_admin.bean.BaseBean;
import com.peldavik.social_admin.bean.BugfixDetail;
import com.peldavik.social_admin.presenter.RepairDetailContract;
import com.peldavik.social_admin.presenter.RepairDetailPresenter;
import com.peldavik.social_admin.utils.RoutePage;

import java.util.ArrayList;

@Route(path = RoutePage.PAGE_REPAIR_DETAIL)
public class RepairDetailActivity extends BaseTopBarActivity implements BaseQuickAdapter.OnItemClickListener, RepairDetailContract.View {


    @BindView(R.id.stv_category)
    SuperTextView stvCategory;
    @BindView(R.id.stv_time)
    SuperTextView stvTime;
    @BindView(R.id.stv_fix_type)
    SuperTextView stvFixType;
    @BindView(R.id.stv_status)
    SuperTextView stvStatus;
    @BindView(R.id.et_repair)
    AppCompatEditText etRepair;
    @BindView(R.id.rv_photos)
    RecyclerView rvPhotos;
    @BindView(R.id.stv_handleStatus)
    SuperTextView stvHandleStatus;
    @BindView(R.id.btn_assign)
    SuperButton btnAssign;
    @BindView(R.id.btn_handle)
    SuperButton btnHandle;
    @BindView(R.id.btn_handle_success)
    SuperButton btnHandleSuccess;
    @BindView(R.id.stv_contact)
    SuperTextView stvContact;
    @BindView(R.id.stv_phone)
    SuperTextView stvPhone;
    @BindView(R.id.stv_time_appointment)
    SuperTextView stvTimeAppointment;

    private RepairDetailImagesAdapter mImagesAdapter;
    String TAG = RepairDetailActivity.class.getSimpleName();
    /**
     * Parsed from the "id" extra; it stays 0 when the extra is absent or empty, and the 0 is then
     * passed to the presenter as it is.
     */
    private int mBugfixId;
    private RepairDetailPresenter<RepairDetailActivity> mPresenter;
    private String mUserName;
    /**
     * Id of the user attached to the loaded order, compared with the logged-in user's id to decide
     * whether the start and finish buttons show. It starts at 0 and keeps its previous value when
     * an order has no user.
     */
    private int mUserId;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_repair_detail;
    }

    @Override
    protected void initUi() {
        setTopBarTitle(R.string.title_activity_repair_detail);
        mImagesAdapter = new RepairDetailImagesAdapter();
        // Shows the order's images in a three-column grid; taps are handled by onItemClick.
        rvPhotos.setLayoutManager(new GridLayoutManager(this, 3));
        rvPhotos.setAdapter(mImagesAdapter);
        mImagesAdapter.setOnItemClickListener(this);
        mPresenter = new RepairDetailPresenter<>();
        // The presenter reports back to this view through setData, setDataStart and setDataOver.
        mPresenter.onAttach(this);
        String id_temp = getIntent().getStringExtra("id");
        // Integer.valueOf throws NumberFormatException for a non-numeric id.
        if (!TextUtils.isEmpty(id_temp))
            mBugfixId = Integer.valueOf(id_temp);

    }

    /**
     * Maps a category code to its display name. An unknown code is returned unchanged, and a null
     * code throws NullPointerException from the string switch.
     */
    private String getBugfixCategory(String type) {
        String bugfixCategory = type;
        switch (type) {
            case "WATER":
                bugfixCategory = "供水";
                break;
            case "LIGHT":
                bugfixCategory = "照明";
                break;
            case "ELECTRIC":
                bugfixCategory = "供电";
                break;
            case "ELEVATOR":
                bugfixCategory = "电梯";
                break;
            case "AIR_CONDITIONER":
                bugfixCategory = "空调";
                break;
            case "OTHER":
                bugfixCategory = "其他";
                break;
            default:
                break;
        }
        return bugfixCategory;
    }

    /**
     * Uses the same pattern for the order status: PENDING, HANDLING and PROCESSED get display
     * names, and any other value passes through unchanged.
     */
    private String getStatus(String status) {
        String repair_status = status;
        switch (status) {
            case "PENDING":
                repair_status = "待处理";
                break;
            case "HANDLING":
                repair_status = "处理中";
                break;
            case "PROCESSED":
                repair_status = "已处理";
                break;
            default:
                break;
        }
        return repair_status;
    }

    /**
     * Sets the bottom status text and icon and decides the three buttons. ARRANGING shows assign
     * and start. HANDLING shows finish only to the order's own user, and ASSIGNED shows start only
     * to that user. PROCESSED and unknown values show no buttons. For example, ASSIGNED with
     * mUserId 5 shows start to user 5 but hides it from user 7. This relies on setData having set
     * mUserId first.
     */
    private void setHandleStatus(String status) {
        String repair_status = status;
        // An unknown status keeps the raw text along with this accepted icon.
        int handleStatusIcon = R.mipmap.ic_accepted;
        boolean show_assign, show_handle, show_finish;
        show_assign = false;
        show_handle = false;
        show_finish = false;
        switch (status) {
            case "ARRANGING":
                repair_status = "正在安排服务人员";
                handleStatusIcon = R.mipmap.ic_accepted;
                show_assign = true;
                show_handle = true;
                show_finish = false;
                break;
            case "HANDLING":
                repair_status = "处理中......";
                handleStatusIcon = R.mipmap.ic_processing;
                show_assign = false;
                show_handle = false;
                show_finish = true;
                if (mUserId != PreferenceUtils.getInstance(this).getUserId())
                    show_finish = false;
                break;
            case "ASSIGNED":
                repair_status = "工单已分配";
                handleStatusIcon = R.mipmap.ic_allocated;
                show_assign = false;
                show_handle = true;
                show_finish = false;
                if (mUserId != PreferenceUtils.getInstance(this).getUserId())
                    show_handle = false;
                break;
            case "PROCESSED":
                repair_status = "处理完成";
                handleStatusIcon = R.mipmap.ic_complete;
                show_assign = false;
                show_handle = false;
                show_finish = false;
                break;
            default:
                break;
        }
        stvHandleStatus.setLeftBottomString(repair_status);
        stvHandleStatus.setLeftIcon(handleStatusIcon);
        // Applied after the switch, so for every status only accounts with this authority see the
        // assign button.
        if (!PreferenceUtils.getInstance(this).isUserAccountAuthority())
            show_assign = false;
        Log.d(TAG, "show_assign:" + show_assign + ",show_handle:" + show_handle + ",show_finish:" + show_finish);
        btnAssign.setVisibility(show_assign ? View.VISIBLE : View.GONE);
        btnHandle.setVisibility(show_handle ? View.VISIBLE : View.GONE);
        btnHandleSuccess.setVisibility(show_finish ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initData() {
        mPresenter.getData(mBugfixId);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void networkDisconnected() {

    }

    @Override
    protected void onRightClick(View view) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void networkError() {

    }

    /**
     * Opens the full-screen photo preview at the tapped position, with all of the adapter's image
     * paths copied into a new list.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //图片浏览
        ArrayList<String> list=new ArrayList<>();
        list.addAll(adapter.getData());
        Intent photoPickerPreviewIntent = new BGAPhotoPreviewActivity.IntentBuilder(this)
                .previewPhotos(list)
                .currentPosition(position)
                .build();
        startActivity(photoPickerPreviewIntent);
    }

    @OnClick({R.id.btn_assign, R.id.btn_handle, R.id.btn_handle_success})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_assign:
                //分配维修
                Log.d(TAG, "分配报修");
                // Passes the order id as an int extra under "bugfixId".
                Intent intent = new Intent(this,AssignAcvitity.class);
                intent.putExtra("bugfixId",mBugfixId);
                startActivity(intent);
                break;
            case R.id.btn_handle:
                //处理维修
                Log.d(TAG, "处理报修");
                // Start and finish are sent with the logged-in user's id, the same id that
                // setHandleStatus compares mUserId against.
                mPresenter.getDataStart(mBugfixId, "START",PreferenceUtils.getInstance(this).getUserId());
                break;
            case R.id.btn_handle_success:
                //完成维修
                Log.d(TAG, "报修完成");
                mPresenter.getDataOver(mBugfixId, "OVER",PreferenceUtils.getInstance(this).getUserId());
                break;
        }
    }

    @Override
    public void setDataStart(BaseBean baseBean) {
        mPresenter.getData(mBugfixId);
    }

    @Override
    public void setDataOver(BaseBean baseBean) {
        mPresenter.getData(mBugfixId);
    }

    @Override
    public void setData(BugfixDetail message) {
        // Only the first entry of the returned list is shown; an empty list throws
        // IndexOutOfBoundsException.
        BugfixDetail.DataBean dataBean = message.getData().get(0);
        // mUserId is set here, before setHandleStatus runs at the end of this method, because its
        // ownership checks read it.
        if (dataBean.getUser() != null)
            mUserId = dataBean.getUser().getId();
        Log.d(TAG, "mUserId:" + mUserId + "userId:" + PreferenceUtils.getInstance(this).getUserId());
        //根据报修类型，展示不同信息
        if (dataBean.getBugfixType().equals("PUBLIC")) {
            //公共报修
            stvCategory.setRightString("公共报修");
            // Public orders show the creation time and category and hide the contact rows; the
            // else branch, used for every other type, swaps these two sets.
            stvTime.setVisibility(View.VISIBLE);
            stvFixType.setVisibility(View.VISIBLE);
            stvTime.setRightString(dataBean.getDateCreated());
            stvFixType.setRightString(getBugfixCategory(dataBean.getBugfixCategory()));
            stvContact.setVisibility(View.GONE);
            stvPhone.setVisibility(View.GONE);
            stvTimeAppointment.setVisibility(View.GONE);

        } else {
            //个人报修
            stvCategory.setRightString("个人报修");
            stvTime.setVisibility(View.GONE);
            stvFixType.setVisibility(View.GONE);
            stvContact.setVisibility(View.VISIBLE);
            stvPhone.setVisibility(View.VISIBLE);
            stvTimeAppointment.setVisibility(View.VISIBLE);
            stvContact.setRightString(dataBean.getSocialMember().getName());
            stvPhone.setRightString(dataBean.getSocialMember().getPhoneNumber());

            // The appointment is a millisecond time, shown as yy-MM-dd HH:mm.
            stvTimeAppointment.setRightString(DateUtils.timeMillisToDate(dataBean.getAppointment(), "yy-MM-dd HH:mm"));
        }
        stvStatus.setRightString(getStatus(dataBean.getStatus()));
        etRepair.setText(dataBean.getDescription());
        // An unknown handle status shows the raw status text in place of a name.
        String username;
        // Picks the name for the top line: the order's user for HANDLING and PROCESSED, the
        // assigner for ASSIGNED, and a fixed accepted message for ARRANGING.
        switch (dataBean.getHandleStatus()) {
            case "ARRANGING":
                username = "报修已接受";
                break;
            case "HANDLING":
                //处理中
                username = dataBean.getUser().getName();
                break;
            case "ASSIGNED":
                username = dataBean.getAssigner().getName();
                break;
            case "PROCESSED":
                username = dataBean.getUser().getName();
                break;
            default:
                username = dataBean.getHandleStatus();
                break;
        }

        stvHandleStatus.setLeftTopString(username);
        stvHandleStatus.setRightTopString(dataBean.getLastUpdated());
        // Runs after the top line is set, and writes the bottom text, the icon and the button
        // visibility from the same handle status.
        setHandleStatus(dataBean.getHandleStatus());
        mImagesAdapter.setNewData(dataBean.getImages());
    }
}
