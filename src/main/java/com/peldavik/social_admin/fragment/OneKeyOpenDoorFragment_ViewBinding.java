/*
 * Binds OneKeyOpenDoorFragment's ll field to the LinearLayout with that id and clears it on
 * unbind.
 */
package com.peldavik.social_admin.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldavik.social_admin.R;

public class OneKeyOpenDoorFragment_ViewBinding implements Unbinder {
  private OneKeyOpenDoorFragment target;

  @UiThread
  public OneKeyOpenDoorFragment_ViewBinding(OneKeyOpenDoorFragment target, View source) {
    this.target = target;

    // The door rows are added to ll in code, so it is the only view bound here.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OneKeyOpenDoorFragment target = this.target;
    // Unbinding twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing ll lets the fragment release the layout and everything added to it.
    target.ll = null;
  }
}
