/*
 * Binds community notice items into rows: the author's name, title, creation date and description
 * go into the row's text views. The author portrait is drawn as a circle.
 */
package com.peldavik.social_admin.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldavik.social_admin.R;
import com.peldavik.social_admin.bean.NoticeListBean;

public class CommunityAdapter extends BaseQuickAdapter<NoticeListBean.DataBean, BaseViewHolder> {
    public CommunityAdapter() {
        super(R.layout.item_community_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeListBean.DataBean item) {
        helper.setText(R.id.tv_manager, item.getUser().getName())
                .setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_date, item.getDateCreated())
                .setText(R.id.tv_content, item.getDescription());

        // An empty or null portrait URL falls back to the bundled property manager icon, and that
        // fallback is loaded without the circle crop.
        if (!TextUtils.isEmpty(item.getUser().getPortrait()))
            Glide.with(mContext).load(item.getUser().getPortrait()).apply(RequestOptions.circleCropTransform()).into((ImageView) helper.getView(R.id.iv_manager));
        else
            Glide.with(mContext).load(R.mipmap.ic_property_manager).into((ImageView) helper.getView(R.id.iv_manager));

    }
}
