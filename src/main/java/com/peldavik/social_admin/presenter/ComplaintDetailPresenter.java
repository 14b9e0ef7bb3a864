/*
 * Loads one complaint's detail and routes the outcome to the attached view. A loading indicator
 * brackets the call, a successful body goes to setData, status 401 triggers exit, and any other
 * failure shows a toast.
 */
package com.peldavik.social_admin.presenter;

import com.peldavik.common.base.BasePresenter;
import com.peldavik.common.utils.AndroidUtils;
import com.peldavik.social_admin.bean.ComplaitDetailBean;
import com.peldavik.social_admin.http.ApiManager;
import com.peldavik.social_admin.http.ApiService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ComplaintDetailPresenter<V extends ComplaintDetailContract.View> extends BasePresenter<V> implements ComplaintDetailContract.Presenter<V> {

    @Override
    public void getData(int id) {
        // If no view is attached, no request is made at all.
        if (AndroidUtils.checkNotNull(getMvpView())) {
            getMvpView().showLoading();
            ApiManager.getInstance().createApi(ApiService.class).getAdviceDetail(id).enqueue(new Callback<ComplaitDetailBean>() {
                @Override
                public void onResponse(Call<ComplaitDetailBean> call, Response<ComplaitDetailBean> response) {
                    // The view may detach while the request is in flight, so the callback
                    // re-checks it before touching it.
                    if (AndroidUtils.checkNotNull(getMvpView())) {
                        getMvpView().hideLoading();
                        // isSuccessful covers any 2xx status, and the body is handed to the view
                        // without inspecting its contents.
                        if (response.isSuccessful()) {
                            ComplaitDetailBean complaitDetailBean = response.body();
                            getMvpView().setData(complaitDetailBean);
                        } else {
                            // Status 401 ends the session through exit instead of a toast; every
                            // other non-2xx status gets the same generic failure message.
                            if (response.code() == 401) {
                                getMvpView().exit();
                            } else {
                                getMvpView().showToast("请求失败");
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ComplaitDetailBean> call, Throwable t) {
                    if (AndroidUtils.checkNotNull(getMvpView())) {
                        getMvpView().hideLoading();
                        getMvpView().showToast("网络异常");
                    }
                }
            });
        }
    }
}
