/*
 * Shows one notice received as the parcelable extra "notice". It displays the author's portrait
 * cropped to a circle, the author's name, the creation date, the title, the description, at most
 * the first attached image, and a publisher line. All of the work happens in initData from that
 * single bean. The other lifecycle hooks are empty.
 */
package com.peldavik.social_admin.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.peldavik.social_admin.R;
import com.peldavik.social_admin.bean.NoticeListBean;
import com.peldavik.social_admin.utils.RoutePage;

/**
 * 通知详情界面
 */
@Route(path = RoutePage.PAGE_NOTICE_DETAIL)
public class NoticeDetailActivity extends BaseTopBarActivity {
    @BindView(R.id.iv_manager)
    ImageView ivManager;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_date_last)
    TextView tvDateLast;
    @BindView(R.id.tv_notice_title)
    TextView tvNoticeTitle;
    @BindView(R.id.tv_notice_content)
    TextView tvNoticeContent;
    @BindView(R.id.iv_notice_photo)
    ImageView ivNoticePhoto;
    @BindView(R.id.tv_publisher)
    TextView tvPublisher;
    @BindView(R.id.tv_date)
    TextView tvDate;

    String TAG = NoticeDetailActivity.class.getSimpleName();
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_notice_detail;
    }

    @Override
    protected void initUi() {
        setTopBarTitle(R.string.title_activity_work_notice_detail);

    }

    @Override
    protected void initData() {
        // The key must match the one NoticeManagerActivity puts in the bundle when an item is
        // tapped.
        NoticeListBean.DataBean bean = getIntent().getParcelableExtra("notice");
        Log.d(TAG, "portrait:"+bean.getUser().getPortrait());
        // Glide loads the portrait asynchronously and crops it to a circle before placing it in
        // the view.
        Glide.with(this).load(bean.getUser().getPortrait())
                .apply(RequestOptions.circleCropTransform())
                .into(ivManager);

        // The same creation date fills both tvDateLast near the author and tvDate at the bottom.
        tvDateLast.setText(bean.getDateCreated());
        tvName.setText(bean.getUser().getName());
        tvNoticeTitle.setText(bean.getTitle());
        tvNoticeContent.setText(bean.getDescription());
        // Only the first image is used. An empty list leaves the image view as the layout defines
        // it, and an empty first URL hides the view.
        if (bean.getImages().size() > 0) {
            String url = bean.getImages().get(0);
            if (TextUtils.isEmpty(url)) {
                ivNoticePhoto.setVisibility(View.GONE);
            } else {
                // Adjusting the bounds with a maximum height keeps the image's aspect ratio while
                // capping its height at the x200 dimension.
                ivNoticePhoto.setAdjustViewBounds(true);
                ivNoticePhoto.setMaxHeight(getResources().getDimensionPixelSize(R.dimen.x200));
                Glide.with(this).load(bean.getImages().get(0)).into(ivNoticePhoto);
            }
        }
        // The publisher is the sign when that is non-empty, otherwise the social name. For
        // example, a null sign shows the social name.
        tvPublisher.setText(!TextUtils.isEmpty(bean.getSign()) ? bean.getSign() : bean.getSocialName());
        tvDate.setText(bean.getDateCreated());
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
    public void networkError() {

    }
}
