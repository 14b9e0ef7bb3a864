/*
 * Pairs the view and presenter for handling one advice or complaint: getData sends the decision,
 * and the view receives the server's result through setData.
 */
package com.peldavik.social_admin.presenter;

import com.peldavik.common.mvp.MvpPresenter;
import com.peldavik.common.mvp.MvpView;
import com.peldavik.social_admin.bean.AdviceResultBean;

public interface AdviceAddContract {
    interface View extends MvpView {
        void setData(AdviceResultBean bean);
    }

    interface Presenter<V extends View> extends MvpPresenter<V> {
        void getData(int adviceId, int userId, String status, int callBack, String remarks);
    }
}
