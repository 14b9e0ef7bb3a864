// Stand-in for QMUI 1.x (com.qmuiteam.qmui.widget.dialog): only the members this app calls.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 一个小提示框：图标加一句话，由调用方自己关闭。
 */
public class QMUITipDialog extends Dialog {

    public QMUITipDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class Builder {
        public static final int ICON_TYPE_SUCCESS = 2;

        private final Context mContext;
        private int mIconType;
        private CharSequence mTipWord;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setIconType(int iconType) {
            mIconType = iconType;
            return this;
        }

        public Builder setTipWord(CharSequence tipWord) {
            mTipWord = tipWord;
            return this;
        }

        public QMUITipDialog create() {
            QMUITipDialog dialog = new QMUITipDialog(mContext);
            int padding = (int) (20 * mContext.getResources().getDisplayMetrics().density + 0.5f);
            LinearLayout root = new LinearLayout(mContext);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setGravity(Gravity.CENTER_HORIZONTAL);
            root.setPadding(padding, padding, padding, padding);
            if (mIconType == ICON_TYPE_SUCCESS) {
                TextView icon = new TextView(mContext);
                icon.setText("\u2713");
                icon.setTextSize(32);
                icon.setGravity(Gravity.CENTER);
                root.addView(icon);
            }
            if (mTipWord != null && mTipWord.length() > 0) {
                TextView tip = new TextView(mContext);
                tip.setText(mTipWord);
                tip.setGravity(Gravity.CENTER);
                root.addView(tip);
            }
            dialog.setContentView(root);
            return dialog;
        }
    }
}
