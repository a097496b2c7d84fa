package com.dalronia.wlw.bean.res;

/**
 * Description:
 * 传感器信息请求响应
 * gatewaySN, collectorSN and channelNo are matched with the socket's SmartDeviceSensorInfo
 * (gatewaySN, nodeSN, channel), so they keep the same types.
 */
public class SensorInfoResponse {
    private String equipmentName;
    /**
     * 图标编码, 如 "[s:温度]"
     */
    private String iconI;
    /**
     * 单位
     */
    private String sUnit;
    private String lastValue;
    private String gatewaySN;
    private String collectorSN;
    private Integer channelNo;

    public String getEquipmentName() {
        return equipmentName;
    }

    public String getIconI() {
        return iconI;
    }

    public String getsUnit() {
        return sUnit;
    }

    public String getLastValue() {
        return lastValue;
    }

    public void setLastValue(String lastValue) {
        this.lastValue = lastValue;
    }

    public String getGatewaySN() {
        return gatewaySN;
    }

    public String getCollectorSN() {
        return collectorSN;
    }

    public Integer getChannelNo() {
        return channelNo;
    }
}
