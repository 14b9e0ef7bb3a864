/*
 * Sends a new door password for a user to the server and tells the attached view when the server
 * accepts the change. The request is sent whether or not a view is attached, and no loading
 * indicator is shown. The view is checked only when the result arrives.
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

public class PasswordDoorPresenter <V extends PasswordOpenContract.View> extends BasePresenter<V>
        implements PasswordOpenContract.Presenter<V>
{


    @Override
    public void changePassword(int userId, final String password)
    {
        ApiManager.getInstance()
                .createApi(ApiService.class)
                .changeDoorPassword(userId, password)
                .enqueue(new Callback<BaseBean>()
                {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response)
                    {
                        if(AndroidUtils.checkNotNull(getMvpView()))
                        {
                            // The checks run in order and each returns early: a non-2xx status
                            // shows a network toast, a body code other than 0 shows a failure
                            // toast, and only code 0 reaches changePasswordSuccess.
                            if(!response.isSuccessful())
                            {
                                getMvpView().showToast("网络异常");
                                return;
                            }
                            if(response.body().getCode() != 0)
                            {
                                getMvpView().showToast("修改失败");
                                return;
                            }
                            getMvpView().changePasswordSuccess(password);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable t)
                    {
                        if(AndroidUtils.checkNotNull(getMvpView()))
                        {
                            getMvpView().showToast("网络异常");
                        }
                    }
                });
    }
}
