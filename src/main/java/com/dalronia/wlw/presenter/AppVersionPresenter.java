/*
 * Fetches the latest app version and the app configuration for an attached view. Both methods
 * follow one pipeline: return early when no view is attached, apply RxScheduler.Obs_io_main(),
 * bind the stream to the view through bindAutoDispose(), and report loading, results and errors to
 * the view.
 */
package com.dalronia.wlw.presenter;

import com.dalronia.wlw.base.BasePresenter;
import com.dalronia.wlw.bean.ApiResult;
import com.dalronia.wlw.bean.res.AppConfigResponse;
import com.dalronia.wlw.bean.res.AppVersionResponse;
import com.dalronia.wlw.contract.AppVersionContract;
import com.dalronia.wlw.model.AppVersionModel;
import com.dalronia.wlw.net.RxScheduler;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public class AppVersionPresenter extends BasePresenter<AppVersionContract.View> implements AppVersionContract.Presenter {
    private AppVersionModel model = new AppVersionModel();
    @Override
    public void getLastVersion() {
        // With no view attached, the request is never made and no loading indicator appears.
        if(!isViewAttached()){
            return;
        }
        model.getLastVersion()
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<ApiResult<AppVersionResponse>>() {
                    // showLoading fires when the subscription starts; one of onError or onComplete
                    // ends the stream, so both hide the indicator and hideLoading runs once when
                    // the stream terminates.
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(ApiResult<AppVersionResponse> result) {
                        // The whole ApiResult is passed on, so checking its code and data is left
                        // to the view.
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
    public void getAppConfigInfo(String appProjectType) {
        if(!isViewAttached()){
            return;
        }
        // Uses the same pipeline as getLastVersion, but the result goes to onSuccessAppConfig so
        // the view can tell the two replies apart.
        model.getAppConfigInfo()
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<ApiResult<AppConfigResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(ApiResult<AppConfigResponse> result) {
                        mView.onSuccessAppConfig(result);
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
