/*
 * MVP contract for the notice list: the presenter loads notices by page number, and the view shows
 * the items or reports a failed refresh.
 */
package com.peldavik.social_admin.view;

import com.peldavik.common.mvp.MvpPresenter;
import com.peldavik.common.mvp.MvpView;
import com.peldavik.social_admin.bean.CommunityMessage;

import java.util.List;

public interface NoticeListContract {

    interface Presenter<V extends View> extends MvpPresenter<V> {
        void noticeList(int page);
    }

    interface View extends MvpView {
        void showNotice(List<CommunityMessage.DataBean> notices);
        void refreshFail();
    }

}
