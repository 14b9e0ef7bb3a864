/*
 * Binds ComplaintDetailResultActivity's four fields and its submit button to views in the layout,
 * and routes debounced button clicks to service. The one-argument constructor binds against the
 * activity's decor view. unbind clears the fields and the button listener, and throws if called a
 * second time.
 */
package com.peldavik.social_admin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.peldavik.social_admin.R;

public class ComplaintDetailResultActivity_ViewBinding implements Unbinder {
  private ComplaintDetailResultActivity target;

  private View viewBtnHandleResult;

  @UiThread
  public ComplaintDetailResultActivity_ViewBinding(ComplaintDetailResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplaintDetailResultActivity_ViewBinding(final ComplaintDetailResultActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted field name when the id is missing or the view has a
    // different type.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.cbHandledResult = Utils.findRequiredViewAsType(source, R.id.cb_handled_result, "field 'cbHandledResult'", CheckBox.class);
    target.cbRemarkResult = Utils.findRequiredViewAsType(source, R.id.cb_remark_result, "field 'cbRemarkResult'", CheckBox.class);
    target.etRemarkResult = Utils.findRequiredViewAsType(source, R.id.et_remark_result, "field 'etRemarkResult'", EditText.class);
    // The button is both a field and a click target, so it is looked up once, cast, and also kept
    // in viewBtnHandleResult.
    view = Utils.findRequiredView(source, R.id.btn_handle_result, "field 'btnHandleResult' and method 'service'");
    target.btnHandleResult = Utils.castView(view, R.id.btn_handle_result, "field 'btnHandleResult'", SuperButton.class);
    viewBtnHandleResult = view;
    // Debouncing keeps a fast double tap from submitting the same result twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.service(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintDetailResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.cbHandledResult = null;
    target.cbRemarkResult = null;
    target.etRemarkResult = null;
    target.btnHandleResult = null;

    // Removing the listener breaks the view's link back to the activity through the anonymous
    // listener.
    viewBtnHandleResult.setOnClickListener(null);
    viewBtnHandleResult = null;
  }
}
