package com.dalronia.wlw.bean.cus;

/**
 * Description:
 * 水肥一体化状态值信息
 */
public class WaterFertilizerStatusValueInfo extends PumpStatusValueInfo {
}
