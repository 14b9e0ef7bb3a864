/*
 * ButterKnife binding for BluetoothOpenDoorFragment. The constructor finds the five required views
 * in source, casts them, assigns them to the fragment's fields, and throws if one is missing or
 * has the wrong type. It also routes clicks on the open-Bluetooth button to openBluetooth. unbind
 * clears those fields and the click listener and may run only once.
 */
package com.peldavik.social_admin.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.peldavik.social_admin.R;

public class BluetoothOpenDoorFragment_ViewBinding implements Unbinder {
  private BluetoothOpenDoorFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View btnOpenBluetoothView;

  @UiThread
  public BluetoothOpenDoorFragment_ViewBinding(final BluetoothOpenDoorFragment target,
      View source) {
    this.target = target;

    target.tvBluetoothStatue = Utils.findRequiredViewAsType(source, R.id.tv_bluetooth_statue, "field 'tvBluetoothStatue'", TextView.class);
    target.ivBluetooth = Utils.findRequiredViewAsType(source, R.id.iv_bluetooth, "field 'ivBluetooth'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_open_bluetooth, "field 'btnOpenBluetooth' and method 'openBluetooth'");
    target.btnOpenBluetooth = Utils.castView(view, R.id.btn_open_bluetooth, "field 'btnOpenBluetooth'", SuperButton.class);
    btnOpenBluetoothView = view;
    // A debouncing listener suppresses rapid repeat taps before it calls openBluetooth.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openBluetooth();
      }
    });
    target.tvNearDevices = Utils.findRequiredViewAsType(source, R.id.tv_near_devices, "field 'tvNearDevices'", TextView.class);
    target.rvBluetooth = Utils.findRequiredViewAsType(source, R.id.rv_bluetooth, "field 'rvBluetooth'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BluetoothOpenDoorFragment target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBluetoothStatue = null;
    target.ivBluetooth = null;
    target.btnOpenBluetooth = null;
    target.tvNearDevices = null;
    target.rvBluetooth = null;

    btnOpenBluetoothView.setOnClickListener(null);
    btnOpenBluetoothView = null;
  }
}
