/*
 * Shows repair detail photos, one image per row, loading each URL string item into the row's image
 * view with Glide.
 */
package com.peldavik.social_admin.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldavik.social_admin.R;

public class RepairDetailImagesAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    String TAG = RepairDetailImagesAdapter.class.getSimpleName();

    public RepairDetailImagesAdapter() {
        super(R.layout.item_repair_detail_images);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView iv = helper.getView(R.id.iv_repair_detail);
        // fitCenter scales the whole picture to fit inside the view while keeping its aspect
        // ratio, so no part of the photo is cropped.
        Glide.with(mContext).load(item).apply(RequestOptions.fitCenterTransform()).into(iv);
    }
}
