/*
 * Status snapshot of one controller: gateway and controller serials plus a map from string keys to
 * integer statuses. ctlSN and controllerSN are separate fields, and neither is derived from the
 * other here.
 */
package com.dalronia.wlw.bean.cus;

import java.util.HashMap;

public class SmartDeviceControllerStatus {

    private Long gatewaySN;// 网关序列号
    private Long ctlSN;// 控制器的序列号
    private HashMap<String,Integer> deviceStatus;
    private Long controllerSN;

    public Long getGatewaySN() {
        return gatewaySN;
    }

    public void setGatewaySN(Long gatewaySN) {
        this.gatewaySN = gatewaySN;
    }

    public Long getCtlSN() {
        return ctlSN;
    }

    public void setCtlSN(Long ctlSN) {
        this.ctlSN = ctlSN;
    }

    /**
     * Returns the stored map itself, so changes made through it alter this object.
     */
    public HashMap<String, Integer> getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(HashMap<String, Integer> deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public Long getControllerSN() {
        return controllerSN;
    }

    public void setControllerSN(Long controllerSN) {
        this.controllerSN = controllerSN;
    }
}
