/*
 * Binds WorkFragment's rv_work field to the RecyclerView with that id and clears it on unbind.
 */
package com.peldavik.social_admin.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldavik.social_admin.R;

public class WorkFragment_ViewBinding implements Unbinder {
  private WorkFragment target;

  @UiThread
  public WorkFragment_ViewBinding(WorkFragment target, View source) {
    this.target = target;

    target.rv_work = Utils.findRequiredViewAsType(source, R.id.rv_work, "field 'rv_work'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkFragment target = this.target;
    // A second unbind throws, since the first one leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting rv_work to null lets the fragment release the list after unbinding.
    target.rv_work = null;
  }
}
