/*
 * Binds NoticeManagerActivity's RecyclerView and SmartRefreshLayout fields to views found by id
 * under a root view, and clears both in unbind. A lookup throws if its id is missing or the view
 * has another type. unbind throws if it is called twice.
 */
package com.peldavik.social_admin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldavik.social_admin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NoticeManagerActivity_ViewBinding implements Unbinder {
  private NoticeManagerActivity target;

  @UiThread
  public NoticeManagerActivity_ViewBinding(NoticeManagerActivity target) {
    // Uses the decor view as root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeManagerActivity_ViewBinding(NoticeManagerActivity target, View source) {
    this.target = target;

    target.rvCommunity = Utils.findRequiredViewAsType(source, R.id.rv_community, "field 'rvCommunity'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind hits the exception above.
    this.target = null;

    target.rvCommunity = null;
    target.refreshLayout = null;
  }
}
