/*
 * Connects PasswordOpenDoorFragment to its layout. The constructor fills tvPassword and routes
 * btn_change_psw clicks to change(), and unbind reverses both so the views stop referring to the
 * fragment.
 */
package com.peldavik.social_admin.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavik.social_admin.R;

public class PasswordOpenDoorFragment_ViewBinding implements Unbinder {

    private PasswordOpenDoorFragment target;

    private View viewBtnChangePsw;

    @UiThread
    public PasswordOpenDoorFragment_ViewBinding(final PasswordOpenDoorFragment target, View source) {
        this.target = target;

        target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tvPassword'", TextView.class);
        View view;
        // When the id is absent, findRequiredView throws, and this description names the missing
        // member in that exception.
        view = Utils.findRequiredView(source, R.id.btn_change_psw, "method 'change'");
        viewBtnChangePsw = view;
        // ButterKnife's debouncing listener ignores further clicks until the current one has been
        // handled, so a rapid double tap calls change once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.change(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        PasswordOpenDoorFragment target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvPassword = null;

        viewBtnChangePsw.setOnClickListener(null);
        viewBtnChangePsw = null;
    }
}
