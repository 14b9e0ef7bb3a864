/*
 * Pairs a presenter that fetches the contact list for a social id with a view that receives the
 * parsed contact bean.
 */
package com.peldavik.social_admin.presenter;

import com.peldavik.common.mvp.MvpPresenter;
import com.peldavik.common.mvp.MvpView;
import com.peldavik.social_admin.bean.JsonContactBean;

public interface ContactContract {

    interface Presenter<V extends View> extends MvpPresenter<V> {

        void getData(int socialId);

    }

    interface View extends MvpView {

        void setData(JsonContactBean jsonContactBean);

    }
}
