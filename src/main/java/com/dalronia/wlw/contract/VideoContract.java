/*
 * Defines paged video listing, keyword search, and a token fetch by device uuid. Each operation
 * returns an ApiResult Observable, which the presenter routes to a View callback.
 */
package com.dalronia.wlw.contract;

import com.dalronia.wlw.base.BaseView;
import com.dalronia.wlw.bean.ApiResult;
import com.dalronia.wlw.bean.res.VideoInfoResponse;
import com.dalronia.wlw.bean.res.YsAccessTokenResponse;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

/**
 * Description:
 * 视频契约类
 */
public interface VideoContract {
    interface Presenter {
        void getVideoList(Integer page);
        /**
         * The Presenter names this videoListSearch while the Model names it getVideoSearchList;
         * both take the same keyword string.
         */
        void videoListSearch(String keyword);
        /**
         * args never reach the model, since Model.getYsAppKeyAndAccessToken takes only uuid.
         * The View callback takes args again, so they can return with the token reply.
         */
        void getYsAppKeyAndAccessToken(String uuid,Object ...args);
    }

    interface View extends BaseView {
        void onSuccess(ApiResult<List<VideoInfoResponse>> response);
        void onSearchSuccess(ApiResult<List<VideoInfoResponse>> response);
        void onYsAppKeyAndAccessTokenSuccess(ApiResult<YsAccessTokenResponse> response,Object ...args);
        /**
         * The PTZ callbacks take a raw ApiResult, so the response body has no declared type and
         * any use of it needs a cast.
         */
        void onPtzStartSuccess(ApiResult response);
        void onPtzStopSuccess(ApiResult response);
    }

    interface Model {
        /**
         * page is a boxed Integer, so a null page is a possible argument.
         */
        Observable<ApiResult<List<VideoInfoResponse>>> getVideoList(Integer page);
        Observable<ApiResult<List<VideoInfoResponse>>> getVideoSearchList(String keyword);
        Observable<ApiResult<YsAccessTokenResponse>> getYsAppKeyAndAccessToken(String uuid);
        /**
         * ptzStart and ptzStop take a device uuid and an int command; the contract puts no range
         * on the command value.
         */
        Observable<ApiResult> ptzStart(String uuid, int command);
        Observable<ApiResult> ptzStop(String uuid, int command);
    }
}
