/*
 * Draws group headers in a RecyclerView: getItemOffsets reserves mTitleHeight above each row that
 * starts a group, and onDraw paints a bar with the tag in that space. Both use the row's layout
 * position with getTag and isGroupStart, so the reserved space and the drawn bar match as long as
 * mDatas mirrors the adapter.
 */
package com.peldavik.social_admin.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import java.util.List;

/**
 * 分组标题：在每组（相邻且 getSuspensionTag 相同的行）的第一行上方画一条带标题的色条
 * 只处理实现了 ISuspensionInterface 的行，isShowSuspension 为 false 的行不画；列表为 null 时什么都不画。
 * 列表须与 adapter 的数据一致（同一个 List），位置才能对上。
 */
public class SuspensionDecoration extends RecyclerView.ItemDecoration {

    private static final int COLOR_TITLE_BG = 0xFFF2F2F2;
    private static final int COLOR_TITLE_FONT = 0xFF999999;

    private List<?> mDatas;
    private final Paint mPaint;
    private final Rect mBounds;
    // 标题栏高度
    private final int mTitleHeight;
    // 标题文字左边距
    private final int mTitlePaddingLeft;

    public SuspensionDecoration(Context context) {
        this(context, null);
    }

    public SuspensionDecoration(Context context, List<?> datas) {
        mDatas = datas;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBounds = new Rect();
        // Sizes are converted from dp and sp once with the display metrics; on a density-3 screen
        // the bar is 90 px tall and the text indent is 45 px.
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());
        mTitlePaddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
    }

    /**
     * Takes the adapter's list; null clears the headers. The next layout pass uses it.
     */
    public void setmDatas(List<?> datas) {
        mDatas = datas;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Uses the layout position, not the adapter position, so the offset follows where the row
        // sits in the current layout.
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        if (getTag(position) != null && isGroupStart(position)) {
            outRect.set(0, mTitleHeight, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Drawing in onDraw puts the bars beneath the rows, scrolling with them rather than
        // staying pinned at the top.
        super.onDraw(c, parent, state);
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = params.getViewLayoutPosition();
            String tag = getTag(position);
            if (tag != null && isGroupStart(position)) {
                drawTitle(c, left, right, child, params, tag);
            }
        }
    }

    /**
     * 在 child 上方的留白里画色条和标题，文字垂直居中
     */
    private void drawTitle(Canvas c, int left, int right, View child, RecyclerView.LayoutParams params, String tag) {
        // The bar fills the gap that getItemOffsets left, ending at the row's top margin.
        int bottom = child.getTop() - params.topMargin;
        int top = bottom - mTitleHeight;
        mPaint.setColor(COLOR_TITLE_BG);
        c.drawRect(left, top, right, bottom, mPaint);
        mPaint.setColor(COLOR_TITLE_FONT);
        mPaint.getTextBounds(tag, 0, tag.length(), mBounds);
        // drawText takes a baseline. With a 90 px bar and 30 px text bounds, the baseline sits 30
        // px above the bar's bottom, leaving about equal room above and below the glyphs.
        c.drawText(tag, left + mTitlePaddingLeft, bottom - (mTitleHeight - mBounds.height()) / 2, mPaint);
    }

    /**
     * The first row, or a row whose tag differs from the row above, starts a group.
     */
    private boolean isGroupStart(int position) {
        // With tags A, A, B, the rows at 0 and 2 start groups. A previous row with no tag yields
        // null, which never equals a tag, so the row after it starts a new group; callers check
        // that this row's tag is non-null first.
        return position == 0 || !getTag(position).equals(getTag(position - 1));
    }

    /**
     * The row's header tag, or null when it has none: no list, a position outside the list (such
     * as the adapter's empty view), a row that does not implement ISuspensionInterface, or one
     * whose isShowSuspension is false.
     */
    private String getTag(int position) {
        if (mDatas == null || position < 0 || position >= mDatas.size()) {
            return null;
        }
        Object item = mDatas.get(position);
        if (!(item instanceof ISuspensionInterface) || !((ISuspensionInterface) item).isShowSuspension()) {
            return null;
        }
        return ((ISuspensionInterface) item).getSuspensionTag();
    }
}
