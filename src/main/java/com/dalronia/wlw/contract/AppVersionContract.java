/*
 * Declares the presenter, view and model roles for fetching the latest app version and the app
 * config. The presenter calls the model's Observables and hands each ApiResult to the matching
 * view callback.
 */
package com.dalronia.wlw.contract;

import com.dalronia.wlw.base.BaseView;
import com.dalronia.wlw.bean.ApiResult;
import com.dalronia.wlw.bean.res.AppConfigResponse;
import com.dalronia.wlw.bean.res.AppVersionResponse;

import io.reactivex.rxjava3.core.Observable;

/**
 * Description:
 * APP版本契约类
 */
public interface AppVersionContract {
    interface Presenter {
        void getLastVersion();
        /**
         * The presenter takes a platform, but Model.getAppConfigInfo takes no argument, so the
         * platform cannot reach the model through these signatures.
         */
        void getAppConfigInfo(String platform);
    }

    interface View extends BaseView {
        void onSuccess(ApiResult<AppVersionResponse> result);
        void onSuccessAppConfig(ApiResult<AppConfigResponse> result);
    }

    interface Model {
        Observable<ApiResult<AppVersionResponse>> getLastVersion();
        Observable<ApiResult<AppConfigResponse>> getAppConfigInfo();
    }
}
