/*
 * Shows the complaints whose status is "PENDING". initData reads the social and user ids from
 * PreferenceUtils and asks AdviceListPresenter for that list. The presenter answers through
 * setData on success or networkError on failure. setData turns each advice into a NewsMessageBean
 * row for ComplaintAdapter, and tapping a row opens the complaint detail page for that row's id.
 * initData and the retry button both call mPresenter, which only initUi creates and attaches, so
 * initUi has to run before either of them.
 */
package com.peldavik.social_admin.fragment;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peldavik.common.base.BaseFragment;
import com.peldavik.common.utils.PreferenceUtils;
import com.peldavik.social_admin.R;
import com.peldavik.social_admin.adapter.ComplaintAdapter;
import com.peldavik.social_admin.bean.AdviceListBean;
import com.peldavik.social_admin.bean.NewsMessageBean;
import com.peldavik.social_admin.decoration.LinearDividerItemDecoration;
import com.peldavik.social_admin.presenter.AdviceListContract;
import com.peldavik.social_admin.presenter.AdviceListPresenter;
import com.peldavik.social_admin.utils.RoutePage;

import java.util.ArrayList;
import java.util.List;

public class ComplaintUnHandleFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener,
        AdviceListContract.View {
    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView releases it, which sets
     * rv_news back to null.
     */
    Unbinder unbinder;
    @BindView(R.id.rv_news)
    RecyclerView rv_news;
    private ComplaintAdapter mAdapter;
    /**
     * Attached to this fragment in initUi, so its results come back through setData and
     * networkError.
     */
    private AdviceListPresenter<ComplaintUnHandleFragment> mPresenter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_complaint_unhandle;
    }

    @Override
    public void openActivityOnTokenExpire() {

    }

    @Override
    public void networkError() {
        // The view is inflated against rv_news for its layout params but not attached, because the
        // adapter shows it as the empty view in place of the rows.
        View view = LayoutInflater.from(rv_news.getContext()).inflate(R.layout.item_network_error_view, rv_news, false);
        view.findViewById(R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int socialId = PreferenceUtils.getInstance(getContext()).getSocialId();
                int userId = PreferenceUtils.getInstance(getContext()).getUserId();
                // Uses the same status as initData, so the retry fetches the same pending list
                // that failed.
                String status = "PENDING";
                mPresenter.getData(socialId,userId,status);
            }
        });
        mAdapter.setEmptyView(view);
    }

    @Override
    protected void initUi() {
        rv_news.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_news.addItemDecoration(new LinearDividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        mAdapter = new ComplaintAdapter();
        rv_news.setAdapter(mAdapter);

        mPresenter = new AdviceListPresenter<ComplaintUnHandleFragment>();
        // Passing this gives the presenter the view it calls back into, so this must happen before
        // any getData call.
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
        String status = "PENDING";
        mPresenter.getData(socialId,userId,status);
    }

    @Override
    protected void setUp(View view) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds rv_news to the root view returned by the base class; until this runs, rv_news is
        // null.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // The cast holds because setData fills the adapter only with NewsMessageBean items; the
        // detail page reads the id as a String under the key "id".
        bundle.putString("id",String.valueOf(((NewsMessageBean)adapter.getData().get(position)).getId()));
        start(RoutePage.PAGE_COMPLAINT_DETAIL,bundle);
    }

    @Override
    public void setData(AdviceListBean adviceListBean) {
        // A new list is built on each call and then passed to setNewData, so a reload replaces the
        // rows rather than adding to them.
        List<NewsMessageBean> mDatas = new ArrayList<>();
        for (int i = 0; i < adviceListBean.getData().getAdvices().size(); i++) {
            int id = adviceListBean.getData().getAdvices().get(i).getId();
            String portrait = adviceListBean.getData().getAdvices().get(i).getPortrait();
            // The row title is the name of the member who filed the complaint, and the phone
            // number comes from that same member.
            String title = adviceListBean.getData().getAdvices().get(i).getSocialMember().getName();
            String date = adviceListBean.getData().getAdvices().get(i).getDateCreated();

            String content = adviceListBean.getData().getAdvices().get(i).getDescription();
            String phoneNumber = adviceListBean.getData().getAdvices().get(i).getSocialMember().getPhoneNumber();
            ArrayList<String> images = adviceListBean.getData().getAdvices().get(i).getImages();
            NewsMessageBean messageBean = new NewsMessageBean(id,portrait, title, date,content,phoneNumber,images,false,null,null,null);
            mDatas.add(messageBean);
        }
        // For example, a response with zero advices leaves mDatas empty, so the "no complaint"
        // image is installed as the empty view before setNewData shows the empty list.
        if (mDatas.size() == 0){
            View view = LayoutInflater.from(rv_news.getContext()).inflate(R.layout.item_empty_view, rv_news, false);
            ImageView empty_view_image = view.findViewById(R.id.empty_view_image);
            empty_view_image.setBackgroundResource(R.mipmap.ic_no_complait);
            mAdapter.setEmptyView(view);
        }
        mAdapter.setNewData(mDatas);


    }
}
