/*
 * Sends a decision on an advice or complaint through ApiService.adviceAdd and reports the reply to
 * the attached view. Loading is shown before the request and hidden in either callback. A 2xx
 * reply passes its body to setData, a 401 calls exit, any other status shows a toast, and a
 * transport failure shows a network toast.
 */
package com.peldavik.social_admin.presenter;

import com.peldavik.common.base.BasePresenter;
import com.peldavik.common.utils.AndroidUtils;
import com.peldavik.social_admin.bean.AdviceResultBean;
import com.peldavik.social_admin.http.ApiManager;
import com.peldavik.social_admin.http.ApiService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdviceAddPresenter<V extends AdviceAddContract.View> extends BasePresenter<V> implements AdviceAddContract.Presenter<V> {
    @Override
    public void getData(int id, int userId, String status, int callBack, String remarks) {
        if (AndroidUtils.checkNotNull(getMvpView())) {
            getMvpView().showLoading();
            // The id argument is sent as adviceId. When the view fails the check, nothing runs at
            // all, so no loading indicator is left showing.
            ApiManager.getInstance().createApi(ApiService.class).adviceAdd(id, userId, status, callBack, remarks).enqueue(new Callback<AdviceResultBean>() {
                @Override
                public void onResponse(Call<AdviceResultBean> call, Response<AdviceResultBean> response) {
                    // Checked again because the reply arrives later and getMvpView() is read
                    // afresh; with no view, the reply is dropped.
                    if (AndroidUtils.checkNotNull(getMvpView())) {
                        getMvpView().hideLoading();
                        if (response.isSuccessful()) {
                            AdviceResultBean bean = response.body();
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
                public void onFailure(Call<AdviceResultBean> call, Throwable t) {
                    if (AndroidUtils.checkNotNull(getMvpView())) {
                        getMvpView().hideLoading();
                        getMvpView().showToast("网络异常");
                    }
                }
            });
        }
    }
}
