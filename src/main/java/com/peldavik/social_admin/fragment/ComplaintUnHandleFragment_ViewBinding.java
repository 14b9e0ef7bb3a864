/*
 * Links the fragment's rv_news field to the view with id rv_news under the given root.
 * Utils.findRequiredViewAsType throws if that view is missing or is not a RecyclerView. unbind
 * nulls both the field and the stored target.
 */
package com.peldavik.social_admin.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldavik.social_admin.R;

public class ComplaintUnHandleFragment_ViewBinding implements Unbinder {
  private ComplaintUnHandleFragment target;

  @UiThread
  public ComplaintUnHandleFragment_ViewBinding(ComplaintUnHandleFragment target, View source) {
    this.target = target;

    target.rv_news = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'rv_news'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintUnHandleFragment target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_news = null;
  }
}
