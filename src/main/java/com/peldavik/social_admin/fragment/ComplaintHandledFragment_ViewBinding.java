/*
 * ButterKnife binding for ComplaintHandledFragment: the constructor finds the required rv_news
 * RecyclerView in source and assigns it to the fragment, and unbind clears that field, throwing
 * IllegalStateException if it is called a second time.
 */
package com.peldavik.social_admin.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldavik.social_admin.R;

public class ComplaintHandledFragment_ViewBinding implements Unbinder {
  private ComplaintHandledFragment target;

  @UiThread
  public ComplaintHandledFragment_ViewBinding(ComplaintHandledFragment target, View source) {
    this.target = target;

    target.rv_news = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'rv_news'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintHandledFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_news = null;
  }
}
