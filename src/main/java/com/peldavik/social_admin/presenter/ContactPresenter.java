/*
 * Fetches the contact list for a social id and hands the result to the view, following the same
 * flow as the complaint-detail presenter except that transport failures call networkError instead
 * of showing a toast.
 */
package com.peldavik.social_admin.presenter;

import com.peldavik.common.base.BasePresenter;
import com.peldavik.common.utils.AndroidUtils;
import com.peldavik.social_admin.bean.JsonContactBean;
import com.peldavik.social_admin.http.ApiManager;
import com.peldavik.social_admin.http.ApiService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactPresenter<V extends ContactContract.View> extends BasePresenter<V> implements ContactContract.Presenter<V> {

    @Override
    public void getData(int socialId) {
        // Nothing is requested unless a view is attached; the loading indicator is shown before
        // enqueueing so that either callback can hide it.
        if (AndroidUtils.checkNotNull(getMvpView())) {
            getMvpView().showLoading();
            ApiManager.getInstance().createApi(ApiService.class).contactList(socialId).enqueue(new Callback<JsonContactBean>() {
                @Override
                public void onResponse(Call<JsonContactBean> call, Response<JsonContactBean> response) {
                    // Re-checked because the view can detach before the asynchronous response
                    // arrives.
                    if (AndroidUtils.checkNotNull(getMvpView())) {
                        getMvpView().hideLoading();
                        if (response.isSuccessful()) {
                            JsonContactBean jsonContactBean = response.body();
                            getMvpView().setData(jsonContactBean);
                        } else {
                            // Status 401 ends the session via exit; any other non-2xx status shows
                            // a generic failure toast.
                            if (response.code() == 401) {
                                getMvpView().exit();
                            } else {
                                getMvpView().showToast("请求失败");
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonContactBean> call, Throwable t) {
                    // Transport-level failures, such as no connectivity, arrive here rather than
                    // in onResponse.
                    if (AndroidUtils.checkNotNull(getMvpView())) {
                        getMvpView().hideLoading();
                        getMvpView().networkError();
                    }
                }
            });
        }

    }
}
