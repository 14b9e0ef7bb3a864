/*
 * Loads the repair list from the SOCIAL_BUGFIX endpoint, either unfiltered through getDataAll or
 * narrowed by a status through getData, and hands each result to the same setData. Both methods
 * show loading, enqueue the call and hide loading in the callback. A 2xx reply then goes to
 * setData, a 401 to exit, other statuses to a toast, and transport failures to networkError.
 */
package com.peldavik.social_admin.presenter;

import com.peldavik.common.base.BasePresenter;
import com.peldavik.common.utils.AndroidUtils;
import com.peldavik.social_admin.bean.BugfixBean;
import com.peldavik.social_admin.http.ApiManager;
import com.peldavik.social_admin.http.ApiService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BugfixPresenter<V extends BugfixContract.View> extends BasePresenter<V> implements BugfixContract.Presenter<V> {
    @Override
    public void getDataAll(int socialId, int userId) {
        if (AndroidUtils.checkNotNull(getMvpView())) {
            getMvpView().showLoading();
            // getDataAll sends no status query parameter at all, which is the only difference from
            // the request that getData sends.
            ApiManager.getInstance().createApi(ApiService.class).bugfixList(socialId, userId).enqueue(new Callback<BugfixBean>() {
                @Override
                public void onResponse(Call<BugfixBean> call, Response<BugfixBean> response) {
                    // The view is read again in the callback because the reply comes back later;
                    // without a view, the reply is dropped and loading is not touched.
                    if (AndroidUtils.checkNotNull(getMvpView())) {
                        getMvpView().hideLoading();
                        if (response.isSuccessful()) {
                            BugfixBean bean = response.body();
                            getMvpView().setData(bean);
                        } else {
                            if (response.code() == 401) {
                                getMvpView().exit();
                            } else {
                                getMvpView().showToast("请求失败");
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<BugfixBean> call, Throwable t) {
                    if (AndroidUtils.checkNotNull(getMvpView())) {
                        getMvpView().hideLoading();
                        getMvpView().networkError();
                    }
                }
            });
        }
    }


    @Override
    public void getData(int socialId, int userId, String status) {
        // Unlike getDataAll, this calls showLoading without checking the view first, so a view
        // must be attached when getData is called.
        getMvpView().showLoading();
        ApiManager.getInstance().createApi(ApiService.class).bugfixProcessedList(socialId, userId, status).enqueue(new Callback<BugfixBean>() {
            @Override
            public void onResponse(Call<BugfixBean> call, Response<BugfixBean> response) {
                // Here a plain null test guards the callbacks, where getDataAll uses
                // AndroidUtils.checkNotNull.
                if (getMvpView() != null) {
                    getMvpView().hideLoading();
                    if (response.isSuccessful()) {
                        BugfixBean bean = response.body();
                        getMvpView().setData(bean);
                    } else {
                        // For example, a 401 reply calls exit, while a 404 or 500 shows the
                        // failure toast.
                        if (response.code() == 401) {
                            getMvpView().exit();
                        } else {
                            getMvpView().showToast("请求失败");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BugfixBean> call, Throwable t) {
                if (getMvpView() != null) {
                    getMvpView().hideLoading();
                    getMvpView().networkError();
                }
            }
        });
    }

}
