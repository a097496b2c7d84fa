/*
 * Fetches the pumps of one block from the shared Retrofit API by sending the block id in a
 * UuidRequest; the returned Observable does nothing until subscribed.
 */
package com.dalronia.wlw.model;

import com.dalronia.wlw.bean.ApiResult;
import com.dalronia.wlw.bean.req.UuidRequest;
import com.dalronia.wlw.bean.res.PumpInfoResponse;
import com.dalronia.wlw.contract.PumpContract;
import com.dalronia.wlw.net.RetrofitClient;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public class PumpModel implements PumpContract.Model {
    @Override
    public Observable<ApiResult<List<PumpInfoResponse>>> getPumpList(String blockId) {
        UuidRequest uuidRequest = new UuidRequest();
        uuidRequest.setUuid(blockId);
        return RetrofitClient.getInstance().getApi().getPumpList(uuidRequest);
    }
}
