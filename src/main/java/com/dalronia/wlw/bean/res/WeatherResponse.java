/*
 * Mutable weather snapshot of five strings (city, condition, air quality label, AQI and
 * temperature), filled through setters and read through getters.
 */
package com.dalronia.wlw.bean.res;

import java.io.Serializable;

/**
 * Description:
 * 天气信息 (built by WeatherUtils)
 * Serializable, because it is passed to fragments in a Bundle.
 */
public class WeatherResponse implements Serializable {
    /**
     * Declared explicitly so the serialized form keeps one version id; without it Java derives the
     * id from the class shape, and a field change would make older serialized data fail to load.
     */
    private static final long serialVersionUID = 1L;

    private String city;
    private String cond;
    private String qlty;
    private String aqi;
    private String temperature;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCond() {
        return cond;
    }

    public void setCond(String cond) {
        this.cond = cond;
    }

    public String getQlty() {
        return qlty;
    }

    public void setQlty(String qlty) {
        this.qlty = qlty;
    }

    public String getAqi() {
        return aqi;
    }

    public void setAqi(String aqi) {
        this.aqi = aqi;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }
}
