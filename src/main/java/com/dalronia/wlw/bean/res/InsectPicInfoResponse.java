/*
 * Read-only insect picture reply: a uuid and a URL, the same fields InsectPicInfo holds.
 */
package com.dalronia.wlw.bean.res;

/**
 * Description:
 * 虫情图片请求响应
 */
public class InsectPicInfoResponse {
    private String uuid;
    private String picUrl;

    public String getUuid() {
        return uuid;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
