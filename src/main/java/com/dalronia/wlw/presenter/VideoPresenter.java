/*
 * Serves a video list screen: it loads pages of videos, runs a text search, fetches the Ys app key
 * and access token for one video, and calls ptzStart and ptzStop on the model. Each request comes
 * from VideoModel, built once in the constructor, and passes through the RxScheduler transformer
 * and the view's bindAutoDispose converter. It then reports to a matching view callback, with
 * loading shown on subscribe and hidden on error or completion. Only the search keeps state: the
 * disposable of the latest search, so a new query cancels the one before it.
 */
package com.dalronia.wlw.presenter;

import android.text.TextUtils;

import com.dalronia.wlw.base.BasePresenter;
import com.dalronia.wlw.bean.ApiResult;
import com.dalronia.wlw.bean.res.VideoInfoResponse;
import com.dalronia.wlw.bean.res.YsAccessTokenResponse;
import com.dalronia.wlw.contract.VideoContract;
import com.dalronia.wlw.model.VideoModel;
import com.dalronia.wlw.net.RxScheduler;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public class VideoPresenter extends BasePresenter<VideoContract.View> implements VideoContract.Presenter {

    private VideoContract.Model model;
    // The search still pending, dropped when the next text comes so its late answer is not shown
    private Disposable searchDisposable;

    public VideoPresenter() {
        model = new VideoModel();
    }

    /**
     * cPage is handed to the model unchanged; each page's result goes to onSuccess, and nothing
     * here merges it with earlier pages.
     */
    @Override
    public void getVideoList(Integer cPage)  {
        // With no view attached, this returns before any request or loading.
        if(!isViewAttached()){
            return;
        }
        model.getVideoList(cPage)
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
                        // Only the exception's message reaches the view, so an exception with no
                        // message passes null.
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
    public void videoListSearch(String searchText) {
        if(!isViewAttached()){
            return;
        }
        // Cancelling first means only the newest query can reach onSearchSuccess; a disposed
        // search delivers no further events to its observer.
        if(searchDisposable != null){
            searchDisposable.dispose();
        }
        // An empty or null text still cancels the pending search but starts no new one and sends
        // nothing to the view, as TextUtils.isEmpty is true for both.
        if(TextUtils.isEmpty(searchText)){
            return;
        }
        model.getVideoSearchList(searchText)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<ApiResult<List<VideoInfoResponse>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The disposable is stored on subscribe, before any result, so the next
                        // call can cancel this search even while it is in flight.
                        searchDisposable = d;
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(ApiResult<List<VideoInfoResponse>> result) {
                        mView.onSearchSuccess(result);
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
     * This method has no attach check, unlike the others, so mView must already be set; uuid and
     * direction go to the model unchanged.
     */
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
     * Same flow as ptzStart, reporting through onPtzStopSuccess instead.
     */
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
