/*
 * Loads one block's details and its device counts by uuid over the shared Retrofit API, and wraps
 * a weather lookup for a city in an Observable. The weather stream calls WeatherUtils.searchCity
 * on each subscription.
 */
package com.dalronia.wlw.model;

import com.dalronia.wlw.bean.ApiResult;
import com.dalronia.wlw.bean.req.UuidRequest;
import com.dalronia.wlw.bean.res.BlockInfoResponse;
import com.dalronia.wlw.bean.res.DeviceCountInfoResponse;
import com.dalronia.wlw.bean.res.WeatherResponse;
import com.dalronia.wlw.contract.BlockContract;
import com.dalronia.wlw.net.RetrofitClient;
import com.dalronia.wlw.utils.WeatherUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

public class BlockModel implements BlockContract.Model {
    @Override
    public Observable<ApiResult<BlockInfoResponse>> getBlock(String uuid) {
        // Both block calls send the same request shape, holding only the uuid, and differ only in
        // endpoint.
        UuidRequest uuidRequest = new UuidRequest();
        uuidRequest.setUuid(uuid);
        return RetrofitClient.getInstance().getApi().getBlock(uuidRequest);
    }

    @Override
    public Observable<ApiResult<DeviceCountInfoResponse>> getBlockDeviceCount(String uuid) {
        UuidRequest uuidRequest = new UuidRequest();
        uuidRequest.setUuid(uuid);
        return RetrofitClient.getInstance().getApi().getBlockDeviceCount(uuidRequest);
    }

    @Override
    public Observable<WeatherResponse> getWeatherInfo(String city) {
        // The emitter is handed straight to WeatherUtils.searchCity, so whether and when this
        // stream emits, errors or completes is decided there.
        return Observable.create(new ObservableOnSubscribe<WeatherResponse>() {
            @Override
            public void subscribe(ObservableEmitter<WeatherResponse> emitter) throws Throwable {
                WeatherUtils.searchCity(emitter, city);
            }
        });
    }
}
