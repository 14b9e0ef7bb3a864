/*
 * Sends socialId, userId, assignedUserId and bugfixId through ApiService.assignUser and forwards
 * the BaseBean reply to setDataAssign. Loading is shown before the request and hidden in either
 * callback. A 401 calls exit, while other non-2xx statuses and transport failures show a toast.
 */
package com.peldavik.social_admin.presenter;

import com.peldavik.common.base.BasePresenter;
import com.peldavik.common.utils.AndroidUtils;
import com.peldavik.social_admin.bean.BaseBean;
import com.peldavik.social_admin.http.ApiManager;
import com.peldavik.social_admin.http.ApiService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AssignPresenter<V extends AssignContract.View> extends BasePresenter<V> implements AssignContract.Presenter<V> {
    @Override
    public void getDataAssign(int socialId, int userId, int assignedUserId, int bugfixId) {
        if (AndroidUtils.checkNotNull(getMvpView())) {
            getMvpView().showLoading();
            ApiManager.getInstance().createApi(ApiService.class).assignUser(socialId, userId, assignedUserId, bugfixId).enqueue(new Callback<BaseBean>() {
                @Override
                public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                    if (AndroidUtils.checkNotNull(getMvpView())) {
                        getMvpView().hideLoading();
                        // isSuccessful is true for any status from 200 to 299, so a 201 or 204
                        // reply also reaches setDataAssign with whatever body the converter
                        // yields.
                        if (response.isSuccessful()) {
                            BaseBean bean = response.body();
                            getMvpView().setDataAssign(bean);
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
                public void onFailure(Call<BaseBean> call, Throwable t) {
                    // Unlike the list presenters, this presenter shows a toast on a transport
                    // failure rather than calling networkError.
                    if (AndroidUtils.checkNotNull(getMvpView())) {
                        getMvpView().hideLoading();
                        getMvpView().showToast("网络异常");
                    }
                }
            });
        }
    }
}
