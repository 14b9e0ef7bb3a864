/*
 * Connects BarrierActivity's fields to views found in the decor view or in a given root, and
 * removes those links on unbind. Each button's view is also kept in a field of this class, so
 * unbind can drop its click listener after the activity's fields are cleared. A binding works
 * once, and a second unbind throws.
 */
package com.peldavik.social_admin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavik.social_admin.R;

/**
 * Binds BarrierActivity's open and close buttons and sends their clicks to onViewClicked.
 */
public class BarrierActivity_ViewBinding implements Unbinder {
  private BarrierActivity target;

  private View viewBtBarrierOpen;

  private View viewBtBarrierClose;

  @UiThread
  public BarrierActivity_ViewBinding(BarrierActivity target) {
    // Looks the views up in the whole window, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BarrierActivity_ViewBinding(final BarrierActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is missing from the source view,
    // so a layout without the button fails at bind time.
    view = Utils.findRequiredView(source, R.id.bt_barrier_open, "field 'btBarrierOpen' and method 'onViewClicked'");
    target.btBarrierOpen = Utils.castView(view, R.id.bt_barrier_open, "field 'btBarrierOpen'", Button.class);
    viewBtBarrierOpen = view;
    // Repeated taps before the first is handled open one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_barrier_close, "field 'btBarrierClose' and method 'onViewClicked'");
    target.btBarrierClose = Utils.castView(view, R.id.bt_barrier_close, "field 'btBarrierClose'", Button.class);
    viewBtBarrierClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BarrierActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated call fails the check above instead of reaching
    // the cleared fields.
    this.target = null;

    target.btBarrierOpen = null;
    target.btBarrierClose = null;

    // The anonymous listeners hold the activity, so removing them stops the views from keeping it
    // reachable.
    viewBtBarrierOpen.setOnClickListener(null);
    viewBtBarrierOpen = null;
    viewBtBarrierClose.setOnClickListener(null);
    viewBtBarrierClose = null;
  }
}
