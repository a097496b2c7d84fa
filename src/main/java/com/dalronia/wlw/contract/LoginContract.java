/*
 * Declares the login flow: the presenter sends a username and password to the model, and the token
 * comes back inside an ApiResult for the view; app config is fetched separately.
 */
package com.dalronia.wlw.contract;

import com.dalronia.wlw.base.BaseView;
import com.dalronia.wlw.bean.ApiResult;
import com.dalronia.wlw.bean.res.AppConfigResponse;
import com.dalronia.wlw.bean.res.TokenInfoResponse;

import io.reactivex.rxjava3.core.Observable;

/**
 * Description:
 * 登陆契约类
 */
public interface LoginContract {
    interface Presenter {
        void login(String username,String password);
        /**
         * As in AppVersionContract, the platform argument has no slot in Model.getAppConfigInfo.
         */
        void getAppConfigInfo(String platform);
    }

    interface View extends BaseView {
        void onSuccess(ApiResult<TokenInfoResponse> response);
        void onSuccessAppConfig(ApiResult<AppConfigResponse> response);
    }

    interface Model {
        Observable<ApiResult<TokenInfoResponse>> login(String username,String password);
        Observable<ApiResult<AppConfigResponse>> getAppConfigInfo();
    }
}
