/*
 * Loads the pumps of one block for a view. getPumpList asks PumpModel for the list, which is built
 * once in the constructor and reused for every request. It runs the stream through the RxScheduler
 * transformer and the view's bindAutoDispose converter, then reports back through the view.
 * Loading shows on subscribe and hides on error or completion.
 */
package com.dalronia.wlw.presenter;

import com.dalronia.wlw.base.BasePresenter;
import com.dalronia.wlw.bean.ApiResult;
import com.dalronia.wlw.bean.res.PumpInfoResponse;
import com.dalronia.wlw.contract.PumpContract;
import com.dalronia.wlw.model.PumpModel;
import com.dalronia.wlw.net.RxScheduler;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public class PumpPresenter extends BasePresenter<PumpContract.View> implements PumpContract.Presenter{
    private PumpContract.Model model;
    public PumpPresenter() {
        model = new PumpModel();
    }

    @Override
    public void getPumpList(String blockId) {
        // With no view attached, nothing is requested and no loading is shown, because every
        // callback below calls mView.
        if(!isViewAttached()){
            return;
        }
        model.getPumpList(blockId)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<ApiResult<List<PumpInfoResponse>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(ApiResult<List<PumpInfoResponse>> result) {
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
