/*
 * Shows one complaint's details to an administrator, who can either open the handling screen or
 * see who already handled it. initUi reads the complaint id from the launching intent as a string,
 * creates the presenter and sets up a three-column photo grid. initData then asks the presenter
 * for that id, and the presenter answers through setData. setData fills the header, text and
 * photos from the first record, then shows either the handler block or the handle button,
 * depending on whether a user is attached. The id and phone number it keeps are used later by the
 * button click and the phone icon click.
 */
package com.peldavik.social_admin.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.SuperButton;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peldavik.common.utils.AndroidUtils;
import com.peldavik.social_admin.R;
import com.peldavik.social_admin.adapter.RepairDetailImagesAdapter;
import com.peldavik.social_admin.bean.ComplaitDetailBean;
import com.peldavik.social_admin.presenter.ComplaintDetailContract;
import com.peldavik.social_admin.presenter.ComplaintDetailPresenter;
import com.peldavik.social_admin.utils.RoutePage;

import java.util.ArrayList;
import java.util.List;

@Route(path = RoutePage.PAGE_COMPLAINT_DETAIL)
public class ComplaintDetailActivity extends BaseTopBarActivity implements BaseQuickAdapter.OnItemClickListener, ComplaintDetailContract.View {
    @BindView(R.id.btn_handle_result)
    SuperButton btn_handle_result;
    /**
     * Holds the complainant's phone number copied in setData; the dial click reads it, so it only
     * has a value after data has arrived.
     */
    String phoneNumber;
    String title;
    String date;
    String content;
    /**
     * Complaint id parsed in initUi. It stays 0 when the intent has no "id" extra, and it serves
     * both as the request key and as the value passed to the result screen.
     */
    int id;
    List<String> images;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.rv_photos)
    RecyclerView rvPhotos;
    @BindView(R.id.iv_manager)
    ImageView ivManager;
    @BindView(R.id.ll_manager)
    LinearLayout llManager;
    @BindView(R.id.tv_social_member_name)
    TextView tvTitle;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.iv_manager_user)
    ImageView ivManagerUser;
    @BindView(R.id.ll_manager_user)
    LinearLayout llManagerUser;
    @BindView(R.id.tv_social_member_name_user)
    TextView tvSocialMemberNameUser;
    @BindView(R.id.iv_time_number_user)
    TextView ivTimeNumberUser;
    @BindView(R.id.tv_callback_user)
    TextView tvCallbackUser;
    @BindView(R.id.tv_remarks_user)
    TextView tvRemarksUser;
    @BindView(R.id.cl_user)
    ConstraintLayout clUser;
    private ComplaintDetailPresenter<ComplaintDetailActivity> mPresenter;
    private RepairDetailImagesAdapter mImagesAdapter;
    String portrait;
    String userName;
    boolean callback;
    String dateUpdate;
    String remarks;

    @OnClick({R.id.btn_handle_result})
    public void service(View view) {
        switch (view.getId()) {
            case R.id.btn_handle_result:
                Bundle bundle = new Bundle();
                bundle.putInt("id", id);
                start(RoutePage.PAGE_COMPLAINT_DETAIL_RESULT, bundle);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_complaint_detail;
    }

    @Override
    protected void initUi() {
        setTopBarTitle(R.string.title_activity_complaint_detail);
        mPresenter = new ComplaintDetailPresenter<>();
        mPresenter.onAttach(this);
        mImagesAdapter = new RepairDetailImagesAdapter();
        rvPhotos.setLayoutManager(new GridLayoutManager(this, 3));
        rvPhotos.setAdapter(mImagesAdapter);
        mImagesAdapter.setOnItemClickListener(this);
        // The extra arrives as a string and is parsed here. An empty or missing value keeps id at
        // 0, and a present value must be a decimal integer.
        String id_temp = getIntent().getStringExtra("id");
        if (!TextUtils.isEmpty(id_temp)) {
            id = Integer.valueOf(id_temp);
        }
    }

    @Override
    protected void initData() {
        // Runs with the id parsed in initUi; the result comes back through setData.
        mPresenter.getData(id);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void networkDisconnected() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ArrayList<String> list = new ArrayList<>();
        list.addAll(adapter.getData());
        Intent photoPickerPreviewIntent = new BGAPhotoPreviewActivity.IntentBuilder(this)
                .previewPhotos(list) // 当前预览的图片路径集合
                .currentPosition(position) // 当前预览图片的索引
                .build();
        startActivity(photoPickerPreviewIntent);
    }

    @Override
    public void networkError() {

    }

    @Override
    public void setData(ComplaitDetailBean complaitDetailBean) {

        ComplaitDetailBean.DataBean dataBean = complaitDetailBean.getData().get(0);
        portrait = dataBean.getPortrait();
        title = dataBean.getSocialMember().getName();
        date = dataBean.getDateCreated();
        phoneNumber = dataBean.getSocialMember().getPhoneNumber();
        content = dataBean.getDescription();
        images = dataBean.getImages();
        // A non-empty portrait URL is loaded cropped to a circle; an empty or null one falls back
        // to the bundled portrait resource, which is shown uncropped.
        if (!TextUtils.isEmpty(portrait)) {
            Glide.with(mContext).load(portrait).apply(RequestOptions.circleCropTransform()).into(ivManager);
        } else {
            Glide.with(mContext).load(R.mipmap.ic_portrait).into(ivManager);
        }
        tvTitle.setText(title);
        tvDate.setText(date);
        tvContent.setText(content);
        // setNewData replaces the grid contents, so a repeated setData shows the latest images
        // instead of appending them.
        mImagesAdapter.setNewData(images);

        // An attached user means the complaint is already handled: the handle button is hidden and
        // the handler block shows name, follow-up state, last update time and remarks. Otherwise
        // the block is hidden and the button shown, so exactly one of the two is visible.
        if (AndroidUtils.checkNotNull(dataBean.getUser())) {

            btn_handle_result.setVisibility(View.GONE);
            clUser.setVisibility(View.VISIBLE);

            userName = dataBean.getUser().getName();
            callback = dataBean.isCallback();
            dateUpdate = dataBean.getLastUpdated();
            remarks = dataBean.getRemarks();

            tvSocialMemberNameUser.setText(userName);
            // callback true selects the "processed, followed up" label and false the "processed,
            // not followed up" label.
            tvCallbackUser.setText(callback ? "已处理 已回访" : "已处理 未回访");
            ivTimeNumberUser.setText(dateUpdate);
            tvRemarksUser.setText(remarks);
        } else {
            btn_handle_result.setVisibility(View.VISIBLE);
            clUser.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.iv_phone_number)
    public void onViewClicked() {
        //调起系统拨号界面
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    protected void onRightClick(View view) {

    }
}
