/*
 * Lists the pending repair requests for the user's community in a RecyclerView and opens a
 * request's detail page when it is tapped. initUi builds the list and attaches a BugfixPresenter
 * to this view. initData and the retry button ask the presenter for requests with status
 * "PENDING", using the community id and user id from PreferenceUtils. The reply arrives through
 * setData or networkError.
 */
package com.peldavik.social_admin.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peldavik.common.base.BaseFragment;
import com.peldavik.common.utils.PreferenceUtils;
import com.peldavik.social_admin.R;
import com.peldavik.social_admin.adapter.RepairAdapter;
import com.peldavik.social_admin.bean.BugfixBean;
import com.peldavik.social_admin.presenter.BugfixContract;
import com.peldavik.social_admin.presenter.BugfixPresenter;
import com.peldavik.social_admin.utils.RoutePage;

public class PendingRepairFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, BugfixContract.View {

    @BindView(R.id.rv_news)
    RecyclerView rv_news;

    private RepairAdapter mAdapter;
    private BugfixPresenter<PendingRepairFragment> mPresenter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_repair;
    }

    @Override
    public void openActivityOnTokenExpire() {

    }

    @Override
    public void networkError() {
        // Becomes the adapter's empty view, shown only while no rows are loaded. Its refresh
        // button repeats the initData request unchanged, so a successful reply reaches setData.
        View errorView = LayoutInflater.from(rv_news.getContext()).inflate(R.layout.item_network_error_view, rv_news, false);
        errorView.findViewById(R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int socialId = PreferenceUtils.getInstance(getContext()).getSocialId();
                int ownerId = PreferenceUtils.getInstance(getContext()).getUserId();
                mPresenter.getData(socialId, ownerId, "PENDING");
            }
        });
        mAdapter.setEmptyView(errorView);
    }

    @Override
    protected void initUi() {
        rv_news.setLayoutManager(new LinearLayoutManager(getContext()));
        // Every row, the first included, gets a top offset of the x1 dimension, which leaves a
        // thin gap above each item.
        rv_news.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = getResources().getDimensionPixelSize(R.dimen.x1);
            }
        });
        mAdapter = new RepairAdapter();
        rv_news.setAdapter(mAdapter);
        // Attached here so initData and the retry button have a presenter to call.
        mPresenter = new BugfixPresenter<>();
        mPresenter.onAttach(this);
    }

    @Override
    protected void setListener() {
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        // Relies on mPresenter from initUi, so initUi must run first.
        int socialId = PreferenceUtils.getInstance(getContext()).getSocialId();
        int ownerId = PreferenceUtils.getInstance(getContext()).getUserId();
        mPresenter.getData(socialId, ownerId, "PENDING");
    }

    @Override
    protected void setUp(View view) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // The adapter holds BugfixsBean items, so position indexes straight into its data. The
        // detail page receives the request id as a string under "id".
        BugfixBean.DataBean.BugfixsBean myBugfix = (BugfixBean.DataBean.BugfixsBean) adapter.getData().get(position);
        bundle.putString("id", String.valueOf(myBugfix.getId()));
        start(RoutePage.PAGE_REPAIR_DETAIL, bundle);
    }

    @Override
    public void setData(BugfixBean bugfixBean) {
        // getData() and its bugfix list must be non-null. The empty view is set before setNewData,
        // so an empty result shows the no-repair picture rather than a blank list. A non-empty
        // result leaves the earlier empty view unseen.
        if (bugfixBean.getData().getBugfixs().size() == 0) {
            View emptyView = LayoutInflater.from(rv_news.getContext()).inflate(R.layout.item_empty_view, rv_news, false);
            ImageView imgNoRepair = emptyView.findViewById(R.id.empty_view_image);
            imgNoRepair.setImageResource(R.mipmap.ic_no_repair);
            mAdapter.setEmptyView(emptyView);
        }
        mAdapter.setNewData(bugfixBean.getData().getBugfixs());
    }
}
