/*
 * Supplies the two streams behind the weather contract: enterprise information comes straight from
 * the shared Retrofit API, while a city's weather comes from a utility search that is handed the
 * stream's emitter.
 */
package com.dalronia.wlw.model;

import com.dalronia.wlw.bean.ApiResult;
import com.dalronia.wlw.bean.res.EnterpriseInfoResponse;
import com.dalronia.wlw.bean.res.WeatherResponse;
import com.dalronia.wlw.contract.WeatherContract;
import com.dalronia.wlw.net.RetrofitClient;
import com.dalronia.wlw.utils.WeatherUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

public class WeatherModel implements WeatherContract.Model {
    @Override
    public Observable<ApiResult<EnterpriseInfoResponse>> getEnterpriseInfo() {
        return RetrofitClient.getInstance().getApi().getEnterpriseInfo();
    }

    @Override
    public Observable<WeatherResponse> getWeatherInfo(String city) {
        // Observable.create puts off the search until something subscribes, and each subscriber
        // starts its own searchCity call; searchCity decides through the emitter what is emitted
        // and when the stream ends.
        return Observable.create(new ObservableOnSubscribe<WeatherResponse>() {
            @Override
            public void subscribe(ObservableEmitter<WeatherResponse> emitter) throws Throwable {
                WeatherUtils.searchCity(emitter,city);
            }
        });
    }
}
