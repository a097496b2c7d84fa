/*
 * Defines a single query: the presenter asks the model for the pumps of one block and passes the
 * resulting ApiResult list to View.onSuccess, the only callback here.
 */
package com.dalronia.wlw.contract;

import com.dalronia.wlw.base.BaseView;
import com.dalronia.wlw.bean.ApiResult;
import com.dalronia.wlw.bean.res.PumpInfoResponse;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

/**
 * Description:
 * 水泵契约类
 */
public interface PumpContract {
    interface Presenter {
        void getPumpList(String blockId);
    }

    interface View extends BaseView {
        void onSuccess(ApiResult<List<PumpInfoResponse>> response);
    }

    interface Model {
        Observable<ApiResult<List<PumpInfoResponse>>> getPumpList(String blockId);
    }
}
