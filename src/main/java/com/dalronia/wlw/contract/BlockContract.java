/*
 * Ties the block detail screen to three queries: block info by id, weather by city, and device
 * counts by block id. Each Model method returns an Observable, and its result goes to the View
 * callback of the same kind.
 */
package com.dalronia.wlw.contract;

import com.dalronia.wlw.base.BaseView;
import com.dalronia.wlw.bean.ApiResult;
import com.dalronia.wlw.bean.res.BlockInfoResponse;
import com.dalronia.wlw.bean.res.DeviceCountInfoResponse;
import com.dalronia.wlw.bean.res.WeatherResponse;

import io.reactivex.rxjava3.core.Observable;

/**
 * Description:
 * 基地契约类
 */
public interface BlockContract {
    interface Presenter {
        void getBlock(String blockId);
        void getWeatherInfo(String city);
        void getBlockDeviceCount(String blockId);
    }

    interface View extends BaseView {
        void onSuccess(ApiResult<BlockInfoResponse> response);
        /**
         * Weather comes back as a bare WeatherResponse, not wrapped in ApiResult, so this callback
         * gets no result code to check.
         */
        void onWeatherInfoSuccess(WeatherResponse weather);
        void onDeviceCountSuccess(ApiResult<DeviceCountInfoResponse> response);
    }

    interface Model {
        Observable<ApiResult<BlockInfoResponse>> getBlock(String blockId);
        Observable<WeatherResponse> getWeatherInfo(String city);
        Observable<ApiResult<DeviceCountInfoResponse>> getBlockDeviceCount(String blockId);
    }
}
