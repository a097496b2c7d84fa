/*
 * Fetches blocks from the shared Retrofit API either page by page or by search text. Each call
 * builds a fresh request object, so the model holds no paging state and callers must track the
 * current page themselves.
 */
package com.dalronia.wlw.model;

import com.dalronia.wlw.bean.ApiResult;
import com.dalronia.wlw.bean.req.PageRequest;
import com.dalronia.wlw.bean.req.SearchPageRequest;
import com.dalronia.wlw.bean.res.BlockInfoResponse;
import com.dalronia.wlw.contract.BlockListContract;
import com.dalronia.wlw.net.RetrofitClient;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public class BlockListModel implements BlockListContract.Model {
    @Override
    public Observable<ApiResult<List<BlockInfoResponse>>> blockList(Integer cPage) {
        PageRequest pageRequest = new PageRequest();
        pageRequest.setPageNum(cPage);
        // Page size is fixed at 10 here, so callers cannot change it per request.
        pageRequest.setPageSize(10);
        return RetrofitClient.getInstance().getApi().blockList(pageRequest);
    }

    @Override
    public Observable<ApiResult<List<BlockInfoResponse>>> blockListSearch(String searchText) {
        // Search sends only the text, with no page number or page size set.
        SearchPageRequest searchPageRequest = new SearchPageRequest();
        searchPageRequest.setSearchText(searchText);
        return RetrofitClient.getInstance().getApi().blockListSearch(searchPageRequest);
    }
}
