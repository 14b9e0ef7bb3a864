/*
 * Looks up VisitorManagerActivity's four TextViews and one LinearLayout by id and assigns them to
 * the activity's fields, and unbind nulls the same five fields. No listeners are attached. Lookups
 * throw on a missing id or a wrong view type. unbind throws if it is called a second time.
 */
package com.peldavik.social_admin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldavik.social_admin.R;

/**
 * Binds VisitorManagerActivity's four statistic texts and their container.
 */
public class VisitorManagerActivity_ViewBinding implements Unbinder {
  private VisitorManagerActivity target;

  @UiThread
  public VisitorManagerActivity_ViewBinding(VisitorManagerActivity target) {
    // Searches from the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitorManagerActivity_ViewBinding(VisitorManagerActivity target, View source) {
    this.target = target;

    // The ids mix underscore and camel case, as in tv_maxHour, and must match the layout exactly
    // or the lookup throws.
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvMaxHour = Utils.findRequiredViewAsType(source, R.id.tv_maxHour, "field 'tvMaxHour'", TextView.class);
    target.tvMaxDoorType = Utils.findRequiredViewAsType(source, R.id.tv_maxDoorType, "field 'tvMaxDoorType'", TextView.class);
    target.tvMaxDoorName = Utils.findRequiredViewAsType(source, R.id.tv_maxDoorName, "field 'tvMaxDoorName'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorManagerActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These mirror the five assignments in the constructor one to one.
    target.tvTotal = null;
    target.tvMaxHour = null;
    target.tvMaxDoorType = null;
    target.tvMaxDoorName = null;
    target.ll = null;
  }
}
