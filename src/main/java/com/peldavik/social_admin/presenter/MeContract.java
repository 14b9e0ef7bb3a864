/*
 * Pairs a presenter that uploads a user's profile update, optionally with an image, with a view
 * that is told the image path afterwards.
 */
package com.peldavik.social_admin.presenter;

import com.peldavik.common.mvp.MvpPresenter;
import com.peldavik.common.mvp.MvpView;

public interface MeContract {

    interface Presenter<V extends View> extends MvpPresenter<V> {

        void getData(int userId,String imgPath);

    }

    interface View extends MvpView {

        void setData(String imgPath);

    }
}
