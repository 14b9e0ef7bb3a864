/*
 * ButterKnife binding for AssignAcvitity: it looks up the contact RecyclerView in the given view
 * tree and stores it in the activity's field, and unbind clears that field.
 */
package com.peldavik.social_admin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldavik.social_admin.R;

public class AssignAcvitity_ViewBinding implements Unbinder {
  private AssignAcvitity target;

  @UiThread
  public AssignAcvitity_ViewBinding(AssignAcvitity target) {
    // Without an explicit view, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssignAcvitity_ViewBinding(AssignAcvitity target, View source) {
    this.target = target;

    target.rv_contact = Utils.findRequiredViewAsType(source, R.id.rv_contact, "field 'rv_contact'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssignAcvitity target = this.target;
    // A second unbind throws, because the target was already set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_contact = null;
  }
}
