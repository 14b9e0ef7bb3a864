/*
 * MVP contract for adding a notice: the presenter submits community, type, title, content and
 * image URLs, then tells the view to return.
 */
package com.peldavik.social_admin.view;

import com.peldavik.common.mvp.MvpPresenter;
import com.peldavik.common.mvp.MvpView;

import java.util.List;

public interface NoticeAddContract {

    interface Presenter<V extends View> extends MvpPresenter<V> {
        void noticeAdd(int communityId, int noticeType, String title, String content, List<String> imageUrls);
    }

    interface View extends MvpView {
        void backToNoticeManager();
    }

}
