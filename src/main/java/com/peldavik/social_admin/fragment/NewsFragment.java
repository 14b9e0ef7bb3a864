/*
 * Lists the current user's news messages in a vertical RecyclerView and opens a complaint or
 * repair page when one is tapped. initUi builds the list and attaches a NewsPresenter to this
 * view. initData and the retry button both ask the presenter for news using the community id and
 * user id kept in PreferenceUtils, and it answers through setNews or networkError. The presenter
 * is used from initUi until onDestroyView detaches it.
 */
package com.peldavik.social_admin.fragment;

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
import com.peldavik.social_admin.adapter.ComplaintAdapter;
import com.peldavik.social_admin.bean.NewsMessageBean;
import com.peldavik.social_admin.decoration.LinearDividerItemDecoration;
import com.peldavik.social_admin.presenter.NewsContract;
import com.peldavik.social_admin.presenter.NewsPresenter;
import com.peldavik.social_admin.utils.RoutePage;

import java.util.List;

public class NewsFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, NewsContract.View {

    @BindView(R.id.rv_news)
    RecyclerView rv_news;

    private ComplaintAdapter mAdapter;
    private NewsPresenter<NewsFragment> mPresenter;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_news;
    }

    @Override
    public void openActivityOnTokenExpire() {

    }

    @Override
    public void networkError() {
        // The adapter shows this view only while its data is empty. The refresh button repeats the
        // request made in initData, and the reply comes back through setNews.
        View errorView = LayoutInflater.from(rv_news.getContext()).inflate(R.layout.item_network_error_view, rv_news, false);
        errorView.findViewById(R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int socialId = PreferenceUtils.getInstance(getContext()).getSocialId();
                int ownerId = PreferenceUtils.getInstance(getContext()).getUserId();
                mPresenter.getNews(socialId, ownerId);
            }
        });
        mAdapter.setEmptyView(errorView);
    }

    @Override
    protected void initUi() {
        rv_news.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_news.addItemDecoration(new LinearDividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        mAdapter = new ComplaintAdapter();
        rv_news.setAdapter(mAdapter);
        mPresenter = new NewsPresenter<>();
        mPresenter.onAttach(this);
    }

    @Override
    protected void setListener() {
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        // Uses mPresenter, so initUi must have run first.
        int socialId = PreferenceUtils.getInstance(getContext()).getSocialId();
        int ownerId = PreferenceUtils.getInstance(getContext()).getUserId();
        mPresenter.getNews(socialId, ownerId);
    }

    @Override
    protected void setUp(View view) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.onDetach();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // The adapter holds NewsMessageBean items, so position indexes straight into its data. A
        // null title would throw at the equals check below.
        NewsMessageBean messageBean = (NewsMessageBean) adapter.getData().get(position);
        bundle.putString("title", messageBean.getTitle());
        // Only a title equal to this literal opens the complaint page. Every other title goes to
        // the repair page, and both pages get the title in the bundle under "title".
        if (messageBean.getTitle().equals("投诉"))
            start(RoutePage.PAGE_COMPLAINT, bundle);
        else
            start(RoutePage.PAGE_REPAIR, bundle);
    }

    @Override
    public void setNews(List<NewsMessageBean> news) {
        // news must not be null. The empty view is set before setNewData, so an empty list shows
        // the no-news picture instead of a blank list. A non-empty list leaves the earlier empty
        // view in place but unseen.
        if (news.size() == 0) {
            View emptyView = LayoutInflater.from(rv_news.getContext()).inflate(R.layout.item_empty_view, rv_news, false);
            ImageView imgNoNews = emptyView.findViewById(R.id.empty_view_image);
            imgNoNews.setBackgroundResource(R.mipmap.ic_no_repair);
            mAdapter.setEmptyView(emptyView);
        }
        mAdapter.setNewData(news);
    }
}
