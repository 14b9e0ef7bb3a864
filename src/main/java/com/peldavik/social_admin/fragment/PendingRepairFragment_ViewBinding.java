/*
 * Fills PendingRepairFragment's rv_news from the layout on construction, throwing if R.id.rv_news
 * is missing, and clears it in unbind.
 */
package com.peldavik.social_admin.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldavik.social_admin.R;

public class PendingRepairFragment_ViewBinding implements Unbinder
{
    private PendingRepairFragment target;

    @UiThread
    public PendingRepairFragment_ViewBinding(final PendingRepairFragment target, View source)
    {
        this.target = target;

        target.rv_news = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'rv_news'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind()
    {
        PendingRepairFragment target = this.target;
        // Unbinding twice throws. Because target is nulled before the field, the binding drops its
        // hold on the fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_news = null;
    }
}
