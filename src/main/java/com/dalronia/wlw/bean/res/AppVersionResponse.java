/*
 * Read-only reply describing the latest app build: version code, display name and APK download
 * address.
 */
package com.dalronia.wlw.bean.res;

/**
 * Description:
 * app 最新版本请求响应
 */
public class AppVersionResponse {
    /**
     * Boxed, so it is null when the reply omits it.
     */
    private Integer versionCode;
    private String versionName;
    /**
     * APK 下载地址
     */
    private String url;

    public Integer getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUrl() {
        return url;
    }
}
