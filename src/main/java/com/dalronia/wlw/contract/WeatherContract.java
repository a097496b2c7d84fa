/*
 * Pairs a weather lookup by city with an enterprise info fetch; the EnterpriseInfoResponse it
 * returns includes a weather city string.
 */
package com.dalronia.wlw.contract;

import com.dalronia.wlw.base.BaseView;
import com.dalronia.wlw.bean.ApiResult;
import com.dalronia.wlw.bean.res.EnterpriseInfoResponse;
import com.dalronia.wlw.bean.res.WeatherResponse;

import io.reactivex.rxjava3.core.Observable;

/**
 * Description:
 * 天气契约类
 */
public interface WeatherContract {
    interface Presenter {
        void getWeatherInfo(String city);
        void getEnterpriseInfo();
    }

    interface View extends BaseView {
        /**
         * Weather arrives unwrapped, as in BlockContract, while enterprise info is wrapped in
         * ApiResult, so only the latter carries a result code.
         */
        void onWeatherInfoSuccess(WeatherResponse weather);
        void onEnterpriseInfoSuccess(ApiResult<EnterpriseInfoResponse> response);
    }

    interface Model {
        Observable<WeatherResponse> getWeatherInfo(String city);
        Observable<ApiResult<EnterpriseInfoResponse>> getEnterpriseInfo();
    }
}
