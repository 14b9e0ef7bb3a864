/*
 * Binds DistributeActivity's rv_contact field to its layout view and clears it on unbind. A
 * missing or wrongly typed view fails at bind time with the field name, and a second unbind
 * throws.
 */
package com.peldavik.social_admin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldavik.social_admin.R;

public class DistributeActivity_ViewBinding implements Unbinder {
  private DistributeActivity target;

  @UiThread
  public DistributeActivity_ViewBinding(DistributeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DistributeActivity_ViewBinding(DistributeActivity target, View source) {
    this.target = target;

    target.rv_contact = Utils.findRequiredViewAsType(source, R.id.rv_contact, "field 'rv_contact'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistributeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_contact = null;
  }
}
