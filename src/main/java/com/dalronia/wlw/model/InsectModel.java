/*
 * Fetches a block's insect records and one insect's pictures from the shared Retrofit API. Each
 * call builds a fresh request and returns an Observable that does nothing until subscribed.
 */
package com.dalronia.wlw.model;

import com.dalronia.wlw.bean.ApiResult;
import com.dalronia.wlw.bean.req.UuidRequest;
import com.dalronia.wlw.bean.res.InsectInfoResponse;
import com.dalronia.wlw.bean.res.InsectPicInfoResponse;
import com.dalronia.wlw.contract.InsectContract;
import com.dalronia.wlw.net.RetrofitClient;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public class InsectModel implements InsectContract.Model {
    @Override
    public Observable<ApiResult<List<InsectInfoResponse>>> getInsectList(String blockId) {
        UuidRequest uuidRequest = new UuidRequest();
        uuidRequest.setUuid(blockId);
        return RetrofitClient.getInstance().getApi().getInsectList(uuidRequest);
    }

    @Override
    public Observable<ApiResult<List<InsectPicInfoResponse>>> getInsectPic(String insectId) {
        // The same UuidRequest type that carries block ids elsewhere carries the insect id here.
        UuidRequest uuidRequest = new UuidRequest();
        uuidRequest.setUuid(insectId);
        return RetrofitClient.getInstance().getApi().getInsectPicList(uuidRequest);
    }
}
