/*
 * Resolves a city name to a weather location and pushes a WeatherResponse into an RxJava emitter.
 * searchCity passes the name and its search parameters to g.a().a. Its callback takes the first
 * match's name and id and calls getCityWeatherInfo, which passes that id on the same way. Its own
 * callback parses the JSON reply with Gson and emits a response when the status is ok. Errors from
 * either step go to emitter.onError, and neither step calls onComplete.
 */
package com.dalronia.wlw.utils;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.dalronia.wlw.bean.res.WeatherResponse;
import com.qweather.plugin.a.f;
import com.qweather.plugin.a.g;
import com.qweather.plugin.a.h;
import com.qweather.plugin.bean.hew.Data;
import com.qweather.plugin.bean.hew.Search;
import com.qweather.plugin.bean.hew.SearchBasic;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.HashMap;
import java.util.List;

public class WeatherUtils {

    public static void searchCity(ObservableEmitter<WeatherResponse> emitter, String city) {
        // The name, a language, a group and a limit of three results go into the query map along
        // with the key.
        final HashMap<String, String> params = new HashMap<>();
        params.put("location", city);//简单搜索
        params.put("lang", "zh");
        params.put("group", "cn");
        params.put("number", "3");
        params.put("key", "YOUR_SEARCH_API_KEY");
        g.a().a("https://search.heweather.net/sdk/find", params, Search.class, new f<Search>() {
            @Override
            public void a(Throwable throwable) {
                // Search errors end the stream, as weather errors do.
                Log.i("pluginDemo", "getSearchError: ", throwable);
                emitter.onError(throwable);
            }

            @Override
            public void a(List<Search> list) {
                // Only the first search result and its first basic entry are used; any later
                // matches are ignored.
                List<SearchBasic> basics = list.get(0).getBasic();
                // An empty or missing basic list does not fail; it falls back to the fixed id
                // paired with "北京" below.
                if (basics != null && basics.size() > 0) {
                    SearchBasic basic = basics.get(0);
                    // The display name falls back in order: location, then parent city, then admin
                    // area. For example, an empty location with parent city "X" yields "X".
                    String name = !TextUtils.isEmpty(basic.getLocation()) ? basic.getLocation() : !TextUtils.isEmpty(basic.getParent_city()) ? basic.getParent_city() : basic.getAdmin_area();
                    String cidText = basic.getCid();
                    // Removes every "CN" from the id before the weather request, so "CN123"
                    // becomes "123".
                    cidText = cidText.replace("CN", "");
                    WeatherUtils.getCityWeatherInfo(emitter, cidText, name);
                    Log.i("pluginDemo", "getSearchSuccess :" + cidText);
                } else {
                    // 默认北京
                    WeatherUtils.getCityWeatherInfo(emitter, "101010100", "北京");
                    Log.i("pluginDemo", "error: 请传入正确城市");
                }
            }
        });
    }

    private static void getCityWeatherInfo(ObservableEmitter<WeatherResponse> emitter, String cidText, String name) {
        final HashMap<String, String> params = new HashMap<>();
        params.put("location", cidText);//String格式，必填，传入地址ID，可通过城市搜索API获取
        params.put("key", "YOUR_WEATHER_API_KEY");
        g.a().a("https://widget-api.heweather.net/s6/plugin/sdk", params, new h() {
            @Override
            public void a(String s) {
                Log.i("pluginDemo", "onSuccess: " + s);
                // A new Gson instance parses each reply into the plugin's Data bean.
                Data data = new Gson().fromJson(s, Data.class);
                // Any status other than ok, compared ignoring case, emits nothing and signals no
                // error.
                if ("ok".equalsIgnoreCase(data.getStatus())) {
                    // 空气质量
                    Data.AirNowCityBean airNowCity = data.getAir_now_city();

                    // 实时天气
                    Data.NowBean now = data.getNow();

                    // 天气预警
                    data.getAlarm();

                    // 降雨预警
                    Data.RainBean alarm = data.getRain();

                    // Both start empty, so a missing air-quality block gives "" in the response
                    // rather than null.
                    String aqi = "";
                    String qlty = "";
                    if (airNowCity != null) {// 空气质量可能为空
                        aqi = airNowCity.getAqi();
                        qlty = airNowCity.getQlty();
                    }

                    String condCode = now.getCond_code();
                    String condTxt = now.getCond_txt();
                    String pcpn = now.getPcpn();
                    String tmp = now.getTmp();
                    String windDir = now.getWind_dir();
                    String windSc = now.getWind_sc();

                    // 是否在预警状态
                    String alarmTxt = "";
                    if(alarm != null){
                        alarmTxt = alarm.getTxt();
                    }

                    // Only the city, condition text, quality, AQI and temperature are copied into
                    // the response; the other values read above are not passed on.
                    WeatherResponse response = new WeatherResponse();
                    response.setCity(name);
                    response.setCond(condTxt);
                    response.setQlty(qlty);
                    response.setAqi(aqi);
                    response.setTemperature(tmp);
                    emitter.onNext(response);
                }
            }

            @Override
            public void a(Throwable throwable) {
                Log.i("pluginDemo", "onError: " + throwable);
                // A failed weather request ends the stream the same way a failed search does.
                emitter.onError(throwable);
            }
        });
    }

    /**
     * Grades an AQI number by the upper bounds 50, 100, 150, 200 and 250. For example, 120 falls
     * past 100 and returns "轻度", and anything over 250 returns "严重".
     */
    private static String getAirQlty(int aqi) {
        if (aqi <= 50) {
            return "优";
        } else if (aqi <= 100) {
            return "良";
        } else if (aqi <= 150) {
            return "轻度";
        } else if (aqi <= 200) {
            return "中度";
        } else if (aqi <= 250) {
            return "重度";
        } else {
            return "严重";
        }
    }
}
