/*
 * Binds OpenDoorActivity's TabLayout and DisableScrollViewPager fields to views found by id. A
 * lookup throws if its view is absent or of another type. unbind nulls both fields and may run
 * only once.
 */
package com.peldavik.social_admin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldavik.common.custom.DisableScrollViewPager;
import com.peldavik.social_admin.R;

public class OpenDoorActivity_ViewBinding implements Unbinder {
  private OpenDoorActivity target;

  @UiThread
  public OpenDoorActivity_ViewBinding(OpenDoorActivity target) {
    // The decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenDoorActivity_ViewBinding(OpenDoorActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    // Typed lookup: the view with id vp_open_door must be a DisableScrollViewPager, not just any
    // view.
    target.vpOpenDoor = Utils.findRequiredViewAsType(source, R.id.vp_open_door, "field 'vpOpenDoor'", DisableScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenDoorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a repeated unbind throws above.
    this.target = null;

    target.tabLayout = null;
    target.vpOpenDoor = null;
  }
}
