package com.dalronia.wlw.bean.res;

/**
 * Description:
 * 控制设备信息请求响应
 */
public class AccuseInfoResponse {
    /**
     * Digits only; the control command parses it as a long.
     */
    private String gatewaySN;
    /**
     * Digits only; the control command parses it as a long.
     */
    private String controlEquipmentSN;
    private Integer channel;
    /**
     * 1 on, 0 off.
     */
    private Integer equipmentState;
    private String equipmentName;
    private String iconFirst;
    private String iconSecond;

    public String getGatewaySN() {
        return gatewaySN;
    }

    public String getControlEquipmentSN() {
        return controlEquipmentSN;
    }

    public Integer getChannel() {
        return channel;
    }

    public Integer getEquipmentState() {
        return equipmentState;
    }

    public void setEquipmentState(Integer equipmentState) {
        this.equipmentState = equipmentState;
    }

    public String getEquipmentName() {
        return equipmentName;
    }

    public String getIconFirst() {
        return iconFirst;
    }

    public String getIconSecond() {
        return iconSecond;
    }
}
