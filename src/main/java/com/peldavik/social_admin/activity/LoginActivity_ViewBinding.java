/*
 * Wires LoginActivity's phone field, password field and login button to views found under a root
 * view. The phone text goes to phoneChanged, the password text to passwordChanged and button taps
 * to click. Each found view and each listener object is kept in a field, because unbind must pass
 * those same instances back to detach them. The target's fields are set in the constructor and
 * nulled in unbind. Build the binding on the UI thread after the content view exists, and unbind
 * it at most once.
 */
package com.peldavik.social_admin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.peldavik.common.widget.CustomEditText;
import com.peldavik.social_admin.R;

/**
 * Connects LoginActivity's two inputs and the login button to the layout, forwards text changes
 * of both inputs and clicks on the button; unbind reverses all of it.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a repeated call.
   */
  private LoginActivity target;

  /**
   * Kept as a plain View so unbind can still detach the watcher after target.etPhone has been set
   * to null.
   */
  private View viewEtPhone;

  /**
   * removeTextChangedListener needs the exact instance that was added, so it is held here.
   */
  private TextWatcher viewEtPhoneTextWatcher;

  private View viewEtPsw;

  private TextWatcher viewEtPswTextWatcher;

  private View viewBtnLogin;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the window's decor view, so the activity must already have set its content view or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is absent or the view has another type.
    view = Utils.findRequiredView(source, R.id.et_phone, "field 'etPhone' and method 'phoneChanged'");
    // castView checks the found view against CustomEditText before the field is assigned. The
    // listener is then added through a TextView cast.
    target.etPhone = Utils.castView(view, R.id.et_phone, "field 'etPhone'", CustomEditText.class);
    viewEtPhone = view;
    // Only onTextChanged is forwarded. The before and after callbacks do nothing.
    viewEtPhoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // p0 is the full current text. As TextWatcher defines them, p1 is the start of the change,
        // p2 the count of replaced chars and p3 the count of new chars.
        target.phoneChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtPhoneTextWatcher);
    // Reuses the local view variable. The password field repeats the phone field's steps with its
    // own watcher.
    view = Utils.findRequiredView(source, R.id.et_psw, "field 'etPsw' and method 'passwordChanged'");
    target.etPsw = Utils.castView(view, R.id.et_psw, "field 'etPsw'", CustomEditText.class);
    viewEtPsw = view;
    viewEtPswTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.passwordChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtPswTextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'click'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", SuperButton.class);
    // Kept so unbind can remove the click listener.
    viewBtnLogin = view;
    // A double tap on the button sends one login request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the fields can still be cleared after this.target is nulled.
    LoginActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a later call reaches the exception above.
    this.target = null;

    // After this, any use of these fields in the activity sees null.
    target.etPhone = null;
    target.etPsw = null;
    target.btnLogin = null;

    // The watchers are removed before the references are dropped, so they stop calling into the
    // cleared target.
    ((TextView) viewEtPhone).removeTextChangedListener(viewEtPhoneTextWatcher);
    viewEtPhoneTextWatcher = null;
    viewEtPhone = null;
    ((TextView) viewEtPsw).removeTextChangedListener(viewEtPswTextWatcher);
    viewEtPswTextWatcher = null;
    viewEtPsw = null;
    // Passing null drops the debouncing listener, so taps no longer reach click.
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
  }
}
