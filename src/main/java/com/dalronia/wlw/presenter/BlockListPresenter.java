/*
 * Loads blocks page by page and runs text searches over them for an attached view. Paged results
 * go to onSuccess and search results to onSearchSuccess; both streams pass through
 * RxScheduler.Obs_io_main() and the view's bindAutoDispose(). Searches share one field holding the
 * latest subscription, so each new call to blockListSearch cancels the one before it.
 */
package com.dalronia.wlw.presenter;

import android.text.TextUtils;

import com.dalronia.wlw.base.BasePresenter;
import com.dalronia.wlw.bean.ApiResult;
import com.dalronia.wlw.bean.res.BlockInfoResponse;
import com.dalronia.wlw.contract.BlockListContract;
import com.dalronia.wlw.model.BlockListModel;
import com.dalronia.wlw.net.RxScheduler;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public class BlockListPresenter extends BasePresenter<BlockListContract.View> implements BlockListContract.Presenter {
    private BlockListContract.Model model = new BlockListModel();
    // The search still pending, dropped when the next text comes so its late answer is not shown
    private Disposable searchDisposable;
    @Override
    public void blockList(Integer cPage) {
        if(!isViewAttached()){
            return;
        }
        // The page number goes to the model unchanged, and each page's whole result goes to
        // onSuccess, leaving the view to merge or replace pages.
        model.blockList(cPage)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<ApiResult<List<BlockInfoResponse>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(ApiResult<List<BlockInfoResponse>> result) {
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
    public void blockListSearch(String searchText) {
        if(!isViewAttached()){
            return;
        }
        // Cancelling comes before the empty-text check, so clearing the search box also drops a
        // pending search. For example, typing "a" then "ab" disposes the "a" request, and its late
        // reply never reaches onSearchSuccess. A disposed stream calls neither onError nor
        // onComplete.
        if(searchDisposable != null){
            searchDisposable.dispose();
        }
        // TextUtils.isEmpty is true for null and "", so no request is sent for those; a single
        // space is not empty and is searched.
        if(TextUtils.isEmpty(searchText)){
            return;
        }
        model.blockListSearch(searchText)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<ApiResult<List<BlockInfoResponse>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Recorded as soon as the subscription starts, so the next blockListSearch
                        // call has it to cancel.
                        searchDisposable = d;
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(ApiResult<List<BlockInfoResponse>> result) {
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
}
