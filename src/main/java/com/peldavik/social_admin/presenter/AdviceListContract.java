/*
 * Pairs the view and presenter for the advice and complaint list: getData filters by socialId,
 * userId and status, and setData receives the list.
 */
package com.peldavik.social_admin.presenter;

import com.peldavik.common.mvp.MvpPresenter;
import com.peldavik.common.mvp.MvpView;
import com.peldavik.social_admin.bean.AdviceListBean;

public interface AdviceListContract {
    interface View extends MvpView {
        void setData(AdviceListBean bean);
    }

    interface Presenter<V extends View> extends MvpPresenter<V> {
        void getData(int socialId, int userId, String status);
    }
}
