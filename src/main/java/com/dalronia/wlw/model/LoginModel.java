/*
 * Sends login credentials and fetches app configuration through the shared Retrofit API. Each
 * method builds its own request and returns a cold Observable, so the network call happens only on
 * subscription; the model itself keeps no token or session.
 */
package com.dalronia.wlw.model;

import com.dalronia.wlw.bean.ApiResult;
import com.dalronia.wlw.bean.req.AppConfigRequest;
import com.dalronia.wlw.bean.req.LoginRequest;
import com.dalronia.wlw.bean.res.AppConfigResponse;
import com.dalronia.wlw.bean.res.TokenInfoResponse;
import com.dalronia.wlw.contract.LoginContract;
import com.dalronia.wlw.net.RetrofitClient;

import io.reactivex.rxjava3.core.Observable;

public class LoginModel implements LoginContract.Model {
    @Override
    public Observable<ApiResult<TokenInfoResponse>> login(String username, String password) {
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setAccountName(username);
        loginRequest.setLoginPassword(password);
        return RetrofitClient.getInstance().getApi().login(loginRequest);
    }

    @Override
    public Observable<ApiResult<AppConfigResponse>> getAppConfigInfo() {
        // Same request body as the configuration call in AppVersionModel, tagged with the Android
        // platform.
        AppConfigRequest appConfigRequest = new AppConfigRequest();
        appConfigRequest.setPlatform("Android");
        appConfigRequest.setProjectType("");
        return RetrofitClient.getInstance().getApi().getAppConfig(appConfigRequest);
    }
}
