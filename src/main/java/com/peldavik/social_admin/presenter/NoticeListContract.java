/*
 * Pairs the notice-list presenter, which fetches data on request, with a view that receives the
 * fetched NoticeListBean.
 */
package com.peldavik.social_admin.presenter;

import com.peldavik.common.mvp.MvpPresenter;
import com.peldavik.common.mvp.MvpView;
import com.peldavik.social_admin.bean.NoticeListBean;

public interface NoticeListContract
{
    interface Presenter<V extends View> extends MvpPresenter<V>{
        void getData();
    }
    interface View extends MvpView{
        void setData(NoticeListBean noticeListBean);
    }
}
