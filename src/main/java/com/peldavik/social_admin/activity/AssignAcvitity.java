/*
 * Picks a member of the same social group to take over a bugfix item, then sends the assignment. A
 * ContactPresenter loads the contacts and hands them back through setData. That list drops the
 * signed-in user, is sorted by department and is shared by the adapter and the header decoration.
 * A row tap marks that contact as the only one chosen and shows the "完成" top-bar action. That
 * action calls the AssignPresenter, whose success callback shows a tip and closes the screen.
 */
package com.peldavik.social_admin.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peldavik.common.utils.PreferenceUtils;
import com.peldavik.social_admin.R;
import com.peldavik.social_admin.adapter.AssignAdapter;
import com.peldavik.social_admin.bean.BaseBean;
import com.peldavik.social_admin.bean.ContactBean;
import com.peldavik.social_admin.bean.JsonContactBean;
import com.peldavik.social_admin.decoration.LinearDividerItemDecoration;
import com.peldavik.social_admin.presenter.AssignContract;
import com.peldavik.social_admin.presenter.AssignPresenter;
import com.peldavik.social_admin.presenter.ContactContract;
import com.peldavik.social_admin.presenter.ContactPresenter;
import com.peldavik.social_admin.view.SuspensionDecoration;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@SuppressWarnings("all")
public class AssignAcvitity extends BaseTopBarActivity implements BaseQuickAdapter.OnItemClickListener, ContactContract.View, AssignContract.View {
    private static final int REQUEST_CODE_ASSIGN = 0x0001;
    @BindView(R.id.rv_contact)
    RecyclerView rv_contact;

    private List<ContactBean> mDatas;
    private AssignAdapter mAdapter;
    private ContactPresenter<AssignAcvitity> mPresenter;
    private SuspensionDecoration mDecoration;
    private AssignPresenter<AssignAcvitity> mAssignPresenter;
     /**
      * The target item id comes from the launching intent, and the chosen contact's id and name
      * come from the last row tapped.
      */
     int mBugfixId;
     int mAssignedUserId;
     String mAssignedUserName;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_contact;
    }

    @Override
    public void openActivityOnTokenExpire() {

    }

    @Override
    public void networkError() {
        // The error layout becomes the adapter's empty view, so it only shows while the list has
        // no rows; it is inflated with attachToRoot false because the adapter places it.
        View errorView = LayoutInflater.from(rv_contact.getContext()).inflate(R.layout.item_network_error_view, rv_contact, false);
        mAdapter.setEmptyView(errorView);
    }

    @Override
    protected void initUi() {
        setTopBarTitle("分配");
        // The value is -1 when the launching intent carries no "bugfixId" extra.
        mBugfixId = getIntent().getIntExtra("bugfixId", -1);
        rv_contact.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AssignAdapter();


        // mDatas has not been filled at this point; setData later passes the built list to the
        // decoration through setmDatas.
        mDecoration = new SuspensionDecoration(this, mDatas);
        rv_contact.addItemDecoration(mDecoration);
        rv_contact.addItemDecoration(new LinearDividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        rv_contact.setAdapter(mAdapter);

        mPresenter = new ContactPresenter<>();
        // Attaching before initData requests contacts lets the presenter call back into setData or
        // networkError on this view.
        mPresenter.onAttach(this);

        mAssignPresenter = new AssignPresenter<>();
        mAssignPresenter.onAttach(this);
    }

    @Override
    protected void initData() {
        int socialId = PreferenceUtils.getInstance(this).getSocialId();
        mPresenter.getData(socialId);
    }

    @Override
    protected void setListener() {
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void networkDisconnected() {

    }

    @Override
    protected void onRightClick(View view) {
        int socialId = PreferenceUtils.getInstance(this).getSocialId();
        int assigningUserId = PreferenceUtils.getInstance(this).getUserId();
        // mAssignedUserId stays 0 until a row is tapped; onItemClick is the only place that sets
        // the "完成" text.
        mAssignPresenter.getDataAssign(socialId, assigningUserId, mAssignedUserId, mBugfixId);
    }

    @Override
    public void setData(JsonContactBean jsonContactBean) {
        //把数据填充进集合中
        mDatas = new ArrayList<>();
        // Every entry except the signed-in user becomes a row, so a person cannot be assigned to
        // themselves; with user id 7 and entries 3, 7 and 9, only 3 and 9 are kept.
        for (int i = 0; i < jsonContactBean.getData().size(); i++) {
            int id = jsonContactBean.getData().get(i).getUser().getId();
            if (id != PreferenceUtils.getInstance(this).getUserId()) {
                String title = jsonContactBean.getData().get(i).getSocialAdminDepartment().getDepartment();
                String portrait = jsonContactBean.getData().get(i).getUser().getPortrait();
                String name = jsonContactBean.getData().get(i).getUser().getName();
                String phoneNumber = jsonContactBean.getData().get(i).getUser().getPhoneNumber();
                mDatas.add(new ContactBean(id, title, portrait, name, phoneNumber));
            }
        }
        //对数据正序排序
        Collections.sort(mDatas, new Comparator<ContactBean>() {
            @Override
            public int compare(ContactBean o1, ContactBean o2) {
                return o1.getSuspensionTitle().compareTo(o2.getSuspensionTitle());
            }
        });
        // The adapter and the decoration get the same list instance, so adapter positions index
        // mDatas directly, as onItemClick relies on.
        mAdapter.setNewData(mDatas);
        mDecoration.setmDatas(mDatas);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The previous choice is cleared before the tapped row is checked, which keeps at most one
        // contact selected.
        for (ContactBean datum : mDatas) {
            datum.setChecked(false);
        }
        mDatas.get(position).setChecked(true);
        mAdapter.notifyDataSetChanged();
        mAssignedUserId = mDatas.get(position).getId();
        mAssignedUserName = mDatas.get(position).getName();
        // The right-hand text is wired to onRightClick by BaseTopBarActivity, so the tap that
        // shows it also enables sending the assignment.
        setRightText("完成");
    }

    @Override
    public void setDataAssign(BaseBean baseBean) {
        QMUITipDialog tipDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                .setTipWord("分配成功")
                .create();
        tipDialog.show();
        // Posting on the list view runs the dismiss and finish on the UI thread 1500 ms later,
        // which leaves the success tip visible before the screen closes.
        rv_contact.postDelayed(new Runnable() {
            @Override
            public void run() {
                tipDialog.dismiss();
                finish();
            }
        }, 1500);
    }
}
