/*
 * Loads warning records and block options for a WarningContract view, and both methods follow the
 * same path. Each returns early when no view is attached. Otherwise it takes an Observable from
 * WarningModel, applies RxScheduler's transformer, binds it with the view's bindAutoDispose, and
 * forwards the result to a view callback. The loading indicator is shown on subscribe and hidden
 * only on error or completion, so a stream that emits without completing leaves it showing.
 */
package com.dalronia.wlw.presenter;

import com.dalronia.wlw.base.BasePresenter;
import com.dalronia.wlw.bean.ApiResult;
import com.dalronia.wlw.bean.res.BlockOptionResponse;
import com.dalronia.wlw.bean.res.WarningInfoResponse;
import com.dalronia.wlw.contract.WarningContract;
import com.dalronia.wlw.model.WarningModel;
import com.dalronia.wlw.net.RxScheduler;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public class WarningPresenter extends BasePresenter<WarningContract.View> implements WarningContract.Presenter {

    /**
     * Created once in the constructor, so every request from this presenter goes through the same
     * model instance.
     */
    private WarningContract.Model model;

    public WarningPresenter() {
        model = new WarningModel();
    }

    @Override
    public void getWarningList(String blockId, String deviceType, Integer cPage) {
        // With no view there is nowhere to deliver results, so no request is made at all.
        if (!isViewAttached()) {
            return;
        }
        model.getWarningList(blockId, deviceType, cPage)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<ApiResult<List<WarningInfoResponse>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(ApiResult<List<WarningInfoResponse>> value) {
                        // Passes on the whole ApiResult, so checking its status and unwrapping the
                        // list is left to the view.
                        mView.onSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The message can be null for exceptions built without one, and the view
                        // receives it as is. Loading is hidden here because Rx never calls
                        // onComplete after onError.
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
    public void getBlockOptions() {
        if (!isViewAttached()) {
            return;
        }
        model.getBlockOptions()
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<ApiResult<List<BlockOptionResponse>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(ApiResult<List<BlockOptionResponse>> value) {
                        // Block options go to their own callback rather than onSuccess, so the
                        // view can tell the two responses apart.
                        mView.onBlockOptions(value);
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
