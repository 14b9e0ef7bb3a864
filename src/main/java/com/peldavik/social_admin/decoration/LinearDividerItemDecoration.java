/*
 * Draws a thin line between the rows of a RecyclerView: getItemOffsets reserves one pixel under
 * every row except the last, and onDraw paints that gap in the common_bg color. Both steps ask
 * isLast, so the reserved space and the drawn line always agree.
 */
package com.peldavik.social_admin.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.peldavik.social_admin.R;

/**
 * 线性列表分割线：相邻两行之间画一条 1px 的线
 * 调用处都传 VERTICAL：线在每行下方。
 */
public class LinearDividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * One pixel, not dp, so the line is equally thin at every screen density.
     */
    private final int mDividerSize = 1;
    private final Paint mPaint;

    public LinearDividerItemDecoration(Context context, int orientation) {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(ContextCompat.getColor(context, R.color.common_bg));
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The last row gets no line, so the lines sit only between rows.
        if (isLast(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(0, 0, 0, mDividerSize);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The line spans the list's width inside its left and right padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The translation keeps the line with its row while the row is animated.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            // For example, a row whose bottom is at 200 with no margin or translation gets a line
            // from y 200 to 201, inside the pixel that getItemOffsets reserved.
            c.drawRect(left, top, right, top + mDividerSize, mPaint);
        }
    }

    private boolean isLast(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        // Compares the view's adapter position with the last index; with 5 items, only position 4
        // counts as last.
        return position == parent.getAdapter().getItemCount() - 1;
    }
}
