/*
 * Declares the backend HTTP endpoints as a Retrofit interface that models reach through
 * RetrofitClient.getInstance().getApi(). Each method is a POST to its relative path and returns an
 * RxJava Observable that sends the request when subscribed, so a second subscription sends it
 * again. Request objects marked @Body are serialized by the client's converter as the request
 * body, and methods with no parameter post with no body. Replies are ApiResult wrappers typed by
 * the data they carry, except the two camera pan-tilt control calls, which use the raw ApiResult.
 */
package com.dalronia.wlw.net;

import com.dalronia.wlw.bean.ApiResult;
import com.dalronia.wlw.bean.req.AppConfigRequest;
import com.dalronia.wlw.bean.req.AppVersionRequest;
import com.dalronia.wlw.bean.req.LoginRequest;
import com.dalronia.wlw.bean.req.PageRequest;
import com.dalronia.wlw.bean.req.PtzStartRequest;
import com.dalronia.wlw.bean.req.PtzStopRequest;
import com.dalronia.wlw.bean.req.SearchPageRequest;
import com.dalronia.wlw.bean.req.UuidRequest;
import com.dalronia.wlw.bean.req.WarningRequest;
import com.dalronia.wlw.bean.res.AccuseInfoResponse;
import com.dalronia.wlw.bean.res.AppConfigResponse;
import com.dalronia.wlw.bean.res.AppVersionResponse;
import com.dalronia.wlw.bean.res.BlockInfoResponse;
import com.dalronia.wlw.bean.res.BlockOptionResponse;
import com.dalronia.wlw.bean.res.DeviceCountInfoResponse;
import com.dalronia.wlw.bean.res.EnterpriseInfoResponse;
import com.dalronia.wlw.bean.res.InsectInfoResponse;
import com.dalronia.wlw.bean.res.InsectPicInfoResponse;
import com.dalronia.wlw.bean.res.PumpInfoResponse;
import com.dalronia.wlw.bean.res.SensorInfoResponse;
import com.dalronia.wlw.bean.res.TokenInfoResponse;
import com.dalronia.wlw.bean.res.UserInfoResponse;
import com.dalronia.wlw.bean.res.VideoInfoResponse;
import com.dalronia.wlw.bean.res.WarningInfoResponse;
import com.dalronia.wlw.bean.res.WaterFertilizerInfoResponse;
import com.dalronia.wlw.bean.res.YsAccessTokenResponse;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Most block-scoped queries name the block with a UuidRequest, but getWarningList takes a
 * WarningRequest. getYsAppKeyAndAccessToken and getInsectPicList also take a UuidRequest. Paged
 * listings (blockList, getVideoList) take a PageRequest, and their search forms take a
 * SearchPageRequest while returning the same list element types. getBlock returns a single block,
 * while the listing and search calls return lists.
 */
public interface APIService {
    /**
     * 登录获取accessToken
     * @param loginRequest
     * @return
     */
    @POST("login/in")
    Observable<ApiResult<TokenInfoResponse>> login(@Body LoginRequest loginRequest);

    /**
     * 获取用户信息
     * @return
     */
    @POST("user-info/get")
    Observable<ApiResult<UserInfoResponse>> getUserInfo();

    /**
     * 查询app当前版本信息
     * @return
     */
    @POST("app-version/last")
    Observable<ApiResult<AppVersionResponse>> getAppVersion(@Body AppVersionRequest appVersionRequest);

    /**
     * 查询企业信息
     * @return
     */
    @POST("enterprise/info")
    Observable<ApiResult<EnterpriseInfoResponse>> getEnterpriseInfo();

    /**
     * 查询地块 option
     * @return
     */
    @POST("block/options")
    Observable<ApiResult<List<BlockOptionResponse>>> getBlockOptions();

    /**
     * 根据地块id获取地块设备总数汇总
     * @return
     */
    @POST("device-count/count")
    Observable<ApiResult<DeviceCountInfoResponse>> getBlockDeviceCount(@Body UuidRequest uuidRequest);

    /**
     * 分页获取地块
     * @return
     */
    @POST("block/list")
    Observable<ApiResult<List<BlockInfoResponse>>> blockList(@Body PageRequest pageRequest);

    /**
     * 搜索获取地块
     * @return
     */
    @POST("block/list-search")
    Observable<ApiResult<List<BlockInfoResponse>>> blockListSearch(@Body SearchPageRequest searchPageRequest);

    /**
     * 根据地块id返回地块
     * @return
     */
    @POST("block/get")
    Observable<ApiResult<BlockInfoResponse>> getBlock(@Body UuidRequest uuidRequest);

    /**
     * 根据地块id查询报警
     * @return
     */
    @POST("accuse/listByBlockId")
    Observable<ApiResult<List<AccuseInfoResponse>>> getAccuseList(@Body UuidRequest uuidRequest);

    /**
     * 根据地块id查询传感器
     * @return
     */
    @POST("sensor/listByBlockId")
    Observable<ApiResult<List<SensorInfoResponse>>> getSensorList(@Body UuidRequest uuidRequest);

    /**
     * 根据地块id查询视频
     * @return
     */
    @POST("video/listByBlockId")
    Observable<ApiResult<List<VideoInfoResponse>>> getVideoBlockList(@Body UuidRequest uuidRequest);

    /**
     * 根据地块id查询水肥设备
     * @return
     */
    @POST("water-fertilizer/listByBlockId")
    Observable<ApiResult<List<WaterFertilizerInfoResponse>>> getWaterFertilizerList(@Body UuidRequest uuidRequest);

    /**
     * 根据地块id查询预警
     * @return
     */
    @POST("warning/listByBlockId")
    Observable<ApiResult<List<WarningInfoResponse>>> getWarningList(@Body WarningRequest warningRequest);

    /**
     * 根据地块id查询虫情
     * @return
     */
    @POST("insect/listByBlockId")
    Observable<ApiResult<List<InsectInfoResponse>>> getInsectList(@Body UuidRequest uuidRequest);

    /**
     * 根据地块id查询水泵
     * @return
     */
    @POST("pump/listByBlockId")
    Observable<ApiResult<List<PumpInfoResponse>>> getPumpList(@Body UuidRequest uuidRequest);

    /**
     * 查询地块下的翻页视频
     * @return
     */
    @POST("video/list")
    Observable<ApiResult<List<VideoInfoResponse>>> getVideoList(@Body  PageRequest pageRequest);

    /**
     * 地块下翻页视频模糊查询
     * @return
     */
    @POST("video/list-search")
    Observable<ApiResult<List<VideoInfoResponse>>> getVideoSearchList(@Body  SearchPageRequest searchPageRequest);

    /**
     * 查询app配置信息
     * @return
     */
    @POST("app-config/info")
    Observable<ApiResult<AppConfigResponse>> getAppConfig(@Body AppConfigRequest appConfigRequest);

    /**
     * 查询视频appKey与accessToken
     * @param ysIdRequest
     * @return
     */
    @POST("video/ysAppKeyAndAccessToken")
    Observable<ApiResult<YsAccessTokenResponse>> getYsAppKeyAndAccessToken(@Body UuidRequest ysIdRequest);

    /**
     * 获取虫图
     * @param uuidRequest
     * @return
     */
    @POST("insect/pic")
    Observable<ApiResult<List<InsectPicInfoResponse>>> getInsectPicList(@Body UuidRequest uuidRequest);

    /**
     * 开始云台控制
     * @param ptzStartRequest
     * @return
     */
    @POST("ys-video-control/ptz/start")
    Observable<ApiResult> ysPTZStart(@Body PtzStartRequest ptzStartRequest);

    /**
     * 停止云台控制
     * @param ptzStopRequest
     * @return
     */
    @POST("ys-video-control/ptz/stop")
    Observable<ApiResult> ysPTZStop(@Body PtzStopRequest ptzStopRequest);
}
