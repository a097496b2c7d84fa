/*
 * Holds two strings, a weather city and a uuid, in a mutable bean; both stay null until set, and
 * setters store values unchanged.
 */
package com.dalronia.wlw.bean.res;

/**
 * Description:
 * 企业信息响应
 */
public class EnterpriseInfoResponse {
    private String weatherCity;
    private String uuid;
    public String getWeatherCity() {
        return weatherCity;
    }

    public void setWeatherCity(String weatherCity) {
        this.weatherCity = weatherCity;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
