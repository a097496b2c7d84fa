/*
 * Pump station reply holding just a uuid, with no accessors declared.
 */
package com.dalronia.wlw.bean.res;

/**
 * Description:
 * 一体化泵站请求响应
 */
public class PumpInfoResponse {
    private String uuid;
}
