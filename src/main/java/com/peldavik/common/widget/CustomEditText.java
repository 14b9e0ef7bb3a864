/*
 * Has only the (Context, AttributeSet) constructor, so it is built by layout inflation; all of its
 * behaviour comes from AppCompatEditText.
 */
package com.peldavik.common.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * 布局中使用的输入框
 */
public class CustomEditText extends AppCompatEditText {

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
