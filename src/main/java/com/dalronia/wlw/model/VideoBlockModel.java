/*
 * Lists a block's videos and obtains an app key and access token for a video by uuid. It also
 * starts or stops pan-tilt moves, all through the shared Retrofit API. ptzStart and ptzStop are
 * separate requests, each carrying a uuid and a direction.
 */
package com.dalronia.wlw.model;

import com.dalronia.wlw.bean.ApiResult;
import com.dalronia.wlw.bean.req.PtzStartRequest;
import com.dalronia.wlw.bean.req.PtzStopRequest;
import com.dalronia.wlw.bean.req.UuidRequest;
import com.dalronia.wlw.bean.res.VideoInfoResponse;
import com.dalronia.wlw.bean.res.YsAccessTokenResponse;
import com.dalronia.wlw.contract.VideoBlockContract;
import com.dalronia.wlw.net.RetrofitClient;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public class VideoBlockModel implements VideoBlockContract.Model {
    @Override
    public Observable<ApiResult<List<VideoInfoResponse>>> getVideoBlockList(String blockId) {
        UuidRequest uuidRequest = new UuidRequest();
        uuidRequest.setUuid(blockId);
        return RetrofitClient.getInstance().getApi().getVideoBlockList(uuidRequest);
    }

    @Override
    public Observable<ApiResult<YsAccessTokenResponse>> getYsAppKeyAndAccessToken(String uuid) {
        UuidRequest uuidRequest = new UuidRequest();
        uuidRequest.setUuid(uuid);
        return RetrofitClient.getInstance().getApi().getYsAppKeyAndAccessToken(uuidRequest);
    }

    @Override
    public Observable<ApiResult> ptzStart(String uuid, int direction) {
        PtzStartRequest ptzStartRequest = new PtzStartRequest();
        ptzStartRequest.setUuid(uuid);
        ptzStartRequest.setDirection(direction);
        // Speed is fixed at 1 for every start request, so callers choose only the direction.
        ptzStartRequest.setSpeed(1);
        return RetrofitClient.getInstance().getApi().ysPTZStart(ptzStartRequest);
    }

    @Override
    public Observable<ApiResult> ptzStop(String uuid, int direction) {
        // The stop request carries only the uuid and a direction, with no speed.
        PtzStopRequest ptzStopRequest = new PtzStopRequest();
        ptzStopRequest.setUuid(uuid);
        ptzStopRequest.setDirection(direction);
        return RetrofitClient.getInstance().getApi().ysPTZStop(ptzStopRequest);
    }
}
