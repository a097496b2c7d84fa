package com.dalronia.wlw.contract;

import com.dalronia.wlw.base.BaseView;
import com.dalronia.wlw.bean.ApiResult;
import com.dalronia.wlw.bean.res.BlockOptionResponse;
import com.dalronia.wlw.bean.res.WarningInfoResponse;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

/**
 * 预警
 */
public interface WarningContract {
    interface Presenter {
        /**
         * Block options load by a separate call and report through onBlockOptions.
         */
        void getBlockOptions();
        /**
         * blockId, deviceType and page pass to the model as given, so a null filter or page is
         * forwarded unchanged.
         */
        void getWarningList(String blockId,String deviceType,Integer page);
    }

    interface View extends BaseView {
        void onBlockOptions(ApiResult<List<BlockOptionResponse>> response);
        void onSuccess(ApiResult<List<WarningInfoResponse>> response);
    }

    interface Model {
        Observable<ApiResult<List<BlockOptionResponse>>> getBlockOptions();
        Observable<ApiResult<List<WarningInfoResponse>>> getWarningList(String blockId,String deviceType,Integer page);
    }
}
