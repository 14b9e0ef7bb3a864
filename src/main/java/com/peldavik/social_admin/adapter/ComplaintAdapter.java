/*
 * Binds message items into the news message row layout, filling the title, date and content text
 * views. The portrait goes into the manager image view.
 */
package com.peldavik.social_admin.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldavik.social_admin.R;
import com.peldavik.social_admin.bean.NewsMessageBean;

public class ComplaintAdapter extends BaseQuickAdapter<NewsMessageBean, BaseViewHolder> {
    public ComplaintAdapter() {
        super(R.layout.item_news_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsMessageBean item) {
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_date, item.getDate())
                .setText(R.id.tv_content, item.getContent());

        // A non-empty portrait URL is loaded with a circle crop. Otherwise the generic portrait
        // mipmap is shown uncropped.
        if (!TextUtils.isEmpty(item.getPortrait()))
            Glide.with(mContext).load(item.getPortrait()).apply(RequestOptions.circleCropTransform()).into((ImageView) helper.getView(R.id.iv_manager));
        else
            Glide.with(mContext).load(R.mipmap.ic_portrait).into((ImageView) helper.getView(R.id.iv_manager));

    }
}
