// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * 刷新头：下拉时显示在内容上方的 view。
 */
public interface RefreshHeader {
    View getView();
}
