package com.dalronia.wlw.constant;

/**
 * Description:
 * 视频自定义常量
 */
public class VideoCustomConstant {
    /**
     * 海康威视
     */
    public static final String HIK = "hik";

    /**
     * 萤石云
     */
    public static final String YS = "ys";
}
