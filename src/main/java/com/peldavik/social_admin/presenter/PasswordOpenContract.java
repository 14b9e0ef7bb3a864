/*
 * Pairs a presenter that changes a user's password with a view that is told the new password once
 * the server accepts it.
 */
package com.peldavik.social_admin.presenter;

import com.peldavik.common.mvp.MvpPresenter;
import com.peldavik.common.mvp.MvpView;

public interface PasswordOpenContract
{
    interface Presenter<V extends View>  extends MvpPresenter<V>{
        void changePassword(int userId, String password);
    }
    interface View extends MvpView{
        void changePasswordSuccess(String password);
    }
}
