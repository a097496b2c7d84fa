/*
 * Serves a block's video screen: it loads the block's video entries, fetches the Ys app key and
 * access token for one entry, and calls ptzStart and ptzStop on the model. Each method takes an
 * Observable from VideoBlockModel, built once in the constructor. It passes that through the
 * RxScheduler transformer and the view's bindAutoDispose converter, then forwards the outcome to a
 * matching view callback. Every request shows loading when it subscribes and hides it on error or
 * completion; errors reach the view only as the exception's message.
 */
package com.dalronia.wlw.presenter;

import com.dalronia.wlw.base.BasePresenter;
import com.dalronia.wlw.bean.ApiResult;
import com.dalronia.wlw.bean.res.VideoInfoResponse;
import com.dalronia.wlw.bean.res.YsAccessTokenResponse;
import com.dalronia.wlw.contract.VideoBlockContract;
import com.dalronia.wlw.model.VideoBlockModel;
import com.dalronia.wlw.net.RxScheduler;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public class VideoBlockPresenter extends BasePresenter<VideoBlockContract.View> implements VideoBlockContract.Presenter {
    private VideoBlockContract.Model model;

    public VideoBlockPresenter() {
        model = new VideoBlockModel();
    }

    @Override
    public void getVideoBlockList(String blockId) {
        // Without an attached view, the call is dropped before any request or loading.
        if(!isViewAttached()){
            return;
        }
        // blockId goes to the model unchanged, and an empty list is passed to onSuccess like any
        // other result, since nothing checks it here.
        model.getVideoBlockList(blockId)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<ApiResult<List<VideoInfoResponse>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(ApiResult<List<VideoInfoResponse>> result) {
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

    /**
     * tag is never read here; the same varargs array goes back with the result, so the view can
     * tell which request the token answers.
     */
    @Override
    public void getYsAppKeyAndAccessToken(String uuid, final Object ... tag) {
        if(!isViewAttached()){
            return;
        }
        model.getYsAppKeyAndAccessToken(uuid)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<ApiResult<YsAccessTokenResponse>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(ApiResult<YsAccessTokenResponse> result) {
                        mView.onYsAppKeyAndAccessTokenSuccess(result,tag);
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

    /**
     * This method skips the attach check the getters make, so mView must already be set when it is
     * called; uuid and direction go to the model unchanged.
     */
    @Override
    public void ptzStart(String uuid, int direction) {
        model.ptzStart(uuid,direction)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<ApiResult>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(ApiResult result) {
                        // onPtzStartSuccess gets the raw ApiResult; nothing here checks its
                        // contents.
                        mView.onPtzStartSuccess(result);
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

    /**
     * Mirrors ptzStart, with the same loading handling and no attach check, but reports through
     * onPtzStopSuccess.
     */
    @Override
    public void ptzStop(String uuid, int direction) {
        model.ptzStop(uuid,direction)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<ApiResult>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(ApiResult result) {
                        mView.onPtzStopSuccess(result);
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
