/*
 * Connects BarrierCloseActivity's button and its two check boxes to views found in the decor view
 * or a given root, and removes those links on unbind. All three share one handler, onViewClicked,
 * which must tell them apart by the clicked view. Each view is kept in a field here so unbind can
 * drop its listener; a second unbind throws.
 */
package com.peldavik.social_admin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.peldavik.social_admin.R;

/**
 * Binds BarrierCloseActivity's button and its enter/exit boxes; clicks on all three go to
 * onViewClicked.
 */
public class BarrierCloseActivity_ViewBinding implements Unbinder {
  private BarrierCloseActivity target;

  private View viewBtnLogin;

  private View viewCbBarrierChooseExit;

  private View viewCbBarrierChooseEnter;

  @UiThread
  public BarrierCloseActivity_ViewBinding(BarrierCloseActivity target) {
    // Searches the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BarrierCloseActivity_ViewBinding(final BarrierCloseActivity target, View source) {
    this.target = target;

    View view;
    // Missing ids throw with this description, naming both the field and the handler that need the
    // view.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", SuperButton.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_barrier_choose_exit, "field 'cbBarrierChooseExit' and method 'onViewClicked'");
    target.cbBarrierChooseExit = Utils.castView(view, R.id.cb_barrier_choose_exit, "field 'cbBarrierChooseExit'", CheckBox.class);
    viewCbBarrierChooseExit = view;
    // Clicks on the boxes pass through the same debouncing as the button, so a tap that comes too
    // soon after another bound click may be dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_barrier_choose_enter, "field 'cbBarrierChooseEnter' and method 'onViewClicked'");
    target.cbBarrierChooseEnter = Utils.castView(view, R.id.cb_barrier_choose_enter, "field 'cbBarrierChooseEnter'", CheckBox.class);
    viewCbBarrierChooseEnter = view;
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
    BarrierCloseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail the check above.
    this.target = null;

    target.btnLogin = null;
    target.cbBarrierChooseExit = null;
    target.cbBarrierChooseEnter = null;

    // The listeners hold the activity, so removing them stops the views from keeping it reachable.
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewCbBarrierChooseExit.setOnClickListener(null);
    viewCbBarrierChooseExit = null;
    viewCbBarrierChooseEnter.setOnClickListener(null);
    viewCbBarrierChooseEnter = null;
  }
}
