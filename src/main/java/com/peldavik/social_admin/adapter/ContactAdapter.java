/*
 * Fills item_contact rows from ContactBean values: name and phone as text, and the portrait
 * through Glide. Unlike AssignAdapter it shows no check mark, so the checked flag plays no part
 * here.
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
 * 通讯录：头像、姓名、电话
 */
public class ContactAdapter extends BaseQuickAdapter<ContactBean, BaseViewHolder> {
    public ContactAdapter() {
        // Every row uses this layout.
        super(R.layout.item_contact);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactBean item) {
        // Text is set on each bind, so a recycled row shows the new contact's values.
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_phone_number, item.getPhoneNumber());

        // Both branches load, so a recycled row never keeps the previous contact's portrait.
        if (!TextUtils.isEmpty(item.getPortrait()))
            Glide.with(mContext).load(item.getPortrait()).apply(RequestOptions.circleCropTransform()).into((ImageView) helper.getView(R.id.iv_portrait));
        else
            Glide.with(mContext).load(R.mipmap.ic_portrait).into((ImageView) helper.getView(R.id.iv_portrait));
    }
}
