/*
 * Wires MainActivity to its layout. It stores the pager and the four tab labels into the
 * activity's fields, found under the given root view, and routes clicks on each label to
 * selectTab. The single-argument constructor uses the window's decor view as that root. unbind
 * clears those fields and removes the click listeners. It can succeed only once, because the
 * cleared target marks the bindings as gone.
 */
package com.peldavik.social_admin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavik.common.custom.DisableScrollViewPager;
import com.peldavik.social_admin.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind sets it to null. A null value means the bindings are already cleared.
   */
  private MainActivity target;

  /**
   * Each tab view is kept here so unbind can remove the click listener that refers back to the
   * activity.
   */
  private View viewTvTabNews;

  private View viewTvTabContact;

  private View viewTvTabWork;

  private View viewTvTabMe;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field when the id is missing from the layout or the view
    // has the wrong type.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", DisableScrollViewPager.class);
    // One lookup serves both the field and the click handler, so the label and its listener are
    // the same view.
    view = Utils.findRequiredView(source, R.id.tv_tab_news, "field 'tvTabNews' and method 'selectTab'");
    target.tvTabNews = Utils.castView(view, R.id.tv_tab_news, "field 'tvTabNews'", TextView.class);
    viewTvTabNews = view;
    // A debouncing listener drops rapid repeated clicks before passing the tapped view to
    // selectTab.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTab(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_contact, "field 'tvTabContact' and method 'selectTab'");
    target.tvTabContact = Utils.castView(view, R.id.tv_tab_contact, "field 'tvTabContact'", TextView.class);
    viewTvTabContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTab(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_work, "field 'tvTabWork' and method 'selectTab'");
    target.tvTabWork = Utils.castView(view, R.id.tv_tab_work, "field 'tvTabWork'", TextView.class);
    viewTvTabWork = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTab(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_me, "field 'tvTabMe' and method 'selectTab'");
    target.tvTabMe = Utils.castView(view, R.id.tv_tab_me, "field 'tvTabMe'", TextView.class);
    viewTvTabMe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTab(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind call throws instead of silently clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views.
    target.vp = null;
    target.tvTabNews = null;
    target.tvTabContact = null;
    target.tvTabWork = null;
    target.tvTabMe = null;

    // Listeners are removed first so the views stop holding a handler that calls into the
    // activity.
    viewTvTabNews.setOnClickListener(null);
    viewTvTabNews = null;
    viewTvTabContact.setOnClickListener(null);
    viewTvTabContact = null;
    viewTvTabWork.setOnClickListener(null);
    viewTvTabWork = null;
    viewTvTabMe.setOnClickListener(null);
    viewTvTabMe = null;
  }
}
