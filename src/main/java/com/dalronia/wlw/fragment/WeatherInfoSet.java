/*
 * Callback contract for passing a WeatherResponse to whichever class implements it.
 */
package com.dalronia.wlw.fragment;

import com.dalronia.wlw.bean.res.WeatherResponse;

public interface WeatherInfoSet {
    void setWeatherInfo(WeatherResponse info);
}
