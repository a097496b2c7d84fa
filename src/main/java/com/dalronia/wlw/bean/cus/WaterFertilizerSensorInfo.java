package com.dalronia.wlw.bean.cus;

/**
 * Description:
 * 水肥一体化传感器信息
 */
public class WaterFertilizerSensorInfo extends InsectSensorInfo {
}
