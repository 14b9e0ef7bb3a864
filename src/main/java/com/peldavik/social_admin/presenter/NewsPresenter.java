/*
 * Turns one summary response into two fixed message rows for the view: complaints first and
 * repairs second, each with its latest date and a count sentence. The dates arrive as yyyy-MM-dd
 * HH:mm:ss text and are reformatted through DateUtils, while error statuses follow the same split
 * of exit on 401 and a toast otherwise.
 */
package com.peldavik.social_admin.presenter;

import android.text.TextUtils;

import com.peldavik.common.base.BasePresenter;
import com.peldavik.common.utils.AndroidUtils;
import com.peldavik.common.utils.DateUtils;
import com.peldavik.social_admin.bean.BugfixAdviceBean;
import com.peldavik.social_admin.bean.NewsMessageBean;
import com.peldavik.social_admin.http.ApiManager;
import com.peldavik.social_admin.http.ApiService;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsPresenter<V extends NewsContract.View> extends BasePresenter<V> implements NewsContract.Presenter<V> {

    @Override
    public void getNews(int socialId, int userId) {
        if (AndroidUtils.checkNotNull(getMvpView())) {
            getMvpView().showLoading();
            ApiManager.getInstance().createApi(ApiService.class).bugfixAdvice(socialId, userId).enqueue(new Callback<BugfixAdviceBean>() {
                @Override
                public void onResponse(Call<BugfixAdviceBean> call, Response<BugfixAdviceBean> response) {
                    if (AndroidUtils.checkNotNull(getMvpView())) {
                        getMvpView().hideLoading();
                        if (response.isSuccessful()) {
                            BugfixAdviceBean bugfixAdviceBean = response.body();
                            List<NewsMessageBean> list = new ArrayList<>();
                            String adviceDate = bugfixAdviceBean.getData().getLastAdviceDate();
                            String bugfixDate = bugfixAdviceBean.getData().getLastBugfixDate();
                            // One try covers both conversions, so if the advice date fails to
                            // parse, the repair date is not converted either and both keep their
                            // raw text.
                            try {
                                // Empty or null dates skip conversion and are passed to the row
                                // unchanged.
                                if (!TextUtils.isEmpty(adviceDate)) {
                                    long date = DateUtils.dateToTimeMillis(adviceDate, "yyyy-MM-dd HH:mm:ss");
                                    adviceDate = DateUtils.format(date);
                                }
                                if (!TextUtils.isEmpty(bugfixDate)) {
                                    long date = DateUtils.dateToTimeMillis(bugfixDate, "yyyy-MM-dd HH:mm:ss");
                                    bugfixDate = DateUtils.format(date);
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // The total count is spliced into the middle of the row text, so a
                            // complaint total of 3 yields 你有3条投诉处理; the other constructor
                            // arguments are 0, null or false.
                            list.add(new NewsMessageBean(0, null, "投诉", adviceDate, "你有" + bugfixAdviceBean.getData().getAdviceTotalCount() + "条投诉处理", null, null, false, null, null,null));
                            list.add(new NewsMessageBean(0, null, "报修", bugfixDate, "你有" + bugfixAdviceBean.getData().getBugfixTotalCount() + "项报修正在进行", null, null, false, null, null,null));
                            // The list always holds exactly these two rows, even when both counts
                            // are zero.
                            getMvpView().setNews(list);
                        } else {
                            // Status 401 ends the session; any other non-2xx status shows a
                            // generic failure toast.
                            if (response.code() == 401) {
                                getMvpView().exit();
                            } else {
                                getMvpView().showToast("请求失败");
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<BugfixAdviceBean> call, Throwable t) {
                    if (AndroidUtils.checkNotNull(getMvpView())) {
                        getMvpView().hideLoading();
                        getMvpView().networkError();
                    }
                }
            });
        }
    }
}
