/*
 * Pairs a presenter that fetches one complaint record by id with a view that receives the
 * resulting detail bean.
 */
package com.peldavik.social_admin.presenter;

import com.peldavik.common.mvp.MvpPresenter;
import com.peldavik.common.mvp.MvpView;
import com.peldavik.social_admin.bean.ComplaitDetailBean;

public interface ComplaintDetailContract {

    interface Presenter<V extends View> extends MvpPresenter<V> {
        void getData(int id);
    }

    interface View extends MvpView {
        void setData(ComplaitDetailBean complaitDetailBean);
    }
}
