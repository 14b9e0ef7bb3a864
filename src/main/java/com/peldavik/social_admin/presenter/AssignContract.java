/*
 * Pairs the view and presenter for assigning a user to a repair: getDataAssign sends the
 * assignment, and setDataAssign receives the server's reply.
 */
package com.peldavik.social_admin.presenter;

import com.peldavik.common.mvp.MvpPresenter;
import com.peldavik.common.mvp.MvpView;
import com.peldavik.social_admin.bean.BaseBean;

public interface AssignContract {
    interface View extends MvpView {
        void setDataAssign(BaseBean bean);
    }

    interface Presenter<V extends View> extends MvpPresenter<V> {
        void getDataAssign(int socialId, int userId, int assignedUserId, int bugfixId);

    }
}
