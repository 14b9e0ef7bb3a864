/*
 * Binds ContactFragment's rv_contact field to the view with that id and clears it again on unbind.
 */
package com.peldavik.social_admin.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldavik.social_admin.R;

public class ContactFragment_ViewBinding implements Unbinder {
  private ContactFragment target;

  @UiThread
  public ContactFragment_ViewBinding(ContactFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks rv_contact or if that view is not a RecyclerView.
    target.rv_contact = Utils.findRequiredViewAsType(source, R.id.rv_contact, "field 'rv_contact'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactFragment target = this.target;
    // A second unbind throws, because the first one leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the field lets the fragment release the list once its layout is gone.
    target.rv_contact = null;
  }
}
