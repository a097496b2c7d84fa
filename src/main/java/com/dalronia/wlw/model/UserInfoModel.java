/*
 * Fetches user information from the shared Retrofit API with no request body or parameters; the
 * call runs only when the returned Observable is subscribed.
 */
package com.dalronia.wlw.model;

import com.dalronia.wlw.bean.ApiResult;
import com.dalronia.wlw.bean.res.UserInfoResponse;
import com.dalronia.wlw.contract.UserInfoContract;
import com.dalronia.wlw.net.RetrofitClient;

import io.reactivex.rxjava3.core.Observable;

public class UserInfoModel implements UserInfoContract.Model {
    @Override
    public Observable<ApiResult<UserInfoResponse>> getUserInfo() {
        return RetrofitClient.getInstance().getApi().getUserInfo();
    }
}
