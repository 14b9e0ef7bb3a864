/*
 * Pairs a presenter that loads visitor information for an id with a view that receives the
 * resulting VisitorBean.
 */
package com.peldavik.social_admin.presenter;

import com.peldavik.common.mvp.MvpPresenter;
import com.peldavik.common.mvp.MvpView;
import com.peldavik.social_admin.bean.VisitorBean;

public interface VisitorContract
{
    interface Presenter<V extends View> extends MvpPresenter<V>{
        void getData(int id);
    }
    interface View extends MvpView{
        void setData(VisitorBean visitorBean);
    }
}
