/*
 * Pads every item by space px on all four sides. Neighbours add up, so a space of 10 leaves 20 px
 * between items but 10 px at the outer edges.
 */
package com.peldavik.social_admin.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格间距：每个 item 四周留出相同的间距（单位 px）
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = space;
        outRect.right = space;
        outRect.top = space;
        outRect.bottom = space;
    }
}
