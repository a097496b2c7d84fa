/*
 * Defines one block-scoped query: the presenter asks the model for the water-fertilizer devices of
 * a block and hands the ApiResult list to View.onSuccess, its only callback.
 */
package com.dalronia.wlw.contract;

import com.dalronia.wlw.base.BaseView;
import com.dalronia.wlw.bean.ApiResult;
import com.dalronia.wlw.bean.res.WaterFertilizerInfoResponse;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

/**
 * Description:
 * 水肥一体化设备契约类
 */
public interface WaterFertilizerContract {
    interface Presenter {
        void getWaterFertilizerList(String blockId);
    }

    interface View extends BaseView {
        void onSuccess(ApiResult<List<WaterFertilizerInfoResponse>> response);
    }

    interface Model {
        Observable<ApiResult<List<WaterFertilizerInfoResponse>>> getWaterFertilizerList(String blockId);
    }
}
