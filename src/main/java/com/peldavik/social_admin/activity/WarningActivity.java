/*
 * Shows an alarm notice as a dialog that cannot be cancelled. The dialog title is the "time"
 * intent extra and its message is the "content" extra. Pressing the confirm button finishes the
 * activity, and because onBackPressed is overridden with an empty body, the back key does nothing,
 * so the button is the only way out.
 */
package com.peldavik.social_admin.activity;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.peldavik.common.base.BaseActivity;
import com.peldavik.social_admin.R;

/**
 * 报警类通知
 */
public class WarningActivity extends BaseActivity{

    private AlertDialog.Builder mExitDialogBuilder;

    @Override
    protected int getLayoutResIdFirst() {
        return R.layout.activity_warning;
    }

    @Override
    protected int getLayoutResId() {
        return 0;
    }

    @Override
    protected void initUi() {
        String time = getIntent().getStringExtra("time");
        String content = getIntent().getStringExtra("content");
        // The builder is created and shown only while the field is still null, so a repeated
        // initUi call on the same instance does not open a second dialog.
        if (mExitDialogBuilder == null) {
            mExitDialogBuilder = new AlertDialog.Builder(this)
                    .setTitle(time)
                    .setMessage(content)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
            mExitDialogBuilder.setCancelable(false);
            mExitDialogBuilder.show();
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void networkDisconnected() {

    }

    @Override
    public void networkError() {

    }

    @Override
    public void onBackPressed() {
    }
}
