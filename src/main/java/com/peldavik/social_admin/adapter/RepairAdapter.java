/*
 * Binds repair requests into rows. It shows the repair category, a readable status, the requesting
 * member's name and phone number, the description and the creation time. Raw status codes are
 * logged before each row is bound.
 */
package com.peldavik.social_admin.adapter;

import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldavik.social_admin.R;
import com.peldavik.social_admin.bean.BugfixBean;

public class RepairAdapter extends BaseQuickAdapter<BugfixBean.DataBean.BugfixsBean, BaseViewHolder> {
    public RepairAdapter() {
        super(R.layout.item_repair);
    }

    @Override
    protected void convert(BaseViewHolder helper, BugfixBean.DataBean.BugfixsBean item) {
        Log.d("RepairAdapter", "item.getStatus()"+item.getStatus());
        // Only the exact string "PRIVATE" is shown as a personal repair, and every other type
        // value is labelled as a public repair.
        helper.setText(R.id.tv_category, item.getBugfixType().equals("PRIVATE") ? "个人报修" : "公共报修")
                .setText(R.id.tv_status, getStatus(item.getStatus()))
                .setText(R.id.tv_name, item.getSocialMember().getName())
                .setText(R.id.tv_number, item.getSocialMember().getPhoneNumber())
                .setText(R.id.tv_content, item.getDescription())
                .setText(R.id.tv_time, item.getDateCreated());
    }

    /**
     * Maps the three known status codes to display text, and any other code is shown as it
     * arrives.
     */
    private String getStatus(String status) {
        String repair_status = status;
        switch (status) {
            case "PENDING":
                repair_status = "待处理";
                break;
            case "HANDLING":
                repair_status = "处理中";
                break;
            case "PROCESSED":
                repair_status = "已处理";
                break;
        }
        return repair_status;
    }
}
