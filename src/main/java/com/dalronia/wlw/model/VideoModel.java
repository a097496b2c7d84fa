/*
 * Pages through all videos or searches them, and fetches an app key and access token for one
 * video. It also starts or stops pan-tilt moves, all through the shared Retrofit API. The token
 * and PTZ methods build the same requests as VideoBlockModel, differing only in where the list
 * comes from. Every method returns a cold Observable and keeps no state.
 */
package com.dalronia.wlw.model;

import com.dalronia.wlw.bean.ApiResult;
import com.dalronia.wlw.bean.req.PageRequest;
import com.dalronia.wlw.bean.req.PtzStartRequest;
import com.dalronia.wlw.bean.req.PtzStopRequest;
import com.dalronia.wlw.bean.req.SearchPageRequest;
import com.dalronia.wlw.bean.req.UuidRequest;
import com.dalronia.wlw.bean.res.VideoInfoResponse;
import com.dalronia.wlw.bean.res.YsAccessTokenResponse;
import com.dalronia.wlw.contract.VideoContract;
import com.dalronia.wlw.net.RetrofitClient;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public class VideoModel implements VideoContract.Model {
    @Override
    public Observable<ApiResult<List<VideoInfoResponse>>> getVideoList(Integer cPage) {
        PageRequest pageRequest = new PageRequest();
        pageRequest.setPageNum(cPage);
        // Page size is fixed at 10, and the page number comes straight from the caller, so callers
        // track which page was last loaded.
        pageRequest.setPageSize(10);
        return RetrofitClient.getInstance().getApi().getVideoList(pageRequest);
    }

    @Override
    public Observable<ApiResult<List<VideoInfoResponse>>> getVideoSearchList(String searchText) {
        // Only the search text is set; no page number or page size goes with a search.
        SearchPageRequest searchPageRequest = new SearchPageRequest();
        searchPageRequest.setSearchText(searchText);
        return RetrofitClient.getInstance().getApi().getVideoSearchList(searchPageRequest);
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
        // Speed is always 1 here, so callers control direction only.
        ptzStartRequest.setSpeed(1);
        return RetrofitClient.getInstance().getApi().ysPTZStart(ptzStartRequest);
    }

    @Override
    public Observable<ApiResult> ptzStop(String uuid, int direction) {
        PtzStopRequest ptzStopRequest = new PtzStopRequest();
        ptzStopRequest.setUuid(uuid);
        ptzStopRequest.setDirection(direction);
        return RetrofitClient.getInstance().getApi().ysPTZStop(ptzStopRequest);
    }
}
