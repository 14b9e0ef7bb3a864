/*
 * Attaches ProcessedRepairFragment's rv_news field to the RecyclerView with id rv_news inside the
 * given root view, and detaches it again on unbind.
 */
package com.peldavik.social_admin.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldavik.social_admin.R;

public class ProcessedRepairFragment_ViewBinding implements Unbinder {
  private ProcessedRepairFragment target;

  @UiThread
  public ProcessedRepairFragment_ViewBinding(ProcessedRepairFragment target, View source) {
    this.target = target;

    target.rv_news = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'rv_news'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProcessedRepairFragment target = this.target;
    // A second unbind throws because target was nulled by the first; clearing rv_news leaves the
    // fragment holding no view reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_news = null;
  }
}
