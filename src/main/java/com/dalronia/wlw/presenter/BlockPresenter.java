/*
 * Feeds a block view with three separate requests: the block itself, its device count summary and
 * the weather for a city. Each returns early when no view is attached, goes through
 * RxScheduler.Obs_io_main() and the view's bindAutoDispose(), shows loading on subscribe, and
 * hides it when the stream errors or completes. Results reach separate view callbacks, and the
 * requests share nothing but the view.
 */
package com.dalronia.wlw.presenter;

import android.text.TextUtils;

import com.dalronia.wlw.base.BasePresenter;
import com.dalronia.wlw.bean.ApiResult;
import com.dalronia.wlw.bean.res.BlockInfoResponse;
import com.dalronia.wlw.bean.res.DeviceCountInfoResponse;
import com.dalronia.wlw.bean.res.WeatherResponse;
import com.dalronia.wlw.contract.BlockContract;
import com.dalronia.wlw.model.BlockModel;
import com.dalronia.wlw.net.RxScheduler;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public class BlockPresenter extends BasePresenter<BlockContract.View> implements BlockContract.Presenter {
    private BlockContract.Model model = new BlockModel();
    @Override
    public void getBlock(String uuid) {
        if(!isViewAttached()){
            return;
        }
        // The block uuid is sent as given, and the whole ApiResult goes to onSuccess for the view
        // to inspect.
        model.getBlock(uuid)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<ApiResult<BlockInfoResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(ApiResult<BlockInfoResponse> result) {
                        mView.onSuccess(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.getMessage());
                        mView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void getBlockDeviceCount(String uuid) {
        if(!isViewAttached()){
            return;
        }
        // Takes the same kind of uuid as getBlock, but the device count summary goes to
        // onDeviceCountSuccess, so the view can tell the two replies apart.
        model.getBlockDeviceCount(uuid)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<ApiResult<DeviceCountInfoResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(ApiResult<DeviceCountInfoResponse> result) {
                        mView.onDeviceCountSuccess(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.getMessage());
                        mView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void getWeatherInfo(String city) {
        if(!isViewAttached()){
            return;
        }
        // A null or empty city falls back to a fixed default city name; a blank such as " " is not
        // empty and is sent unchanged.
        if(TextUtils.isEmpty(city)){
            city = "北京";
        }
        // Unlike the other two calls, this stream emits a WeatherResponse directly rather than an
        // ApiResult, so onNext has no server code to pass along.
        model.getWeatherInfo(city)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<WeatherResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(WeatherResponse result) {
                        mView.onWeatherInfoSuccess(result);
                    }

                    @Override
                    public void onError(Throwable e) {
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
