/*
 * Submits a new notice for a social group to the server as a multipart form, optionally with image
 * files, and reports the outcome to the attached view. The flow is: check that a view is attached,
 * show the loading indicator, build the text parts and one file part per path, enqueue the upload
 * with Retrofit, then in the callback hide loading. From there the view either returns to the
 * notice manager, shows a toast for a known error code, or shows a network-error toast. The view
 * comes from BasePresenter and is re-checked in each callback because it may have detached while
 * the request was in flight.
 */
package com.peldavik.social_admin.presenter;

import com.peldavik.common.base.BasePresenter;
import com.peldavik.common.utils.AndroidUtils;
import com.peldavik.social_admin.bean.BaseBean;
import com.peldavik.social_admin.http.ApiManager;
import com.peldavik.social_admin.http.ApiService;
import com.peldavik.social_admin.view.NoticeAddContract;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NoticeAddPresenter<V extends NoticeAddContract.View> extends BasePresenter<V>
        implements NoticeAddContract.Presenter<V>
{

    @Override
    public void noticeAdd(int socialId, int userId, String title, String description, List<String> picPaths)
    {
        // With no view attached the method does nothing: no request is sent and no loading
        // indicator appears.
        if(AndroidUtils.checkNotNull(getMvpView()))
        {
            getMvpView().showLoading();
            // socialId and userId are sent as decimal strings, so 12 becomes the form value "12".
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("socialId", String.valueOf(socialId))
                    .addFormDataPart("userId", String.valueOf(userId))
                    .addFormDataPart("title", title)
                    .addFormDataPart("description", description);
            // A null list sends the notice with text parts only, and an empty list gives the same
            // result because the loop adds nothing.
            if(picPaths != null)
            {
                for (String picPath:picPaths){
                    File file=new File(picPath);
                    // Every picture goes under the same part name "file", so the server receives
                    // repeated parts in list order. The part's filename is only the last path
                    // segment, so /sdcard/a/b.jpg is sent as b.jpg.
                    builder.addFormDataPart("file", file.getName(),
                            RequestBody.create(MediaType.parse("multipart/form-data"), file));
                }

            }

            // Only the parts of the built body are handed to the API method, which takes them as a
            // list rather than as one request body.
            ApiManager.getInstance().createApi(ApiService.class).noticeAdd(builder.build().parts())
                    .enqueue(new Callback<BaseBean>()
                    {
                        @Override
                        public void onResponse(Call<BaseBean> call, Response<BaseBean> response)
                        {
                            // enqueue delivers the result asynchronously. If the view has gone by
                            // then, the result is dropped and hideLoading is not called.
                            if(AndroidUtils.checkNotNull(getMvpView()))
                            {
                                getMvpView().hideLoading();
                                if(response.isSuccessful())
                                {
                                    BaseBean baseBean = response.body();
                                    // A successful HTTP status still carries an application code
                                    // in the body: 0 means the notice was created and the view
                                    // navigates back, while other codes leave the screen as it is.
                                    switch (baseBean.getCode())
                                    {
                                        case 0:
                                            getMvpView().backToNoticeManager();
                                            break;
                                        case 1:
                                            break;
                                    }
                                }else {
                                    try
                                    {
                                        String result = response.errorBody().string();
                                        // Non-2xx responses are read as JSON with an integer
                                        // "code". Code 1 shows an invalid-input toast, code 2 a
                                        // no-permission-to-publish toast, and any other code shows
                                        // nothing.
                                        int errorCode = new JSONObject(result).getInt("code");
                                        switch (errorCode){
                                            case 1:
                                                getMvpView().showToast("非法字段输入");
                                                break;
                                            case 2:
                                                getMvpView().showToast("抱歉,你没有发布公告权限");
                                                break;
                                        }

                                    } catch (IOException e)
                                    {
                                        e.printStackTrace();
                                    } catch (JSONException e)
                                    {
                                        e.printStackTrace();
                                    }

                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseBean> call, Throwable t)
                        {
                            // Called for transport failures such as no connection; HTTP error
                            // statuses arrive in onResponse instead.
                            if(AndroidUtils.checkNotNull(getMvpView()))
                            {
                                getMvpView().hideLoading();
                                getMvpView().showToast("网络异常");
                            }
                        }
                    });
        }
    }
}
