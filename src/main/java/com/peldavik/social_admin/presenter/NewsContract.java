/*
 * Pairs a presenter that loads summary counts for complaints and repairs with a view that shows
 * them as a message list.
 */
package com.peldavik.social_admin.presenter;

import com.peldavik.common.mvp.MvpPresenter;
import com.peldavik.common.mvp.MvpView;
import com.peldavik.social_admin.bean.NewsMessageBean;

import java.util.List;

public interface NewsContract {

    interface Presenter<V extends View> extends MvpPresenter<V> {

        void getNews(int socialId, int userId);

    }

    interface View extends MvpView {

        void setNews(List<NewsMessageBean> messageBeans);

    }
}
