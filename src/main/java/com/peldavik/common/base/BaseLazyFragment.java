/*
 * Runs loadingData at most once per view, gated by two flags that onViewCreated,
 * setUserVisibleHint and onDestroyView keep in step with the view's life.
 */
package com.peldavik.common.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * 懒加载：loadingData 在界面第一次对用户可见且视图已创建时执行一次。
 * FragmentPagerAdapter 可能在 onCreateView 之前就调用 setUserVisibleHint(true)，所以两处都要检查。
 * 视图销毁后重新创建时会再执行一次。
 */
public abstract class BaseLazyFragment extends BaseFragment {

    private boolean isViewCreated;
    private boolean isDataLoaded;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The base class has already run initUi, setListener and initData, so loadingData always
        // sees a set-up screen.
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    private void lazyLoad() {
        if (isViewCreated && getUserVisibleHint() && !isDataLoaded) {
            // Set before loadingData runs, so a visibility change during the load does not start a
            // second one.
            isDataLoaded = true;
            loadingData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        // Both flags reset, so the next view created waits again for visibility before loading.
        isDataLoaded = false;
    }

    protected abstract void loadingData();
}
