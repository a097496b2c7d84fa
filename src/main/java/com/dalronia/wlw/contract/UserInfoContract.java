/*
 * Declares one fetch: the presenter loads user info through a no-argument model call and gives the
 * ApiResult to View.onSuccess.
 */
package com.dalronia.wlw.contract;

import com.dalronia.wlw.base.BaseView;
import com.dalronia.wlw.bean.ApiResult;
import com.dalronia.wlw.bean.res.UserInfoResponse;

import io.reactivex.rxjava3.core.Observable;

/**
 * Description:
 * 用户信息契约类
 */
public interface UserInfoContract {
    interface Presenter {
        void getUserInfo();
    }

    interface View extends BaseView {
        void onSuccess(ApiResult<UserInfoResponse> response);
    }

    interface Model {
        Observable<ApiResult<UserInfoResponse>> getUserInfo();
    }
}
