package com.dalronia.wlw.bean.res;

/**
 * Description:
 * 萤石 appKey 和 accessToken 请求响应
 */
public class YsAccessTokenResponse {
    private String appKey;
    private String accessToken;

    public String getAppKey() {
        return appKey;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
