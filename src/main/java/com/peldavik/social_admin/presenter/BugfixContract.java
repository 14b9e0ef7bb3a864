/*
 * Pairs the view and presenter for the repair list: getDataAll fetches without a status filter,
 * getData fetches with one, and both deliver through setData.
 */
package com.peldavik.social_admin.presenter;

import com.peldavik.common.mvp.MvpPresenter;
import com.peldavik.common.mvp.MvpView;
import com.peldavik.social_admin.bean.BugfixBean;

public interface BugfixContract {
    interface View extends MvpView {
        void setData(BugfixBean bean);
    }

    interface Presenter<V extends View> extends MvpPresenter<V> {
        void getDataAll(int socialId, int userId);

        void getData(int socialId, int userId, String status);
    }
}
