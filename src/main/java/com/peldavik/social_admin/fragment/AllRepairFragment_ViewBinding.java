/*
 * Binds and releases the RecyclerView field of AllRepairFragment. The constructor looks up rv_news
 * in the source view and stores it on the target, and unbind clears both the field and the stored
 * target.
 */
package com.peldavik.social_admin.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldavik.social_admin.R;

public class AllRepairFragment_ViewBinding implements Unbinder {
  private AllRepairFragment target;

  @UiThread
  public AllRepairFragment_ViewBinding(AllRepairFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if rv_news is missing from the layout or is not a
    // RecyclerView.
    target.rv_news = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'rv_news'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllRepairFragment target = this.target;
    // A second unbind finds target already null and throws here, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_news = null;
  }
}
