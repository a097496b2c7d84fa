/*
 * Fetches the current user's information for an attached view. getUserInfo takes the request from
 * UserInfoModel, built once in the constructor, and passes each result to the view's onSuccess.
 * Loading shows when the subscription starts and hides on completion, or on error after the error
 * message has gone to the view.
 */
package com.dalronia.wlw.presenter;

import com.dalronia.wlw.base.BasePresenter;
import com.dalronia.wlw.bean.ApiResult;
import com.dalronia.wlw.bean.res.UserInfoResponse;
import com.dalronia.wlw.contract.UserInfoContract;
import com.dalronia.wlw.model.UserInfoModel;
import com.dalronia.wlw.net.RxScheduler;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public class UserInfoPresenter extends BasePresenter<UserInfoContract.View> implements UserInfoContract.Presenter {
    private UserInfoContract.Model model;

    public UserInfoPresenter() {
        model = new UserInfoModel();
    }

    @Override
    public void getUserInfo() {
        // Returns silently when no view is attached.
        if(!isViewAttached()){
            return;
        }
        model.getUserInfo()
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<ApiResult<UserInfoResponse>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(ApiResult<UserInfoResponse> result) {
                        // onNext does not hide loading; the indicator stays until onComplete or
                        // onError arrives.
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
}
