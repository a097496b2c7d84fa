/*
 * Reads every response body that passes through the OkHttp chain. When the body's JSON code field
 * is needLogin, it opens the login screen from the application instance. It then rebuilds the
 * response around the same bytes and returns it.
 */
package com.dalronia.wlw.net;

import android.util.Log;

import com.dalronia.wlw.LoginActivity;
import com.dalronia.wlw.WlwApp;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenOrPermissionInterceptor implements Interceptor {
    private final String TAG = TokenOrPermissionInterceptor.class.getSimpleName();
    /**
     * Shared instance, created on the first getInstance call; the constructor is public, so other
     * instances can still be made directly.
     */
    private static TokenOrPermissionInterceptor _instance;
    public TokenOrPermissionInterceptor(){}
    public static Interceptor getInstance() {
        if (_instance == null) {
            _instance = new TokenOrPermissionInterceptor();
        }
        return _instance;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // A response body can be consumed only once, so it is buffered here and a new body is
        // built from these bytes below; otherwise the converter further on would find it already
        // read.
        byte[] byteBody = response.body().bytes();
        String body = new String(byteBody);
        try {
            JSONObject jsonObject = new JSONObject(body);
            // String.valueOf accepts a numeric or a string code. A missing code or a non-JSON body
            // throws JSONException, which is only logged, and the response still goes through.
            String code = String.valueOf(jsonObject.get("code"));
            //需要验证登录
            if (code.equals("needLogin")){
                LoginActivity.startActivity(WlwApp.getInstance());
            }
        } catch (JSONException e) {
            Log.e(TAG,e.getMessage());
        }
        MediaType mediaType = response.body().contentType();
        return response.newBuilder()
                .body(ResponseBody.create(byteBody, mediaType))
                .build();
    }
}
