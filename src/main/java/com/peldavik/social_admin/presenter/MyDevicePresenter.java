/*
 * Drives the device screen with three independent requests. getMyDevice loads the admin's doors
 * behind a loading indicator, openDoor sends an open command and reports success or failure for a
 * given list position, and openStatistics records an open event without involving the view.
 */
package com.peldavik.social_admin.presenter;

import android.util.Log;

import com.peldavik.common.base.BasePresenter;
import com.peldavik.common.utils.AndroidUtils;
import com.peldavik.social_admin.bean.BaseBean;
import com.peldavik.social_admin.bean.MasterDoor;
import com.peldavik.social_admin.http.ApiManager;
import com.peldavik.social_admin.http.ApiService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyDevicePresenter<V extends MyDeviceContract.View> extends BasePresenter<V> implements MyDeviceContract.Presenter<V> {

    String TAG = MyDevicePresenter.class.getSimpleName();

    @Override
    public void getMyDevice(int adminId) {
        if (AndroidUtils.checkNotNull(getMvpView())) {
            getMvpView().showLoading();
            ApiManager.getInstance().createApi(ApiService.class).myDevice(adminId).enqueue(new Callback<MasterDoor>() {
                @Override
                public void onResponse(Call<MasterDoor> call, Response<MasterDoor> response) {
                    if (AndroidUtils.checkNotNull(getMvpView())) {
                        getMvpView().hideLoading();
                        // Only a 2xx response whose body code is 0 reaches showDevice; any other
                        // status or code leaves the view with no data and no message.
                        if (response.isSuccessful()) {
                            MasterDoor masterDoor = response.body();
                            if (masterDoor.getCode() == 0) {
                                getMvpView().showDevice(masterDoor);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<MasterDoor> call, Throwable t) {
                    if (AndroidUtils.checkNotNull(getMvpView())) {
                        getMvpView().hideLoading();
                        // A transport failure calls networkError, whereas the non-2xx path in
                        // onResponse stays silent.
                        getMvpView().networkError();
                    }
                }
            });
        }
    }

    @Override
    public void openDoor(int pos, String deviceId, String phone) {
        Log.d(TAG, "openDoor: position:" + pos + " deviceId:" + deviceId + " phone:" + phone);

        // No loading indicator is shown here, and pos is only passed back through openComplete so
        // that the view can update the matching row.
        ApiManager.getInstance().createApi(ApiService.class).openDoor(deviceId, phone).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (AndroidUtils.checkNotNull(getMvpView())) {
                    Log.d(TAG, "response.code():" + response.code());
                    // Success requires status exactly 200 and a body code of 0; every other
                    // outcome, including another 2xx status or a transport failure, reports false
                    // for the same pos.
                    if (response.isSuccessful() && response.code() == 200) {
                        BaseBean body = response.body();
                        Log.d(TAG, "response.body():" + body.toString());
                        if (body.getCode() != 0) {
                            getMvpView().openComplete(pos, false);
                        } else {
                            getMvpView().openComplete(pos, true);
                        }
                    } else {
                        getMvpView().openComplete(pos, false);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                if (AndroidUtils.checkNotNull(getMvpView())) {
                    getMvpView().openComplete(pos, false);
                }
            }
        });
    }

    @Override
    public void openStatistics(String fromName, String role, String deviceName, String openType) {
        // Both callbacks only log and the view is never consulted, so this runs even when no view
        // is attached.
        ApiManager.getInstance().createApi(ApiService.class).openStatistics(fromName, role, deviceName, openType).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                Log.i("开门统计", "统计成功");
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                Log.e("开门统计", "统计失败");
            }
        });
    }
}
