/*
 * Wires NoticeAddActivity to its layout. It finds the photo grid, the title and description fields
 * and the counter view under the given root, and stores them into the activity. It attaches a
 * TextWatcher to the description field that forwards changes to textChanged. The watcher and its
 * view are kept so unbind can detach the watcher. A second call to unbind throws.
 */
package com.peldavik.social_admin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.peldavik.common.widget.CustomEditText;
import com.peldavik.social_admin.R;

public class NoticeAddActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. The null value is what makes a repeated unbind throw.
   */
  private NoticeAddActivity target;

  /**
   * Kept with the watcher so the exact listener that was added can be removed later.
   */
  private View viewEtRepair;

  private TextWatcher viewEtRepairTextWatcher;

  @UiThread
  public NoticeAddActivity_ViewBinding(NoticeAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeAddActivity_ViewBinding(final NoticeAddActivity target, View source) {
    this.target = target;

    View view;
    target.layoutSelectPhoto = Utils.findRequiredViewAsType(source, R.id.layout_select_photo, "field 'layoutSelectPhoto'", BGASortableNinePhotoLayout.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", CustomEditText.class);
    // One lookup serves both the etRepair field and the text-change handler.
    view = Utils.findRequiredView(source, R.id.et_repair, "field 'etRepair' and method 'textChanged'");
    target.etRepair = Utils.castView(view, R.id.et_repair, "field 'etRepair'", AppCompatEditText.class);
    viewEtRepair = view;
    // Only onTextChanged is forwarded, with its four arguments unchanged. The before and after
    // callbacks do nothing.
    viewEtRepairTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.textChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtRepairTextWatcher);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeAddActivity target = this.target;
    // A repeated unbind throws IllegalStateException instead of touching already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutSelectPhoto = null;
    target.etTitle = null;
    target.etRepair = null;
    target.etNumber = null;

    ((TextView) viewEtRepair).removeTextChangedListener(viewEtRepairTextWatcher);
    // The watcher is removed before its references are dropped, so the field no longer calls into
    // the finished activity.
    viewEtRepairTextWatcher = null;
    viewEtRepair = null;
  }
}
