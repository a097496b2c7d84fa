/*
 * Read-only app configuration reply; its single field is the privacy policy address.
 */
package com.dalronia.wlw.bean.res;

/**
 * Description:
 * app 配置请求响应
 */
public class AppConfigResponse {
    /**
     * 隐私政策地址
     */
    private String yinsiUrl;

    public String getYinsiUrl() {
        return yinsiUrl;
    }
}
