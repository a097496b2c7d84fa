/*
 * Supplies version-check logic with two network calls. Each builds a request tagged with the
 * Android platform and passes it to the shared Retrofit API. Nothing is sent until a caller
 * subscribes to the returned Observable, and no state is kept between calls.
 */
package com.dalronia.wlw.model;

import com.dalronia.wlw.bean.ApiResult;
import com.dalronia.wlw.bean.req.AppConfigRequest;
import com.dalronia.wlw.bean.req.AppVersionRequest;
import com.dalronia.wlw.bean.res.AppConfigResponse;
import com.dalronia.wlw.bean.res.AppVersionResponse;
import com.dalronia.wlw.contract.AppVersionContract;
import com.dalronia.wlw.net.RetrofitClient;

import io.reactivex.rxjava3.core.Observable;

public class AppVersionModel implements AppVersionContract.Model {
    @Override
    public Observable<ApiResult<AppVersionResponse>> getLastVersion() {
        // Asks for the latest published app version for this platform; the reply arrives wrapped
        // in ApiResult.
        AppVersionRequest appVersionRequest = new AppVersionRequest();
        appVersionRequest.setPlatform("Android");
        appVersionRequest.setProjectType("");
        return RetrofitClient.getInstance().getApi().getAppVersion(appVersionRequest);
    }

    @Override
    public Observable<ApiResult<AppConfigResponse>> getAppConfigInfo() {
        AppConfigRequest appConfigRequest = new AppConfigRequest();
        appConfigRequest.setPlatform("Android");
        appConfigRequest.setProjectType("");
        return RetrofitClient.getInstance().getApi().getAppConfig(appConfigRequest);
    }
}
