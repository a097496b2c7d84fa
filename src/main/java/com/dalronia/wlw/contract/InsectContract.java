/*
 * Covers listing the insect lamps of a block and fetching pictures for one lamp by uuid; each
 * Model Observable maps to either onSuccess or onPicSuccess.
 */
package com.dalronia.wlw.contract;

import com.dalronia.wlw.base.BaseView;
import com.dalronia.wlw.bean.ApiResult;
import com.dalronia.wlw.bean.res.InsectInfoResponse;
import com.dalronia.wlw.bean.res.InsectPicInfoResponse;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

/**
 * Description:
 * 虫情灯契约类
 */
public interface InsectContract {
    interface Presenter {
        void getInsectList(String blockId);
        /**
         * Keyed by uuid rather than blockId, so a picture request targets one device instead of a
         * whole block.
         */
        void getInsectPic(String uuid);
    }

    interface View extends BaseView {
        void onSuccess(ApiResult<List<InsectInfoResponse>> response);
        void onPicSuccess(ApiResult<List<InsectPicInfoResponse>> response);
    }

    interface Model {
        Observable<ApiResult<List<InsectInfoResponse>>> getInsectList(String blockId);
        Observable<ApiResult<List<InsectPicInfoResponse>>> getInsectPic(String uuid);
    }
}
