/*
 * Lists repair requests in the "PROCESSED" state for the community and user stored in
 * PreferenceUtils. initUi sets up the RecyclerView, RepairAdapter and BugfixPresenter. initData
 * and the retry button ask the presenter for data, and the presenter answers through setData or
 * networkError, which fill the adapter or give it an empty view. Tapping a row opens the repair
 * detail page. setListener and initData use fields that only initUi assigns, so initUi must run
 * before them.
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

/**
 * @Description: 报修界面
 */
public class ProcessedRepairFragment extends BaseFragment implements
        BaseQuickAdapter.OnItemClickListener, BugfixContract.View {

    @BindView(R.id.rv_news)
    RecyclerView rv_news;

    private RepairAdapter mAdapter;
    private BugfixPresenter<ProcessedRepairFragment> mPresenter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_repair;
    }

    @Override
    public void openActivityOnTokenExpire() {

    }

    /**
     * 一般作为显示网络错误视图
     */
    @Override
    public void networkError() {
        // Inflated against rv_news only for its layout params (attachToRoot false); the adapter
        // shows it as its empty view while it holds no rows.
        final View itemNetworkErrorView = LayoutInflater.from(rv_news.getContext()).inflate(R.layout.item_network_error_view, rv_news, false);
        itemNetworkErrorView.findViewById(R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ids are read afresh at tap time, and the status must match the "PROCESSED" used
                // in initData so a retry reloads the same list.
                int socialId = PreferenceUtils.getInstance(getContext()).getSocialId();
                int userId = PreferenceUtils.getInstance(getContext()).getUserId();
                mPresenter.getData(socialId, userId, "PROCESSED");
            }
        });
        mAdapter.setEmptyView(itemNetworkErrorView);

    }

    @Override
    protected void initUi() {

        rv_news.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_news.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // super zeroes outRect first, so every item, the first included, gets only a top
                // gap of R.dimen.x1 pixels.
                outRect.top = getResources().getDimensionPixelSize(R.dimen.x1);
            }
        });

        mAdapter = new RepairAdapter();
        rv_news.setAdapter(mAdapter);

        mPresenter = new BugfixPresenter<>();
        mPresenter.onAttach(this);

    }

    @Override
    protected void setListener() {
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {

        int socialId = PreferenceUtils.getInstance(getContext()).getSocialId();
        int userId = PreferenceUtils.getInstance(getContext()).getUserId();
        mPresenter.getData(socialId, userId, "PROCESSED");

    }

    @Override
    protected void setUp(View view) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();

        // The cast holds because only setData fills this adapter, with BugfixsBean rows. The
        // record goes into the bundle whole under "repair_detail", and its id again as a string
        // under "id", so id 42 becomes "42".
        BugfixBean.DataBean.BugfixsBean message = (BugfixBean.DataBean.BugfixsBean) adapter.getData().get(position);
        bundle.putParcelable("repair_detail", message);
        bundle.putString("id", String.valueOf(message.getId()));
        start(RoutePage.PAGE_REPAIR_DETAIL, bundle);

    }

    @Override
    public void setData(BugfixBean bugfixBean) {

        // Assumes getData() and getBugfixs() are non-null. An empty list gets the no-repair empty
        // view before setNewData, replacing any network-error view set earlier; a non-empty list
        // keeps the old empty view, but the adapter hides it while rows exist.
        if (bugfixBean.getData().getBugfixs().size() == 0) {
            View itemEmptyView = LayoutInflater.from(rv_news.getContext()).inflate(R.layout.item_empty_view, rv_news, false);
            ImageView empty_view_image = itemEmptyView.findViewById(R.id.empty_view_image);
            empty_view_image.setImageResource(R.mipmap.ic_no_repair);
            mAdapter.setEmptyView(itemEmptyView);
        }
        mAdapter.setNewData(bugfixBean.getData().getBugfixs());

    }
}
