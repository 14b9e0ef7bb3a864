/*
 * Lists notices in a RecyclerView inside a pull-to-refresh layout with load-more turned off.
 * initUi builds the list, its two decorations and the presenter. initData asks NoticeListPresenter
 * for the notices, and the answer arrives in setData or networkError. Tapping a row opens the
 * detail screen with that notice as a parcelable. The top-bar image opens the screen for adding a
 * notice.
 */
package com.peldavik.social_admin.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peldavik.social_admin.R;
import com.peldavik.social_admin.adapter.CommunityAdapter;
import com.peldavik.social_admin.bean.NoticeListBean;
import com.peldavik.social_admin.decoration.LinearDividerItemDecoration;
import com.peldavik.social_admin.presenter.NoticeListContract;
import com.peldavik.social_admin.presenter.NoticeListPresenter;
import com.peldavik.social_admin.utils.RoutePage;
import com.peldavik.social_admin.view.SuspensionDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

@Route(path = RoutePage.PAGE_NOTICE)
public class NoticeManagerActivity extends BaseTopBarActivity implements BaseQuickAdapter.OnItemClickListener, NoticeListContract.View, OnRefreshListener {
    @BindView(R.id.rv_community)
    RecyclerView rvCommunity;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * Holds the notice beans shown in the list. onItemClick reads its data back by position.
     */
    private CommunityAdapter mAdapter;

    private NoticeListPresenter<NoticeManagerActivity> mPresenter;
    /**
     * Kept as a field because setData must give it the same list the adapter shows.
     */
    private SuspensionDecoration mDecoration;

    private String TAG = NoticeManagerActivity.class.getSimpleName();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_work_notice;
    }


    @Override
    protected void initUi() {
        setTopBarTitle(R.string.work_name_notice_manager);
        setRightImg(R.mipmap.ic_add_notice);
        // Two decorations are stacked: a vertical divider and the suspension decoration that
        // receives the data in setData.
        rvCommunity.setLayoutManager(new LinearLayoutManager(this));
        rvCommunity.addItemDecoration(new LinearDividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        rvCommunity.addItemDecoration(mDecoration = new SuspensionDecoration(this));
        mAdapter = new CommunityAdapter();
        rvCommunity.setAdapter(mAdapter);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        // Only the pull-down header is enabled. There is no paging at the bottom.
        refreshLayout.setEnableLoadMore(false);
        mPresenter = new NoticeListPresenter<>();
        // Attaches this activity as the view that receives setData and networkError.
        mPresenter.onAttach(this);
    }

    @Override
    protected void initData() {
        // Starts the first load. Results come back asynchronously through setData or networkError.
        mPresenter.getData();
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
        // Opens the route declared by NoticeAddActivity.
        start(RoutePage.PAGE_NOTICE_ADD);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's current data, and the cast relies on every item being
        // a NoticeListBean.DataBean.
        NoticeListBean.DataBean bean = (NoticeListBean.DataBean) adapter.getData().get(position);
        Bundle bundle = new Bundle();
        // The "notice" key is the one NoticeDetailActivity reads in initData.
        bundle.putParcelable("notice", bean);
        Log.d(TAG, "portrait:"+bean.getUser().getPortrait());
        start(RoutePage.PAGE_NOTICE_DETAIL, bundle);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void setData(NoticeListBean noticeListBean) {
        // The no-notice picture is installed as the empty view only when the list is empty. It
        // replaces a network-error view that an earlier failed load may have left.
        if (noticeListBean.getData().size() == 0) {
            View view = LayoutInflater.from(rvCommunity.getContext()).inflate(R.layout.item_empty_view, rvCommunity, false);
            ((ImageView) view.findViewById(R.id.empty_view_image)).setImageResource(R.mipmap.ic_no_notice);
            mAdapter.setEmptyView(view);
        }
        // New data replaces the adapter's list as a whole.
        mAdapter.setNewData(noticeListBean.getData());
        // The decoration gets the same list so its drawing stays aligned with the rows.
        mDecoration.setmDatas(noticeListBean.getData());
    }

    @Override
    public void networkError() {
        // On failure, the empty view becomes an error view whose refresh button calls getData
        // again. A later non-empty result then shows the rows instead.
        View view = LayoutInflater.from(rvCommunity.getContext()).inflate(R.layout.item_network_error_view, rvCommunity, false);
        view.findViewById(R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getData();
            }
        });
        mAdapter.setEmptyView(view);
    }
}
