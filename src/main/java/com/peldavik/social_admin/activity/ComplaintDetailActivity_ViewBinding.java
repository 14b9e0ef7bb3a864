/*
 * Connects ComplaintDetailActivity's annotated fields and click handlers to views in its layout,
 * and undoes that on unbind. The one-argument constructor searches the activity's decor view. The
 * two-argument constructor looks up each required view by id, assigns it to the matching field,
 * and attaches debouncing click listeners that call service or onViewClicked. unbind may run only
 * once: it drops the target, nulls every bound field and removes both listeners, so the views no
 * longer reference the activity.
 */
package com.peldavik.social_admin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.peldavik.social_admin.R;

public class ComplaintDetailActivity_ViewBinding implements Unbinder {
  private ComplaintDetailActivity target;

  /**
   * Kept so that unbind removes the listener from the same view it was set on.
   */
  private View viewBtnHandleResult;

  private View viewIvPhoneNumber;

  @UiThread
  public ComplaintDetailActivity_ViewBinding(ComplaintDetailActivity target) {
    // Uses the whole window as the search root, so the layout must already be set when binding
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplaintDetailActivity_ViewBinding(final ComplaintDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming this field and method when the id is missing
    // from the layout, instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.btn_handle_result, "field 'btn_handle_result' and method 'service'");
    target.btn_handle_result = Utils.castView(view, R.id.btn_handle_result, "field 'btn_handle_result'", SuperButton.class);
    viewBtnHandleResult = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a double tap does not open the result screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.service(p0);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'rvPhotos'", RecyclerView.class);
    target.ivManager = Utils.findRequiredViewAsType(source, R.id.iv_manager, "field 'ivManager'", ImageView.class);
    target.llManager = Utils.findRequiredViewAsType(source, R.id.ll_manager, "field 'llManager'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_social_member_name, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.ivManagerUser = Utils.findRequiredViewAsType(source, R.id.iv_manager_user, "field 'ivManagerUser'", ImageView.class);
    target.llManagerUser = Utils.findRequiredViewAsType(source, R.id.ll_manager_user, "field 'llManagerUser'", LinearLayout.class);
    target.tvSocialMemberNameUser = Utils.findRequiredViewAsType(source, R.id.tv_social_member_name_user, "field 'tvSocialMemberNameUser'", TextView.class);
    target.ivTimeNumberUser = Utils.findRequiredViewAsType(source, R.id.iv_time_number_user, "field 'ivTimeNumberUser'", TextView.class);
    target.tvCallbackUser = Utils.findRequiredViewAsType(source, R.id.tv_callback_user, "field 'tvCallbackUser'", TextView.class);
    target.tvRemarksUser = Utils.findRequiredViewAsType(source, R.id.tv_remarks_user, "field 'tvRemarksUser'", TextView.class);
    target.clUser = Utils.findRequiredViewAsType(source, R.id.cl_user, "field 'clUser'", ConstraintLayout.class);
    // This view is bound only for its click listener; no field holds it.
    view = Utils.findRequiredView(source, R.id.iv_phone_number, "method 'onViewClicked'");
    viewIvPhoneNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintDetailActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_handle_result = null;
    target.tvContent = null;
    target.rvPhotos = null;
    target.ivManager = null;
    target.llManager = null;
    target.tvTitle = null;
    target.tvDate = null;
    target.ivManagerUser = null;
    target.llManagerUser = null;
    target.tvSocialMemberNameUser = null;
    target.ivTimeNumberUser = null;
    target.tvCallbackUser = null;
    target.tvRemarksUser = null;
    target.clUser = null;

    viewBtnHandleResult.setOnClickListener(null);
    viewBtnHandleResult = null;
    viewIvPhoneNumber.setOnClickListener(null);
    viewIvPhoneNumber = null;
  }
}
