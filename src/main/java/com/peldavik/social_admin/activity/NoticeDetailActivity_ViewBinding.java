/*
 * Looks up eight views of NoticeDetailActivity by id under a root view and assigns them directly
 * to the activity's fields, and unbind sets the same eight fields back to null. No listeners are
 * attached, so nothing else has to be detached. Build the binding on the UI thread once the
 * content view is set, and unbind it at most once.
 */
package com.peldavik.social_admin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldavik.social_admin.R;

/**
 * Binds NoticeDetailActivity's publisher, title, content, photo and date views.
 */
public class NoticeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null only after unbind. The null check there rejects a second call.
   */
  private NoticeDetailActivity target;

  @UiThread
  public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target) {
    // Uses the whole window as root, so the content view must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target, View source) {
    this.target = target;

    // Required lookups throw if the id is absent or the view has another type.
    target.ivManager = Utils.findRequiredViewAsType(source, R.id.iv_manager, "field 'ivManager'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDateLast = Utils.findRequiredViewAsType(source, R.id.tv_date_last, "field 'tvDateLast'", TextView.class);
    target.tvNoticeTitle = Utils.findRequiredViewAsType(source, R.id.tv_notice_title, "field 'tvNoticeTitle'", TextView.class);
    target.tvNoticeContent = Utils.findRequiredViewAsType(source, R.id.tv_notice_content, "field 'tvNoticeContent'", TextView.class);
    target.ivNoticePhoto = Utils.findRequiredViewAsType(source, R.id.iv_notice_photo, "field 'ivNoticePhoto'", ImageView.class);
    target.tvPublisher = Utils.findRequiredViewAsType(source, R.id.tv_publisher, "field 'tvPublisher'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeDetailActivity target = this.target;
    // A repeated unbind throws instead of quietly re-nulling fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here. A field added to one list must also be
    // added to the other.
    target.ivManager = null;
    target.tvName = null;
    target.tvDateLast = null;
    target.tvNoticeTitle = null;
    target.tvNoticeContent = null;
    target.ivNoticePhoto = null;
    target.tvPublisher = null;
    target.tvDate = null;
  }
}
