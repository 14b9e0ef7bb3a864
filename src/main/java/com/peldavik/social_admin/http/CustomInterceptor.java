/*
 * Acts as an OkHttp interceptor that rewrites every outgoing request before passing it on. It
 * first sets the configured headers, then appends common parameters: as query parameters for GET,
 * and as extra fields in form or multipart bodies for other methods. Besides the pairs given to
 * its Builder, it always adds socialId, userId and token read from PreferenceUtils for
 * App.getInstance(), plus an empty socialMemberId, so each request carries the values stored at
 * the moment it is sent. It is built once through CustomInterceptor.Builder, and the maps that the
 * Builder fills are read again on every request.
 */
package com.peldavik.social_admin.http;

import android.util.Log;

import com.peldavik.common.utils.PreferenceUtils;
import com.peldavik.social_admin.App;

import java.io.IOException;
import java.util.HashMap;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

public class CustomInterceptor implements Interceptor {
    private final String TAG = CustomInterceptor.class.getCanonicalName();

    /**
     * Filled only through Builder. A second put for the same key replaces the first value.
     */
    private HashMap<String, String> mHeaderParams = new HashMap<>();
    private HashMap<String, String> mCommonParams = new HashMap<>();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String method = request.method();
        request = addHeaderParams(request);
        // Only the exact string GET takes the query branch. POST, PUT, DELETE and any other method
        // go to the body branch, which leaves any body that is neither form nor multipart
        // unchanged.
        if (method.equals("GET")) {
            request = addGetParams(request);
        } else {//POST PUT DELETE
            request = addPostParams(request);
        }
        return chain.proceed(request);
    }

    //添加头拦截器
    private Request addHeaderParams(Request request) {
        Request.Builder builder = request.newBuilder();
        Set<String> keys = mHeaderParams.keySet();
        for (String key : keys) {
            // header() replaces any value the request already has under that name rather than
            // adding a second one.
            builder.header(key, mHeaderParams.get(key));
        }
        return builder.build();
    }

    //添加get拦截器
    private Request addGetParams(Request request) {
        Log.i(TAG, "get请求");

        PreferenceUtils prefence = PreferenceUtils.getInstance(App.getInstance());
        //添加公共请求参数
        HttpUrl.Builder builder = request.url().newBuilder();
        Set<String> keys = mCommonParams.keySet();
        for (String key : keys) {
            // addQueryParameter appends rather than replaces, so a name the call already sent,
            // such as socialId or userId from ApiService, ends up in the query twice.
            builder.addQueryParameter(key, mCommonParams.get(key));
        }
        builder.addQueryParameter("socialId", String.valueOf(prefence.getSocialId()))//
                .addQueryParameter("socialMemberId", "")//
                .addQueryParameter("token", prefence.getUserToken())//
                .addQueryParameter("userId", String.valueOf(prefence.getUserId()));

        HttpUrl httpUrl = builder.build();
        return request.newBuilder()
                .url(httpUrl)
                .build();
    }

    //添加post拦截器
    private Request addPostParams(Request request) {
        PreferenceUtils prefence = PreferenceUtils.getInstance(App.getInstance());
        //添加公共请求参数
        if (request.body() instanceof FormBody) {
            Log.i(TAG, "post请求是FormBody ");
            // FormBody is immutable, so a new body is built. The original pairs are copied still
            // encoded, and the common pairs are added after them.
            FormBody.Builder builder = new FormBody.Builder();
            FormBody formBody = (FormBody) request.body();
            //把原来的参数添加到新的构造器
            for (int i = 0; i < formBody.size(); i++) {
                //addEncoded:添加已编码的键值对
                builder.addEncoded(formBody.encodedName(i), formBody.encodedValue(i));
            }
            //添加公共请求参数
            Set<String> keys = mCommonParams.keySet();
            for (String key : keys) {
                // addEncoded treats its value as already encoded, so the common values and the
                // stored token go out exactly as given, without percent-encoding.
                builder.addEncoded(key, mCommonParams.get(key));
            }
            //公共参数
            builder.addEncoded("socialId", String.valueOf(prefence.getSocialId()))//
                    .addEncoded("socialMemberId", "")//
                    .addEncoded("token", prefence.getUserToken())//
                    .addEncoded("userId", String.valueOf(prefence.getUserId()));

            formBody = builder.build();
            request = request.newBuilder().method(request.method(), formBody).build();
        } else if (request.body() instanceof MultipartBody) {
            Log.i(TAG, "post请求是MultipartBody");
            MultipartBody multipartBody = (MultipartBody) request.body();
            // A fresh builder set to form-data receives every original part in order, followed by
            // the common fields. OkHttp's builder picks its own boundary, so the rebuilt body does
            // not reuse the original one.
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (int i = 0; i < multipartBody.size(); i++) {
                builder.addPart(multipartBody.part(i));
            }
            //添加公共请求参数
            Set<String> keys = mCommonParams.keySet();
            for (String key : keys) {
                builder.addFormDataPart(key, mCommonParams.get(key));
            }
            //公共参数
            builder.addFormDataPart("socialId", String.valueOf(prefence.getSocialId()))//
                    .addFormDataPart("socialMemberId", "")//
                    .addFormDataPart("token", prefence.getUserToken())//
                    .addFormDataPart("userId", String.valueOf(prefence.getUserId()));

            multipartBody = builder.build();
            request = request.newBuilder().method(request.method(), multipartBody).build();
        } else {
            Log.i(TAG, "原始post请求 ");
        }
        return request;
    }

    public static class Builder {

        private CustomInterceptor interceptor;

        public Builder() {
            interceptor = new CustomInterceptor();
        }

        public Builder addHeaderParams(String key, String value) {
            // build() returns this same instance, so pairs added after build() still reach the
            // built interceptor.
            interceptor.mHeaderParams.put(key, value);
            return this;
        }

        public Builder addCommonParams(String key, String value) {
            interceptor.mCommonParams.put(key, value);
            return this;
        }

        public CustomInterceptor build() {
            return interceptor;
        }
    }
}
