/*
 * Fills the work menu grid from WorkItemBean entries, setting each row's label and icon from
 * resource ids.
 */
package com.peldavik.social_admin.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldavik.social_admin.R;
import com.peldavik.social_admin.bean.WorkItemBean;

public class WorkAdapter extends BaseQuickAdapter<WorkItemBean,BaseViewHolder> {

    public WorkAdapter(){
        super(R.layout.item_work);
    }
    @Override
    protected void convert(BaseViewHolder helper, WorkItemBean item) {
        // The title is an int string resource id, so this setText overload resolves the resource
        // text instead of printing the number.
        helper.setText(R.id.tv_name,item.getSourceIdTitle())
                .setImageResource(R.id.iv_avatar,item.getSourceIdImage());
    }
}
