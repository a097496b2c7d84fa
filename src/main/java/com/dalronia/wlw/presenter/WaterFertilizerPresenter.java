/*
 * Fetches the water-and-fertilizer list for one block and passes it to a WaterFertilizerContract
 * view. getWaterFertilizerList returns early without an attached view. Otherwise it subscribes to
 * the model's Observable through RxScheduler's transformer and the view's bindAutoDispose, showing
 * loading on subscribe and hiding it on error or completion.
 */
package com.dalronia.wlw.presenter;

import com.dalronia.wlw.base.BasePresenter;
import com.dalronia.wlw.bean.ApiResult;
import com.dalronia.wlw.bean.res.WaterFertilizerInfoResponse;
import com.dalronia.wlw.contract.WaterFertilizerContract;
import com.dalronia.wlw.model.WaterFertilizerModel;
import com.dalronia.wlw.net.RxScheduler;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public class WaterFertilizerPresenter extends BasePresenter<WaterFertilizerContract.View> implements WaterFertilizerContract.Presenter {

    /**
     * Built in the constructor and reused for every call.
     */
    private WaterFertilizerContract.Model model;

    public WaterFertilizerPresenter() {
        model = new WaterFertilizerModel();
    }

    @Override
    public void getWaterFertilizerList(String blockId) {
        if (!isViewAttached()) {
            return;
        }
        model.getWaterFertilizerList(blockId)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<ApiResult<List<WaterFertilizerInfoResponse>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(ApiResult<List<WaterFertilizerInfoResponse>> value) {
                        // The raw ApiResult goes through unchanged, and unwrapping happens in the
                        // view.
                        mView.onSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error path has to hide loading itself, because onComplete does not
                        // follow onError.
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
