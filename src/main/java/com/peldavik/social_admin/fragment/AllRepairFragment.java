/*
 * Lists every repair request for the current community and user. initUi sets up the list, the
 * adapter and a BugfixPresenter, then initData reads the social id and user id from preferences
 * and calls getDataAll. The presenter answers through setData with the list, or through
 * networkError. Both paths install an empty view on the adapter, and tapping a row opens the
 * repair detail page with that row's id.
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

public class AllRepairFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, BugfixContract.View {

    @BindView(R.id.rv_news)
    RecyclerView rv_news;

    private RepairAdapter mAdapter;

    private BugfixPresenter<AllRepairFragment> mPresenter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_repair;
    }

    @Override
    protected void setUp(View view) {

    }

    /**
     * Shows an error view with a refresh button in place of the list. The adapter displays it only
     * while it holds no data.
     */
    @Override
    public void networkError() {
        View view = LayoutInflater.from(rv_news.getContext()).inflate(R.layout.item_network_error_view, rv_news, false);
        view.findViewById(R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the same two ids as initData, so a refresh repeats the original request.
                int socialId = PreferenceUtils.getInstance(getContext())
                        .getSocialId();
                int userId = PreferenceUtils.getInstance(getContext())
                        .getUserId();
                mPresenter.getDataAll(socialId, userId);
            }
        });
        mAdapter.setEmptyView(view);
    }

    @Override
    public void openActivityOnTokenExpire() {

    }

    @Override
    protected void initUi() {
        rv_news.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_news.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Gives every row, the first one included, a top gap of the x1 dimension, which
                // acts as the divider between repair cards.
                outRect.top = getResources().getDimensionPixelSize(R.dimen.x1);
            }
        });

        // The adapter must exist before setListener and setData use it, and the presenter must be
        // attached before initData calls getDataAll.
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
        int socialId = PreferenceUtils.getInstance(getContext())
                .getSocialId();
        int userId = PreferenceUtils.getInstance(getContext())
                .getUserId();
        mPresenter.getDataAll(socialId, userId);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // Gets the tapped item from the adapter's data, not from the original response, and passes
        // its numeric id as a string under the "id" key for the detail route.
        bundle.putString("id", String.valueOf(((BugfixBean.DataBean.BugfixsBean) adapter.getData().get(position)).getId()));
        start(RoutePage.PAGE_REPAIR_DETAIL, bundle);
    }

    @Override
    public void setData(BugfixBean bugfixBean) {
        // 空布局
        if (bugfixBean.getData().getBugfixs().size() == 0) {
            View view = LayoutInflater.from(rv_news.getContext()).inflate(R.layout.item_empty_view, rv_news, false);
            ((ImageView) view.findViewById(R.id.empty_view_image)).setImageResource(R.mipmap.ic_no_repair);
            mAdapter.setEmptyView(view);
        }
        // Replaces the whole list with this response, so a refresh does not add to the old rows.
        mAdapter.setNewData(bugfixBean.getData().getBugfixs());
    }

}
