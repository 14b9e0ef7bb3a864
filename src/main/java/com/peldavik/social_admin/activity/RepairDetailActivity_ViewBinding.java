/*
 * Connects RepairDetailActivity's annotated fields to views found by id, and routes clicks on its
 * three action buttons to onViewClicked. The constructors look up each required view under a root
 * view. unbind later clears the fields and detaches the click listeners, so one binding serves a
 * single bind and unbind cycle.
 */
package com.peldavik.social_admin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.peldavik.social_admin.R;

public class RepairDetailActivity_ViewBinding implements Unbinder {
  private RepairDetailActivity target;

  /**
   * The button views are kept separately so that unbind can remove their listeners after the
   * activity's fields are nulled.
   */
  private View viewBtnAssign;

  private View viewBtnHandle;

  private View viewBtnHandleSuccess;

  @UiThread
  public RepairDetailActivity_ViewBinding(RepairDetailActivity target) {
    // Uses the window's decor view as the search root, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairDetailActivity_ViewBinding(final RepairDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is of another type; the
    // string names the field in that error.
    target.stvCategory = Utils.findRequiredViewAsType(source, R.id.stv_category, "field 'stvCategory'", SuperTextView.class);
    target.stvTime = Utils.findRequiredViewAsType(source, R.id.stv_time, "field 'stvTime'", SuperTextView.class);
    target.stvFixType = Utils.findRequiredViewAsType(source, R.id.stv_fix_type, "field 'stvFixType'", SuperTextView.class);
    target.stvStatus = Utils.findRequiredViewAsType(source, R.id.stv_status, "field 'stvStatus'", SuperTextView.class);
    target.etRepair = Utils.findRequiredViewAsType(source, R.id.et_repair, "field 'etRepair'", AppCompatEditText.class);
    target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'rvPhotos'", RecyclerView.class);
    target.stvHandleStatus = Utils.findRequiredViewAsType(source, R.id.stv_handleStatus, "field 'stvHandleStatus'", SuperTextView.class);
    View view;
    // Each button is first found untyped, so the same view receives both the typed field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.btn_assign, "field 'btnAssign' and method 'onViewClicked'");
    target.btnAssign = Utils.castView(view, R.id.btn_assign, "field 'btnAssign'", SuperButton.class);
    viewBtnAssign = view;
    // The debouncing listener filters taps that arrive in quick succession before forwarding each
    // click to onViewClicked with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_handle, "field 'btnHandle' and method 'onViewClicked'");
    target.btnHandle = Utils.castView(view, R.id.btn_handle, "field 'btnHandle'", SuperButton.class);
    viewBtnHandle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_handle_success, "field 'btnHandleSuccess' and method 'onViewClicked'");
    target.btnHandleSuccess = Utils.castView(view, R.id.btn_handle_success, "field 'btnHandleSuccess'", SuperButton.class);
    viewBtnHandleSuccess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.stvContact = Utils.findRequiredViewAsType(source, R.id.stv_contact, "field 'stvContact'", SuperTextView.class);
    target.stvPhone = Utils.findRequiredViewAsType(source, R.id.stv_phone, "field 'stvPhone'", SuperTextView.class);
    target.stvTimeAppointment = Utils.findRequiredViewAsType(source, R.id.stv_time_appointment, "field 'stvTimeAppointment'", SuperTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairDetailActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stvCategory = null;
    target.stvTime = null;
    target.stvFixType = null;
    target.stvStatus = null;
    target.etRepair = null;
    target.rvPhotos = null;
    target.stvHandleStatus = null;
    target.btnAssign = null;
    target.btnHandle = null;
    target.btnHandleSuccess = null;
    target.stvContact = null;
    target.stvPhone = null;
    target.stvTimeAppointment = null;

    // Listeners are removed through the kept views, since the activity's button fields are already
    // null at this point.
    viewBtnAssign.setOnClickListener(null);
    viewBtnAssign = null;
    viewBtnHandle.setOnClickListener(null);
    viewBtnHandle = null;
    viewBtnHandleSuccess.setOnClickListener(null);
    viewBtnHandleSuccess = null;
  }
}
