package com.dalronia.wlw.bean.cus;

/**
 * Description:
 * 一体化泵站传感器信息
 */
public class PumpSensorInfo extends InsectSensorInfo {
}
