/*
 * Sends a multipart profile update for a user, attaching an image file when a path is given, and
 * reports back through the BaseCallback hooks. On success the view gets back the same local path
 * that was passed in, not anything read from the response.
 */
package com.peldavik.social_admin.presenter;

import android.text.TextUtils;

import com.peldavik.common.base.BasePresenter;
import com.peldavik.common.utils.AndroidUtils;
import com.peldavik.social_admin.http.ApiManager;
import com.peldavik.social_admin.http.ApiService;
import com.peldavik.social_admin.http.BaseCallback;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MePresenter<V extends MeContract.View> extends BasePresenter<V> implements MeContract.Presenter<V> {

    @Override
    public void getData(int userId, String imgPath) {
        if (AndroidUtils.checkNotNull(getMvpView())) {
            getMvpView().showLoading();
            // The userId field is always included, but the file part is added only when imgPath is
            // non-empty, so an empty or null path sends the id alone.
            MultipartBody.Builder builder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("userId", String.valueOf(userId));

            if (!TextUtils.isEmpty(imgPath)) {
                File file = new File(imgPath);
                //创建RequestBody
                RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                // The part is named file and uses the file's own name as its filename.
                builder.addFormDataPart("file", file.getName(), body);
            }

            // parts() pulls the built form parts out as a list so that they can be passed to the
            // API method.
            ApiManager.getInstance().createApi(ApiService.class).changeUserInfo(builder.build().parts())
                    .enqueue(new BaseCallback() {
                        @Override
                        public void onSuccess(String data) {
                            if (AndroidUtils.checkNotNull(getMvpView())) {
                                getMvpView().setData(imgPath);
                            }
                        }

                        @Override
                        public void onError(int code, String err) {
                            if (AndroidUtils.checkNotNull(getMvpView())) {
                                getMvpView().showToast(err);
                            }
                        }

                        @Override
                        public void onHideLoading() {
                            // Keeps BaseCallback's own handling, then also hides the view's
                            // indicator, guarded because the view may have detached.
                            super.onHideLoading();
                            if (AndroidUtils.checkNotNull(getMvpView())) {
                                getMvpView().hideLoading();
                            }
                        }
                    });
        }
    }
}
