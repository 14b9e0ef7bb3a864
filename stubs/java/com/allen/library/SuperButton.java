// Stand-in for SuperTextView (com.allen.library): only the members this app calls.
package com.allen.library;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * 布局里用的按钮；文字、背景等都用普通 Button 的属性。
 */
public class SuperButton extends AppCompatButton {

    public SuperButton(Context context) {
        super(context);
    }

    public SuperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
