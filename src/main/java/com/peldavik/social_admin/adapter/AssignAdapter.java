/*
 * Renders each ContactBean as an item_assign row showing name, phone, a check mark and a portrait.
 * BaseQuickAdapter calls convert each time a row is bound, including recycled rows, so every view
 * in the row is set on every call.
 */
package com.peldavik.social_admin.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldavik.social_admin.R;
import com.peldavik.social_admin.bean.ContactBean;

/**
 * 分配维修人员：同通讯录，选中的一行显示勾选标记
 */
public class AssignAdapter extends BaseQuickAdapter<ContactBean, BaseViewHolder> {
    public AssignAdapter() {
        // Every row is inflated from this layout.
        super(R.layout.item_assign);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactBean item) {
        // The check mark follows the bean. AssignAcvitity sets checked on one row and refreshes the
        // whole list, so every other row hides its mark again.
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_phone_number, item.getPhoneNumber())
                .setVisible(R.id.iv_check, item.isChecked());

        // A null or empty portrait falls back to the bundled ic_portrait image, and only the URL
        // branch is cropped to a circle. Both branches load into the same view, so a recycled row
        // never keeps an old portrait.
        if (!TextUtils.isEmpty(item.getPortrait()))
            Glide.with(mContext).load(item.getPortrait()).apply(RequestOptions.circleCropTransform()).into((ImageView) helper.getView(R.id.iv_portrait));
        else
            Glide.with(mContext).load(R.mipmap.ic_portrait).into((ImageView) helper.getView(R.id.iv_portrait));
    }
}
