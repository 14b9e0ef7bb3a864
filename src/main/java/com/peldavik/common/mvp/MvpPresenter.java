/*
 * The contract a presenter follows: bind to one view, then release it.
 */
package com.peldavik.common.mvp;

/**
 * MVP 中的 Presenter 层，界面创建时 attach，销毁时 detach。
 */
public interface MvpPresenter<V extends MvpView> {

    void onAttach(V mvpView);

    void onDetach();
}
