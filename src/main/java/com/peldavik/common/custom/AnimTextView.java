/*
 * A plain AppCompatTextView with only the code constructor, so it can't be declared in a layout
 * file.
 */
package com.peldavik.common.custom;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;

/**
 * 滑动开门控件（UnlockLayout）的提示文字
 */
public class AnimTextView extends AppCompatTextView {

    public AnimTextView(Context context) {
        super(context);
    }
}
