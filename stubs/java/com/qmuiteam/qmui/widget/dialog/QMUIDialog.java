// Stand-in for QMUI 1.x (com.qmuiteam.qmui.widget.dialog): only the members this app calls.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 带标题、内容和底部按钮的对话框，由下面的 Builder 生成。
 */
public class QMUIDialog extends Dialog {

    public QMUIDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * 标题 + 一段文字。
     */
    public static class MessageDialogBuilder extends QMUIDialogBuilder<MessageDialogBuilder> {
        private CharSequence mMessage;

        public MessageDialogBuilder(Context context) {
            super(context);
        }

        public MessageDialogBuilder setMessage(CharSequence message) {
            mMessage = message;
            return this;
        }

        @Override
        protected View onCreateContent(QMUIDialog dialog) {
            TextView messageView = new TextView(mContext);
            messageView.setText(mMessage);
            messageView.setPadding(0, 0, 0, dp(12));
            return messageView;
        }
    }

    /**
     * 标题 + 一个输入框；输入框在 create 之前就能用 getEditText 取到。
     */
    public static class EditTextDialogBuilder extends QMUIDialogBuilder<EditTextDialogBuilder> {
        private final EditText mEditText;

        public EditTextDialogBuilder(Context context) {
            super(context);
            mEditText = new EditText(context);
        }

        public EditTextDialogBuilder setPlaceholder(String placeholder) {
            mEditText.setHint(placeholder);
            return this;
        }

        public EditTextDialogBuilder setInputType(int inputType) {
            mEditText.setInputType(inputType);
            return this;
        }

        public EditText getEditText() {
            return mEditText;
        }

        @Override
        protected View onCreateContent(QMUIDialog dialog) {
            return mEditText;
        }
    }
}
