/*
 * Loads the notice list from the server and hands it to the attached view. getData shows loading
 * and enqueues the request, and the callback hides loading before acting on the result. The view
 * receives the bean on success, exit on HTTP 401, a toast for other error statuses, or
 * networkError on transport failure. Each callback re-checks that the view is still attached,
 * because it may be gone by the time the asynchronous request completes.
 */
package com.peldavik.social_admin.presenter;

import com.peldavik.common.base.BasePresenter;
import com.peldavik.common.utils.AndroidUtils;
import com.peldavik.social_admin.bean.NoticeListBean;
import com.peldavik.social_admin.http.ApiManager;
import com.peldavik.social_admin.http.ApiService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NoticeListPresenter<V extends NoticeListContract.View> extends BasePresenter<V>
        implements NoticeListContract.Presenter<V>
{

    @Override
    public void getData()
    {
        // Without an attached view the call makes no request.
        if(AndroidUtils.checkNotNull(getMvpView()))
        {
            getMvpView().showLoading();
            ApiManager.getInstance()
                    .createApi(ApiService.class)
                    .noticeList()
                    .enqueue(new Callback<NoticeListBean>()
                    {
                        @Override
                        public void onResponse(Call<NoticeListBean> call, Response<NoticeListBean> response)
                        {
                            if(AndroidUtils.checkNotNull(getMvpView()))
                            {
                                getMvpView().hideLoading();
                                if(response.isSuccessful())
                                {
                                    NoticeListBean message = response.body();
                                    getMvpView().setData(message);
                                }else {
                                    // A 401 status is treated as an ended session, so the view is
                                    // told to exit instead of showing an error. A 500 status, for
                                    // example, falls through to the failure toast.
                                    if(response.code() == 401)
                                    {
                                        getMvpView().exit();
                                    }  else {
                                        getMvpView().showToast("请求失败");
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<NoticeListBean> call, Throwable t)
                        {
                            if(AndroidUtils.checkNotNull(getMvpView()))
                            {
                                getMvpView().hideLoading();
                                // Transport failures go to networkError, while HTTP error statuses
                                // are handled in onResponse.
                                getMvpView().networkError();
                            }
                        }
                    });
        }
    }
}
