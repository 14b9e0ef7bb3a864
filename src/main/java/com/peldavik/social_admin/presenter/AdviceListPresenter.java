/*
 * Loads the advice and complaint list for a community, user and status through
 * ApiService.adviceList and hands it to the view. A 2xx reply goes to setData, a 401 to exit, and
 * other statuses to a toast. A transport failure calls networkError instead of showing a toast.
 */
package com.peldavik.social_admin.presenter;

import com.peldavik.common.base.BasePresenter;
import com.peldavik.common.utils.AndroidUtils;
import com.peldavik.social_admin.bean.AdviceListBean;
import com.peldavik.social_admin.http.ApiManager;
import com.peldavik.social_admin.http.ApiService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdviceListPresenter<V extends AdviceListContract.View> extends BasePresenter<V> implements AdviceListContract.Presenter<V> {
    @Override
    public void getData(int socialId, int userId, String status) {
        if (AndroidUtils.checkNotNull(getMvpView())) {
            getMvpView().showLoading();
            // status is sent as the status query parameter, and Retrofit leaves it out of the URL
            // when it is null.
            ApiManager.getInstance().createApi(ApiService.class).adviceList(socialId, userId, status).enqueue(new Callback<AdviceListBean>() {
                @Override
                public void onResponse(Call<AdviceListBean> call, Response<AdviceListBean> response) {
                    if (AndroidUtils.checkNotNull(getMvpView())) {
                        getMvpView().hideLoading();
                        if (response.isSuccessful()) {
                            AdviceListBean bean = response.body();
                            getMvpView().setData(bean);
                        } else {
                            // For example, a 401 calls exit on the view, while a 500 only shows
                            // the failure toast.
                            if (response.code() == 401) {
                                getMvpView().exit();
                            } else {
                                getMvpView().showToast("请求失败");
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<AdviceListBean> call, Throwable t) {
                    if (AndroidUtils.checkNotNull(getMvpView())) {
                        getMvpView().hideLoading();
                        getMvpView().networkError();
                    }
                }
            });
        }
    }
}
