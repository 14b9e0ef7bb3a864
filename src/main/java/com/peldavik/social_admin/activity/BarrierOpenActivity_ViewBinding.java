/*
 * Connects BarrierOpenActivity's fields to views found in the decor view or a given root, and
 * removes those links on unbind. The eight password text views are only looked up and get no
 * listeners. The five check boxes and the button all send clicks to onViewClicked, which must tell
 * them apart by view. The clickable views are kept in fields here so unbind can remove their
 * listeners; a second unbind throws.
 */
package com.peldavik.social_admin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.peldavik.social_admin.R;

/**
 * Binds BarrierOpenActivity's eight password digits, its five choice boxes and its button; clicks
 * on the boxes and the button go to onViewClicked.
 */
public class BarrierOpenActivity_ViewBinding implements Unbinder {
  private BarrierOpenActivity target;

  private View viewCbBarrierChooseExit;

  private View viewCbBarrierChooseEnter;

  private View viewCbBarrierOpenCardLost;

  private View viewCbBarrierOpenCardForget;

  private View viewCbBarrierOpenFault;

  private View viewBtnLogin;

  @UiThread
  public BarrierOpenActivity_ViewBinding(BarrierOpenActivity target) {
    // Searches the whole window, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BarrierOpenActivity_ViewBinding(final BarrierOpenActivity target, View source) {
    this.target = target;

    View view;
    // Display-only views: looked up and cast in one step, and they throw with this description
    // when the id is missing or the view has another type.
    target.tvPw8 = Utils.findRequiredViewAsType(source, R.id.tv_pw_8, "field 'tvPw8'", TextView.class);
    target.tvPw7 = Utils.findRequiredViewAsType(source, R.id.tv_pw_7, "field 'tvPw7'", TextView.class);
    target.tvPw1 = Utils.findRequiredViewAsType(source, R.id.tv_pw_1, "field 'tvPw1'", TextView.class);
    target.tvPw2 = Utils.findRequiredViewAsType(source, R.id.tv_pw_2, "field 'tvPw2'", TextView.class);
    target.tvPw3 = Utils.findRequiredViewAsType(source, R.id.tv_pw_3, "field 'tvPw3'", TextView.class);
    target.tvPw4 = Utils.findRequiredViewAsType(source, R.id.tv_pw_4, "field 'tvPw4'", TextView.class);
    target.tvPw5 = Utils.findRequiredViewAsType(source, R.id.tv_pw_5, "field 'tvPw5'", TextView.class);
    target.tvPw6 = Utils.findRequiredViewAsType(source, R.id.tv_pw_6, "field 'tvPw6'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cb_barrier_choose_exit, "field 'cbBarrierChooseExit' and method 'onViewClicked'");
    target.cbBarrierChooseExit = Utils.castView(view, R.id.cb_barrier_choose_exit, "field 'cbBarrierChooseExit'", CheckBox.class);
    viewCbBarrierChooseExit = view;
    // The box has toggled itself by the time onViewClicked runs; the handler then sets the final
    // state of the whole group.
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
    // The three reason boxes use the same handler as the direction boxes, so onViewClicked sees
    // one stream of clicks for the whole form.
    view = Utils.findRequiredView(source, R.id.cb_barrier_open_card_lost, "field 'cbBarrierOpenCardLost' and method 'onViewClicked'");
    target.cbBarrierOpenCardLost = Utils.castView(view, R.id.cb_barrier_open_card_lost, "field 'cbBarrierOpenCardLost'", CheckBox.class);
    viewCbBarrierOpenCardLost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_barrier_open_card_forget, "field 'cbBarrierOpenCardForget' and method 'onViewClicked'");
    target.cbBarrierOpenCardForget = Utils.castView(view, R.id.cb_barrier_open_card_forget, "field 'cbBarrierOpenCardForget'", CheckBox.class);
    viewCbBarrierOpenCardForget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_barrier_open_fault, "field 'cbBarrierOpenFault' and method 'onViewClicked'");
    target.cbBarrierOpenFault = Utils.castView(view, R.id.cb_barrier_open_fault, "field 'cbBarrierOpenFault'", CheckBox.class);
    viewCbBarrierOpenFault = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The button's click also goes through onViewClicked, after the boxes were set by their own
    // clicks.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", SuperButton.class);
    viewBtnLogin = view;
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
    BarrierOpenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail the check above instead of reaching the
    // cleared fields.
    this.target = null;

    // The password views are only nulled on the activity; they had no listeners to remove.
    target.tvPw8 = null;
    target.tvPw7 = null;
    target.tvPw1 = null;
    target.tvPw2 = null;
    target.tvPw3 = null;
    target.tvPw4 = null;
    target.tvPw5 = null;
    target.tvPw6 = null;
    target.cbBarrierChooseExit = null;
    target.cbBarrierChooseEnter = null;
    target.cbBarrierOpenCardLost = null;
    target.cbBarrierOpenCardForget = null;
    target.cbBarrierOpenFault = null;
    target.btnLogin = null;

    // Only the six clickable views had listeners, and removing them stops those views from keeping
    // the activity reachable.
    viewCbBarrierChooseExit.setOnClickListener(null);
    viewCbBarrierChooseExit = null;
    viewCbBarrierChooseEnter.setOnClickListener(null);
    viewCbBarrierChooseEnter = null;
    viewCbBarrierOpenCardLost.setOnClickListener(null);
    viewCbBarrierOpenCardLost = null;
    viewCbBarrierOpenCardForget.setOnClickListener(null);
    viewCbBarrierOpenCardForget = null;
    viewCbBarrierOpenFault.setOnClickListener(null);
    viewCbBarrierOpenFault = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
  }
}
