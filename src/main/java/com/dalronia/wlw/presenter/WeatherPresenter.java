/*
 * Supplies a WeatherContract view with enterprise info and current weather through WeatherModel.
 * Both calls return early without an attached view, run the model's Observable through
 * RxScheduler's transformer and the view's bindAutoDispose, and deliver the value to a callback of
 * their own. Only the weather request drives the loading indicator. The enterprise request reports
 * errors but never shows or hides it.
 */
package com.dalronia.wlw.presenter;

import android.text.TextUtils;

import com.dalronia.wlw.base.BasePresenter;
import com.dalronia.wlw.bean.ApiResult;
import com.dalronia.wlw.bean.res.EnterpriseInfoResponse;
import com.dalronia.wlw.bean.res.WeatherResponse;
import com.dalronia.wlw.contract.WeatherContract;
import com.dalronia.wlw.model.WeatherModel;
import com.dalronia.wlw.net.RxScheduler;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public class WeatherPresenter extends BasePresenter<WeatherContract.View> implements WeatherContract.Presenter {

    private WeatherContract.Model model;

    public WeatherPresenter() {
        model = new WeatherModel();
    }

    @Override
    public void getEnterpriseInfo() {
        if (!isViewAttached()) {
            return;
        }
        model.getEnterpriseInfo()
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<ApiResult<EnterpriseInfoResponse>>() {
                    // This request has no loading indicator, so subscribing and completing need no
                    // action.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ApiResult<EnterpriseInfoResponse> value) {
                        mView.onEnterpriseInfoSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // hideLoading is not called here because showLoading was never called for
                        // this request.
                        mView.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void getWeatherInfo(String city) {
        if (!isViewAttached()) {
            return;
        }
        // A null or empty city falls back to "北京", so getWeatherInfo("") and getWeatherInfo(null)
        // both query "北京".
        city = TextUtils.isEmpty(city) ? "北京" : city;
        model.getWeatherInfo(city)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<WeatherResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(WeatherResponse value) {
                        // The weather stream yields a plain WeatherResponse, not one wrapped in
                        // ApiResult as the other presenter calls are.
                        mView.onWeatherInfoSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Loading is hidden on failure as well, since no onComplete follows an
                        // error.
                        mView.onError(e.getMessage());
                        mView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }
}
