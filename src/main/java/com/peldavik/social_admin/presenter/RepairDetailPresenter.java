/*
 * Loads a bug-fix record and drives its handling for the attached view. getData fetches the
 * detail, while getDataStart and getDataOver both call the same handleBugfix endpoint with the
 * caller's type string and differ only in which view method receives the result. Each method
 * follows one pattern: skip when no view is attached, show loading, enqueue, then in the callback
 * re-check the view, hide loading and route success, HTTP 401, other statuses and transport
 * failures to the view. No state is kept between calls, so the three methods may run in any order.
 */
package com.peldavik.social_admin.presenter;

import com.peldavik.common.base.BasePresenter;
import com.peldavik.common.utils.AndroidUtils;
import com.peldavik.social_admin.bean.BaseBean;
import com.peldavik.social_admin.bean.BugfixDetail;
import com.peldavik.social_admin.http.ApiManager;
import com.peldavik.social_admin.http.ApiService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RepairDetailPresenter<V extends RepairDetailContract.View> extends BasePresenter<V>
        implements RepairDetailContract.Presenter<V>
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
                    .getBugfixDetail(id)
                    .enqueue(new Callback<BugfixDetail>()
                    {
                        @Override
                        public void onResponse(Call<BugfixDetail> call, Response<BugfixDetail> response)
                        {
                            // The view may have detached while the request ran. If so the result
                            // is dropped, including the hideLoading call.
                            if (AndroidUtils.checkNotNull(getMvpView()))
                            {
                                getMvpView().hideLoading();
                                if (response.isSuccessful())
                                {
                                    BugfixDetail bean = response.body();
                                    getMvpView().setData(bean);
                                } else
                                {
                                    // A 401 status ends the session through exit; any other
                                    // non-2xx status, such as 404, shows a generic failure toast.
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
                        public void onFailure(Call<BugfixDetail> call, Throwable t)
                        {
                            // Transport failures show a network toast here, where the list and
                            // visitor presenters call networkError instead.
                            if (AndroidUtils.checkNotNull(getMvpView()))
                            {
                                getMvpView().hideLoading();
                                getMvpView().showToast("网络异常");
                            }
                        }
                    });
        }
    }

    @Override
    public void getDataStart(int bugfixId, String type, int userId)
    {
        // The type argument reaches handleBugfix unchanged, and this presenter does not check its
        // value.
        if (AndroidUtils.checkNotNull(getMvpView()))
        {
            getMvpView().showLoading();
            ApiManager.getInstance()
                    .createApi(ApiService.class)
                    .handleBugfix(bugfixId, type, userId)
                    .enqueue(new Callback<BaseBean>()
                    {
                        @Override
                        public void onResponse(Call<BaseBean> call, Response<BaseBean> response)
                        {
                            if (AndroidUtils.checkNotNull(getMvpView()))
                            {
                                getMvpView().hideLoading();
                                // A 2xx body is passed on whole, so any application code inside it
                                // is left for the view to interpret.
                                if (response.isSuccessful())
                                {
                                    BaseBean bean = response.body();
                                    getMvpView().setDataStart(bean);
                                } else
                                {
                                    // Same session handling as getData: 401 calls exit, other
                                    // error statuses show the failure toast.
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
                        public void onFailure(Call<BaseBean> call, Throwable t)
                        {
                            if (AndroidUtils.checkNotNull(getMvpView()))
                            {
                                getMvpView().hideLoading();
                                getMvpView().showToast("网络异常");
                            }
                        }
                    });
        }
    }

    /**
     * Matches getDataStart except that the result goes to setDataOver, so the view can tell which
     * action finished. The request itself differs only by the type value passed in.
     */
    @Override
    public void getDataOver(int bugfixId, String type, int userId)
    {
        if (AndroidUtils.checkNotNull(getMvpView()))
        {
            getMvpView().showLoading();
            ApiManager.getInstance()
                    .createApi(ApiService.class)
                    .handleBugfix(bugfixId, type, userId)
                    .enqueue(new Callback<BaseBean>()
                    {
                        @Override
                        public void onResponse(Call<BaseBean> call, Response<BaseBean> response)
                        {
                            // Re-checked for the same reason as in getDataStart, because the
                            // response may arrive after the view has detached.
                            if (AndroidUtils.checkNotNull(getMvpView()))
                            {
                                getMvpView().hideLoading();
                                if (response.isSuccessful())
                                {
                                    BaseBean bean = response.body();
                                    // The whole body goes to the view, which judges from its
                                    // contents whether finishing was accepted.
                                    getMvpView().setDataOver(bean);
                                } else
                                {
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
                        public void onFailure(Call<BaseBean> call, Throwable t)
                        {
                            if (AndroidUtils.checkNotNull(getMvpView()))
                            {
                                getMvpView().hideLoading();
                                getMvpView().showToast("网络异常");
                            }
                        }
                    });
        }
    }
}
