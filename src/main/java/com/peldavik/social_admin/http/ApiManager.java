/*
 * Keeps one shared Retrofit: getInstance creates the ApiManager lazily, initRetrofit builds the
 * OkHttp client and the Retrofit on top of it, and createApi turns a service interface into a
 * proxy that sends its requests through that client.
 */
package com.peldavik.social_admin.http;

import android.content.Context;

import com.peldavik.social_admin.R;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 的单例，App.onCreate 中 initRetrofit 之后才能 createApi
 */
public class ApiManager {

    //超时时间（秒）
    private static final int TIMEOUT = 10;

    /**
     * volatile, together with the second null check inside the lock, means two threads calling
     * getInstance at once still end up with one instance.
     */
    private static volatile ApiManager instance;

    private Retrofit retrofit;

    private ApiManager() {
    }

    public static ApiManager getInstance() {
        if (instance == null) {
            synchronized (ApiManager.class) {
                if (instance == null) {
                    instance = new ApiManager();
                }
            }
        }
        return instance;
    }

    /**
     * 服务器地址取自 R.string.api_base_url；拦截器为每个请求加上 socialId、token、userId 等公共参数
     */
    public void initRetrofit(Context context) {
        // Connect, read and write each get their own 10 s limit; it is not a total for the whole
        // request.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(new CustomInterceptor.Builder().build())
                .build();

        // Calling initRetrofit again replaces this field, but proxies made earlier keep using the
        // old Retrofit.
        retrofit = new Retrofit.Builder()
                .baseUrl(context.getString(R.string.api_base_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public <T> T createApi(Class<T> clazz) {
        return retrofit.create(clazz);
    }
}
