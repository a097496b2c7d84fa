/*
 * Read-only alarm entry: the message text, the device category it came from, and when it was
 * posted.
 */
package com.dalronia.wlw.bean.res;

/**
 * Description:
 * 告警信息请求响应
 */
public class WarningInfoResponse {
    private String content;
    /**
     * "insect", "pump", "waterFertilizer" or "common".
     */
    private String deviceType;
    /**
     * Epoch milliseconds.
     */
    private Long postTime;

    public String getContent() {
        return content;
    }

    public String getDeviceType() {
        return deviceType;
    }

    /**
     * Boxed Long, so a missing time is null.
     */
    public Long getPostTime() {
        return postTime;
    }
}
