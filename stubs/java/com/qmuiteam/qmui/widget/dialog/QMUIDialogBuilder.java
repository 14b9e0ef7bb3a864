// Stand-in for QMUI 1.x (com.qmuiteam.qmui.widget.dialog): only the members this app calls.
package com.qmuiteam.qmui.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 对话框的公共部分：标题、中间内容（由子类给出）、底部按钮一行。
 */
public abstract class QMUIDialogBuilder<T extends QMUIDialogBuilder> {
    protected final Context mContext;
    private String mTitle;
    private final List<QMUIDialogAction> mActions = new ArrayList<>();

    public QMUIDialogBuilder(Context context) {
        mContext = context;
    }

    @SuppressWarnings("unchecked")
    public T setTitle(String title) {
        mTitle = title;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T addAction(String text, QMUIDialogAction.ActionListener listener) {
        mActions.add(new QMUIDialogAction(text, listener));
        return (T) this;
    }

    /**
     * 标题和按钮之间的内容。
     */
    protected abstract View onCreateContent(QMUIDialog dialog);

    public QMUIDialog create() {
        QMUIDialog dialog = new QMUIDialog(mContext);
        int padding = dp(20);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, dp(8));

        if (mTitle != null && mTitle.length() > 0) {
            TextView titleView = new TextView(mContext);
            titleView.setText(mTitle);
            titleView.setTextSize(17);
            titleView.setPadding(0, 0, 0, dp(12));
            root.addView(titleView);
        }
        root.addView(onCreateContent(dialog));

        LinearLayout actions = new LinearLayout(mContext);
        actions.setOrientation(LinearLayout.HORIZONTAL);
        actions.setGravity(Gravity.END);
        for (int i = 0; i < mActions.size(); i++) {
            actions.addView(mActions.get(i).buildActionView(mContext, dialog, i));
        }
        root.addView(actions, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        dialog.setContentView(root);
        return dialog;
    }

    protected int dp(int value) {
        return (int) (value * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }
}
