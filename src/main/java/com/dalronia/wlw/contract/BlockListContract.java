/*
 * Defines paged block listing and keyword search. Both return lists of BlockInfoResponse, but
 * separate View callbacks let the view tell a page load from a search.
 */
package com.dalronia.wlw.contract;

import com.dalronia.wlw.base.BaseView;
import com.dalronia.wlw.bean.ApiResult;
import com.dalronia.wlw.bean.res.BlockInfoResponse;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

/**
 * Description:
 * 基地列表契约类
 */
public interface BlockListContract {
    interface Presenter {
        /**
         * page is a boxed Integer, so null is a possible argument here and in Model.blockList.
         */
        void blockList(Integer page);
        void blockListSearch(String keyword);
    }

    interface View extends BaseView {
        void onSuccess(ApiResult<List<BlockInfoResponse>> response);
        void onSearchSuccess(ApiResult<List<BlockInfoResponse>> response);
    }

    interface Model {
        Observable<ApiResult<List<BlockInfoResponse>>> blockList(Integer page);
        Observable<ApiResult<List<BlockInfoResponse>>> blockListSearch(String keyword);
    }
}
