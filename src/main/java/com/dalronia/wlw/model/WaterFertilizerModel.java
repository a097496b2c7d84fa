/*
 * Fetches the water-fertilizer records of one block from the shared Retrofit API by sending the
 * block id as the uuid; the returned Observable does nothing until subscribed.
 */
package com.dalronia.wlw.model;

import com.dalronia.wlw.bean.ApiResult;
import com.dalronia.wlw.bean.req.UuidRequest;
import com.dalronia.wlw.bean.res.WaterFertilizerInfoResponse;
import com.dalronia.wlw.contract.WaterFertilizerContract;
import com.dalronia.wlw.net.RetrofitClient;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public class WaterFertilizerModel implements WaterFertilizerContract.Model {
    @Override
    public Observable<ApiResult<List<WaterFertilizerInfoResponse>>> getWaterFertilizerList(String blockId) {
        UuidRequest uuidRequest = new UuidRequest();
        uuidRequest.setUuid(blockId);
        return RetrofitClient.getInstance().getApi().getWaterFertilizerList(uuidRequest);
    }
}
