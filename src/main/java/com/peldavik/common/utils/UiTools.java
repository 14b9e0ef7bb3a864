/*
 * Shows a plain AlertDialog listing items; the listener receives the tapped item's index as its
 * which argument.
 */
package com.peldavik.common.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;

public class UiTools {

    /**
     * 列表对话框，titleId 为 0 时不显示标题，点击条目后对话框关闭
     */
    public static void showListDialog(Context context, @StringRes int titleId, String[] items, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Resource ids are never 0, which is why 0 can stand for no title.
        if (titleId != 0) {
            builder.setTitle(titleId);
        }
        builder.setItems(items, listener).show();
    }
}
