// Stand-in for QMUI 1.x (com.qmuiteam.qmui.widget.dialog): only the members this app calls.
package com.qmuiteam.qmui.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;

/**
 * 对话框底部的一个按钮：文字和点击回调。
 */
public class QMUIDialogAction {
    private final String mText;
    private final ActionListener mListener;

    public interface ActionListener {
        void onClick(QMUIDialog dialog, int index);
    }

    public QMUIDialogAction(String text, ActionListener listener) {
        mText = text;
        mListener = listener;
    }

    Button buildActionView(Context context, final QMUIDialog dialog, final int index) {
        Button button = new Button(context);
        button.setText(mText);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick(dialog, index);
                }
            }
        });
        return button;
    }
}
