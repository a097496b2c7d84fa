package com.dalronia.wlw.net;

import android.text.TextUtils;

import com.dalronia.wlw.WlwApp;
import com.dalronia.wlw.utils.GsonUtils;
import com.dalronia.wlw.utils.ShareConfigUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the Retrofit API. The base URL is the system property "wlw.api.url" (it must end with
 * "/"); the client is rebuilt when that property changes. Every request carries the stored token
 * in the header "token" when one is stored, and a "needLogin" reply opens the login screen
 * (TokenOrPermissionInterceptor).
 */
public class RetrofitClient {

    private static final String BASE_URL_PROPERTY = "wlw.api.url";
    private static final String DEFAULT_BASE_URL = "http://203.0.113.10:5008/";
    private static final String TOKEN_HEADER = "token";

    private static RetrofitClient instance;

    private final String baseUrl;
    private final APIService api;

    private RetrofitClient(String baseUrl) {
        this.baseUrl = baseUrl;
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // The token is read for each request, so a login or logout takes effect
                        // at once.
                        Request request = chain.request();
                        String token = ShareConfigUtils.getToken(WlwApp.getInstance());
                        if (!TextUtils.isEmpty(token)) {
                            request = request.newBuilder().header(TOKEN_HEADER, token).build();
                        }
                        return chain.proceed(request);
                    }
                })
                .addInterceptor(TokenOrPermissionInterceptor.getInstance())
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(GsonUtils.getInstance()))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
        api = retrofit.create(APIService.class);
    }

    public static synchronized RetrofitClient getInstance() {
        String baseUrl = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        if (instance == null || !instance.baseUrl.equals(baseUrl)) {
            instance = new RetrofitClient(baseUrl);
        }
        return instance;
    }

    public APIService getApi() {
        return api;
    }
}
