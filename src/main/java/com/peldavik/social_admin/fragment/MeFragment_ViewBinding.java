/*
 * Wires up MeFragment's views: the constructor looks each id up in source, stores the view in the
 * fragment's field and, for three of them, installs a listener that calls onViewClicked. Each
 * clickable view is also kept here, so unbind can detach its listener after clearing the
 * fragment's fields.
 */
package com.peldavik.social_admin.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.peldavik.social_admin.R;

/**
 * Binds MeFragment's avatar, name and profile rows, and sends clicks on the avatar, the sex row and
 * the logout button to onViewClicked.
 */
public class MeFragment_ViewBinding implements Unbinder {
  private MeFragment target;

  /**
   * Kept as a plain View so unbind can still remove the listener after the fragment's field is
   * null.
   */
  private View viewIvAvator;

  private View viewTvSex;

  private View viewBtnLoginOut;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    // One local is reused for each view that gets a listener; castView checks its type before the
    // field is set.
    View view;
    // Required lookups throw if the id is absent or the view has another type.
    view = Utils.findRequiredView(source, R.id.iv_avator, "field 'ivAvator' and method 'onViewClicked'");
    target.ivAvator = Utils.castView(view, R.id.iv_avator, "field 'ivAvator'", ImageView.class);
    viewIvAvator = view;
    // A double tap on the avatar opens one camera-or-gallery dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Rows without a click handler are looked up and type-checked in one step.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'onViewClicked'");
    target.tvSex = Utils.castView(view, R.id.tv_sex, "field 'tvSex'", SuperTextView.class);
    viewTvSex = view;
    // The sex row and the logout button share onViewClicked with the avatar, and the view passed
    // in is what tells the three apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", SuperTextView.class);
    target.tvSocialAdminNumber = Utils.findRequiredViewAsType(source, R.id.tv_social_admin_number, "field 'tvSocialAdminNumber'", SuperTextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_login_out, "field 'btnLoginOut' and method 'onViewClicked'");
    target.btnLoginOut = Utils.castView(view, R.id.btn_login_out, "field 'btnLoginOut'", SuperButton.class);
    viewBtnLoginOut = view;
    // Debouncing also drops a second quick tap on the logout button.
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
    MeFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the fragment drop its views when its layout goes away.
    target.ivAvator = null;
    target.tvName = null;
    target.tvSex = null;
    target.tvJob = null;
    target.tvSocialAdminNumber = null;
    target.tvArea = null;
    target.btnLoginOut = null;

    // Removing the listeners stops the views from holding a reference to the fragment.
    viewIvAvator.setOnClickListener(null);
    viewIvAvator = null;
    viewTvSex.setOnClickListener(null);
    viewTvSex = null;
    viewBtnLoginOut.setOnClickListener(null);
    viewBtnLoginOut = null;
  }
}
