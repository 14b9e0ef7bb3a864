/*
 * Fetches visitor information for a given id and passes it to the attached view. The request is
 * made only when a view is attached. Its callback re-checks the view and hides the loading
 * indicator. It then delivers the bean on success, calls exit on HTTP 401, shows a failure toast
 * for other statuses, and calls networkError when the request could not complete.
 */
package com.peldavik.social_admin.presenter;

import com.peldavik.common.base.BasePresenter;
import com.peldavik.common.utils.AndroidUtils;
import com.peldavik.social_admin.bean.VisitorBean;
import com.peldavik.social_admin.http.ApiManager;
import com.peldavik.social_admin.http.ApiService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VisitorPresenter<V extends VisitorContract.View> extends BasePresenter<V>
        implements VisitorContract.Presenter<V>
{

    @Override
    public void getData(int id)
    {
        // No attached view means no request and no loading indicator.
        if (AndroidUtils.checkNotNull(getMvpView()))
        {
            getMvpView().showLoading();
            ApiManager.getInstance()
                    .createApi(ApiService.class)
                    .visitorInfo(id)
                    .enqueue(new Callback<VisitorBean>()
                    {
                        @Override
                        public void onResponse(Call<VisitorBean> call, Response<VisitorBean> response)
                        {
                            // The response may arrive after the view has detached; in that case
                            // nothing is delivered and loading is not hidden.
                            if (AndroidUtils.checkNotNull(getMvpView()))
                            {
                                getMvpView().hideLoading();
                                if (response.isSuccessful())
                                {
                                    VisitorBean message = response.body();
                                    getMvpView().setData(message);
                                } else
                                {
                                    // A 401 status is treated as an ended session and sends the
                                    // view to exit, while any other non-2xx status, such as 500,
                                    // shows the generic failure toast.
                                    if (response.code() == 401)
                                    {
                                        getMvpView().exit();
                                    } else
                                    {
                                        getMvpView().showToast("请求失败");
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<VisitorBean> call, Throwable t)
                        {
                            if (AndroidUtils.checkNotNull(getMvpView()))
                            {
                                getMvpView().hideLoading();
                                // Transport failures go to networkError rather than a toast, which
                                // keeps them separate from HTTP error statuses.
                                getMvpView().networkError();
                            }
                        }
                    });
        }
    }
}
