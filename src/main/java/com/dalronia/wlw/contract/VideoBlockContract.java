package com.dalronia.wlw.contract;

import com.dalronia.wlw.base.BaseView;
import com.dalronia.wlw.bean.ApiResult;
import com.dalronia.wlw.bean.res.VideoInfoResponse;
import com.dalronia.wlw.bean.res.YsAccessTokenResponse;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

/**
 * Description:
 * 基地视频契约类
 */
public interface VideoBlockContract {
    interface Presenter {
        void getVideoBlockList(String blockId);
        /**
         * args never reach the model, since Model.getYsAppKeyAndAccessToken takes only uuid.
         * The View callback takes args again, so they can be passed back with the token reply.
         */
        void getYsAppKeyAndAccessToken(String uuid,Object ...args);
        void ptzStart(String uuid, int command);
        void ptzStop(String uuid, int command);
    }

    interface View extends BaseView {
        void onSuccess(ApiResult<List<VideoInfoResponse>> response);
        /**
         * The PTZ replies use the raw ApiResult type, so their data is untyped.
         */
        void onPtzStartSuccess(ApiResult response);
        void onPtzStopSuccess(ApiResult response);
        void onYsAppKeyAndAccessTokenSuccess(ApiResult<YsAccessTokenResponse> response,Object ...args);
    }

    interface Model {
        Observable<ApiResult<List<VideoInfoResponse>>> getVideoBlockList(String blockId);
        Observable<ApiResult> ptzStart(String uuid, int command);
        Observable<ApiResult> ptzStop(String uuid, int command);
        Observable<ApiResult<YsAccessTokenResponse>> getYsAppKeyAndAccessToken(String uuid);
    }
}
