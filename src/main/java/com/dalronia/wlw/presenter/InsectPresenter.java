/*
 * Requests two lists for an attached view: one by a block id, reported to onSuccess, and one by an
 * insect id, reported to onPicSuccess. Both follow the same steps: return early without a view,
 * apply RxScheduler.Obs_io_main(), bind to the view through bindAutoDispose(), show loading on
 * subscribe, and hide it when the stream errors or completes. The two requests share no state, so
 * the picture request does not wait for the list.
 */
package com.dalronia.wlw.presenter;

import com.dalronia.wlw.base.BasePresenter;
import com.dalronia.wlw.bean.ApiResult;
import com.dalronia.wlw.bean.res.InsectInfoResponse;
import com.dalronia.wlw.bean.res.InsectPicInfoResponse;
import com.dalronia.wlw.contract.InsectContract;
import com.dalronia.wlw.model.InsectModel;
import com.dalronia.wlw.net.RxScheduler;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public class InsectPresenter extends BasePresenter<InsectContract.View> implements InsectContract.Presenter {
    private InsectContract.Model model = new InsectModel();
    @Override
    public void getInsectList(String blockId) {
        // Skipping here means no request is sent and no loading indicator appears.
        if(!isViewAttached()){
            return;
        }
        model.getInsectList(blockId)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<ApiResult<List<InsectInfoResponse>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Loading shows once per subscription; one of onError or onComplete ends a
                        // stream that is not disposed, and both hide the indicator.
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(ApiResult<List<InsectInfoResponse>> result) {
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
    public void getInsectPic(String insectId) {
        if(!isViewAttached()){
            return;
        }
        // The id is whatever the view passes; nothing here checks it against a loaded list, and an
        // empty result list still reaches onPicSuccess.
        model.getInsectPic(insectId)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<ApiResult<List<InsectPicInfoResponse>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(ApiResult<List<InsectPicInfoResponse>> result) {
                        // Pictures go to their own callback, so they are kept apart from the list
                        // delivered by onSuccess.
                        mView.onPicSuccess(result);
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
