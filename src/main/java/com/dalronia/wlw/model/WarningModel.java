/*
 * Fetches warnings page by page, filtered by block id and device type, and fetches the list of
 * block options, both through the shared Retrofit API.
 */
package com.dalronia.wlw.model;

import com.dalronia.wlw.bean.ApiResult;
import com.dalronia.wlw.bean.req.WarningRequest;
import com.dalronia.wlw.bean.res.BlockOptionResponse;
import com.dalronia.wlw.bean.res.WarningInfoResponse;
import com.dalronia.wlw.contract.WarningContract;
import com.dalronia.wlw.net.RetrofitClient;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public class WarningModel implements WarningContract.Model {
    @Override
    public Observable<ApiResult<List<WarningInfoResponse>>> getWarningList(String blockId, String deviceType, Integer cPage) {
        WarningRequest warningRequest = new WarningRequest();
        warningRequest.setBlockId(blockId);
        warningRequest.setDeviceType(deviceType);
        warningRequest.setPageNum(cPage);
        // Page size is fixed at 10 as in the other paged lists; block id, device type and page
        // number pass through unchanged, including null values.
        warningRequest.setPageSize(10);
        return RetrofitClient.getInstance().getApi().getWarningList(warningRequest);
    }

    @Override
    public Observable<ApiResult<List<BlockOptionResponse>>> getBlockOptions() {
        return RetrofitClient.getInstance().getApi().getBlockOptions();
    }
}
