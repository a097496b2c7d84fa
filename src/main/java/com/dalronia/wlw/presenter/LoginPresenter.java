/*
 * Sends login credentials and fetches the app configuration for an attached login view. Each
 * request returns early without a view, runs through RxScheduler.Obs_io_main() and the view's
 * bindAutoDispose(), shows loading on subscribe, and hides it on error or completion. The token
 * reply goes to onSuccess and the configuration reply to onSuccessAppConfig.
 */
package com.dalronia.wlw.presenter;

import com.dalronia.wlw.base.BasePresenter;
import com.dalronia.wlw.bean.ApiResult;
import com.dalronia.wlw.bean.res.AppConfigResponse;
import com.dalronia.wlw.bean.res.TokenInfoResponse;
import com.dalronia.wlw.contract.LoginContract;
import com.dalronia.wlw.model.LoginModel;
import com.dalronia.wlw.net.RxScheduler;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public class LoginPresenter extends BasePresenter<LoginContract.View>
        implements LoginContract.Presenter {
    private LoginContract.Model model = new LoginModel();
    @Override
    public void login(String username,String password) {
        if(!isViewAttached()){
            return;
        }
        // Username and password go to the model as given, with no empty check here, so checking
        // them is left to the caller or the server.
        model.login(username,password)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<ApiResult<TokenInfoResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(ApiResult<TokenInfoResponse> response) {
                        // The whole ApiResult with its token data goes to the view; the presenter
                        // keeps none of it.
                        mView.onSuccess(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures that end the stream, such as network errors, reach the view
                        // only as the exception's message.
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
    public void getAppConfigInfo(String projectType) {
        if(!isViewAttached()){
            return;
        }
        // Runs apart from login, so the configuration can be fetched before or after the
        // credentials are sent.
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
