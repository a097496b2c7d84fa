/*
 * Login reply; its access token is read-only through getAccessToken.
 */
package com.dalronia.wlw.bean.res;

/**
 * Description:
 * 登录请求响应
 */
public class TokenInfoResponse {
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
