/*
 * Keeps one MvpView between onAttach and onDetach; subclasses reach it through getMvpView.
 */
package com.peldavik.common.base;

import com.peldavik.common.mvp.MvpPresenter;
import com.peldavik.common.mvp.MvpView;

/**
 * Holds the attached view. getMvpView() returns null after onDetach, so callbacks that arrive late
 * must check it first.
 */
public class BasePresenter<V extends MvpView> implements MvpPresenter<V> {

    private V mMvpView;

    @Override
    public void onAttach(V mvpView) {
        // A second onAttach replaces the earlier view without detaching it.
        mMvpView = mvpView;
    }

    @Override
    public void onDetach() {
        mMvpView = null;
    }

    public V getMvpView() {
        return mMvpView;
    }
}
