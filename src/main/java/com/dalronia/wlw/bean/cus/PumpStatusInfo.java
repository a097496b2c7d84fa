package com.dalronia.wlw.bean.cus;

/**
 * Description:
 * 一体化泵站状态信息
 */
public class PumpStatusInfo extends InsectStatusInfo {
}
