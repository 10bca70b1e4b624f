/*
 * Builds the app's single Retrofit API client once, when the class is loaded. Every request passes
 * through an OkHttp interceptor before it goes to Constants.BASE_URL. The interceptor adds an API
 * version header, the saved session id and client information read from PreferenceUtil. JSON
 * bodies are mapped with Gson, and calls come back as RxJava Observables. postDashboardLogin is a
 * static shortcut to the same client's login call.
 */
package com.selmenix.app.prsenter.api;

import com.selmenix.app.bean.net.LoginResp;
import com.selmenix.app.constants.Constants;
import com.selmenix.app.utils.PreferenceUtil;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;

/**
 * 网络请求入口：Retrofit + Gson + RxJava
 */
public class APIService {

    /**
     * Shared by all callers; because the field is static and final, its base URL, interceptor and
     * converters are fixed for the life of the process.
     */
    public static final Api apiManager = new Retrofit.Builder()
            .baseUrl(Constants.BASE_URL)
            .client(new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                // Preferences are read on every request, so a session id saved later is sent from
                // the next call on without rebuilding the client. When no session id is saved, the
                // session header is empty, and when no client information is saved, the client
                // header falls back to a fixed default string.
                @Override
                public Response intercept(Chain chain) throws IOException {
                    //每个请求都带上版本、会话和客户端信息
                    Request request = chain.request().newBuilder()
                            .addHeader("x-api-version", "2.0")
                            .addHeader("x-user-sess", PreferenceUtil.getString("sessionid", ""))
                            .addHeader("x-client", PreferenceUtil.getString("android_info", "android(6.0;Nexus5)"))
                            .build();
                    // Sends the rebuilt request with the added headers, not the original from
                    // chain.request().
                    return chain.proceed(request);
                }
            }).build())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build()
            .create(Api.class);

    /**
     * 表单参数登录
     */
    public static Observable<LoginResp> postDashboardLogin(Map<String, String> fieldMap) {
        return apiManager.postDashboardLogin(fieldMap);
    }
}
