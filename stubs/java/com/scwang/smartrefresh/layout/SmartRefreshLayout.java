// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): only the members this app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 包住一个内容 view（布局里写的子 view）。刷新头放在最前面，平时隐藏。
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private View mHeaderView;
    private boolean mEnableLoadMore = true;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        if (mHeaderView != null) {
            removeView(mHeaderView);
        }
        mHeaderView = header.getView();
        mHeaderView.setVisibility(GONE);
        addView(mHeaderView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /**
     * 本应用只关掉上拉加载；这里没有加载更多的底部。
     */
    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }
}
