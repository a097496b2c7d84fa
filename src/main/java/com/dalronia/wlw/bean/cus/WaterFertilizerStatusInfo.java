package com.dalronia.wlw.bean.cus;

/**
 * Description:
 * 水肥一体化状态信息
 */
public class WaterFertilizerStatusInfo extends InsectStatusInfo {
}
