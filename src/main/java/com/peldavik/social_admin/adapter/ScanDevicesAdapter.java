/*
 * Lists discovered Bluetooth devices by name, one row per BluetoothBean.
 */
package com.peldavik.social_admin.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldavik.social_admin.R;
import com.peldavik.social_admin.bean.BluetoothBean;

public class ScanDevicesAdapter extends
        BaseQuickAdapter<BluetoothBean, BaseViewHolder>{

    public ScanDevicesAdapter() {
        super(R.layout.item_discover_bluetooth);
    }

    @Override
    protected void convert(BaseViewHolder helper, BluetoothBean item) {
        // The selection icon is hidden on every row, so no device ever appears selected in this
        // list.
        helper.setText(R.id.tv_device_name,item.getName())
                .setVisible(R.id.iv_select,false);
    }
}
