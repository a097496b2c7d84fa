/*
 * Water-fertilizer device reply with just a uuid and no accessors.
 */
package com.dalronia.wlw.bean.res;

/**
 * Description:
 * 水肥一体化设备请求响应
 */
public class WaterFertilizerInfoResponse {
    private String uuid;
}
