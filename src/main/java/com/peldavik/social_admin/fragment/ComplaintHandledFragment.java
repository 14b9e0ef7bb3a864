/*
 * Lists complaints with status PROCESSED for the stored social and user IDs and opens a detail
 * page when one is tapped. initUi sets up the RecyclerView and adapter and creates and attaches
 * the presenter, which initData needs before it can request data. The presenter answers through
 * setData or networkError. setData turns each advice into a NewsMessageBean with member, handler
 * and callback details and shows a placeholder when there are none.
 */
package com.peldavik.social_admin.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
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

public class ComplaintHandledFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, AdviceListContract.View {
  @BindView(R.id.rv_news)
  RecyclerView rv_news;
  /**
   * Set in onCreateView and released in onDestroyView.
   */
  Unbinder unbinder;

  String TAG = ComplaintHandledFragment.class.getSimpleName();


  private ComplaintAdapter mAdapter;
  private AdviceListPresenter<ComplaintHandledFragment> mPresenter;


  @Override
  protected int getLayoutResId() {
    return R.layout.activity_complaint_unhandle;
  }

  @Override
  public void openActivityOnTokenExpire() {

  }

  @Override
  public void networkError() {
    // Replaces the adapter's empty view with a retry view; a tap on refresh repeats initData's
    // request.
    View view = LayoutInflater.from(rv_news.getContext()).inflate(R.layout.item_network_error_view, rv_news, false);
    view.findViewById(R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Same IDs and status as initData, so both places must change together.
        int socialId = PreferenceUtils.getInstance(getContext()).getSocialId();
        int userId = PreferenceUtils.getInstance(getContext()).getUserId();
        String status = "PROCESSED";

        mPresenter.getData(socialId, userId, status);
      }
    });
    mAdapter.setEmptyView(view);
  }

  @Override
  protected void initUi() {
    //1.RecyclerView
    rv_news.setLayoutManager(new LinearLayoutManager(getContext()));
    rv_news.addItemDecoration(new LinearDividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
    //2.创建适配器
    mAdapter = new ComplaintAdapter();
    //3.绑定适配器
    rv_news.setAdapter(mAdapter);
    //4.请求数据
    mPresenter = new AdviceListPresenter<ComplaintHandledFragment>();
    // Attaching lets the presenter report back through setData and networkError.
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
    String status = "PROCESSED";

    mPresenter.getData(socialId, userId, status);
  }

  @Override
  protected void setUp(View view) {

  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    Bundle bundle = new Bundle();
    // Adapter data is the NewsMessageBean list from setData; the id is passed as a string under
    // the key id.
    bundle.putString("id", String.valueOf(((NewsMessageBean) adapter.getData().get(position)).getId()));
    start(RoutePage.PAGE_COMPLAINT_DETAIL, bundle);
  }

  /**
   * 展示数据请求的数据
   */
  @Override
  public void setData(AdviceListBean adviceListBean) {
    List<NewsMessageBean> mDatas = new ArrayList<>();
    // Each advice must carry a social member and a user, since their names and phone number are
    // read without checks.
    for (int i = 0; i < adviceListBean.getData().getAdvices().size(); i++) {
      int id = adviceListBean.getData().getAdvices().get(i).getId();
      String portrait = adviceListBean.getData().getAdvices().get(i).getPortrait();
      String title = adviceListBean.getData().getAdvices().get(i).getSocialMember().getName();
      String date = adviceListBean.getData().getAdvices().get(i).getDateCreated();
      String content = adviceListBean.getData().getAdvices().get(i).getDescription();
      String phoneNumber = adviceListBean.getData().getAdvices().get(i).getSocialMember().getPhoneNumber();
      //图片
      ArrayList<String> images = adviceListBean.getData().getAdvices().get(i).getImages();

      //是否回访
      boolean callBack = adviceListBean.getData().getAdvices().get(i).isCallback();
      //处理人
      String userName = adviceListBean.getData().getAdvices().get(i).getUser().getName();
      //处理意见
      String remarks = adviceListBean.getData().getAdvices().get(i).getRemarks();
      //处理时间
      String dateUpdate = adviceListBean.getData().getAdvices().get(i).getLastUpdated();


      NewsMessageBean messageBean = new NewsMessageBean(id, portrait, title, date, content, phoneNumber, images, callBack, userName, remarks, dateUpdate);
      mDatas.add(messageBean);
    }
    // The empty view is set before setNewData, so an empty list shows the no-complaint image.
    if (mDatas.size() == 0) {
      View view = LayoutInflater.from(rv_news.getContext()).inflate(R.layout.item_empty_view, rv_news, false);
      ImageView empty_view_image = view.findViewById(R.id.empty_view_image);
      empty_view_image.setBackgroundResource(R.mipmap.ic_no_complait);
      mAdapter.setEmptyView(view);
    }

    mAdapter.setNewData(mDatas);


  }

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View rootView = super.onCreateView(inflater, container, savedInstanceState);
    // Binds rv_news in the view that the base class inflates from getLayoutResId.
    unbinder = ButterKnife.bind(this, rootView);
    return rootView;

  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // unbind nulls rv_news, and a second call throws IllegalStateException.
    unbinder.unbind();
  }
}
