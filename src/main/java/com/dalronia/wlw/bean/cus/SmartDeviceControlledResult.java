/*
 * Outcome of a control command for one device, addressed like ControlCmd by gateway serial,
 * controller serial and device number, together with an identity string. result is a boxed
 * Boolean, so it can be null as well as true or false.
 */
package com.dalronia.wlw.bean.cus;

public class SmartDeviceControlledResult {

    private Long gatewaySN;// 网关序列号
    private Long ctlSN;// 控制器的序列号
    private Integer devNO;// No. 设备的编号
    private Boolean result;
    private String identity;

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

    public Integer getDevNO() {
        return devNO;
    }

    public void setDevNO(Integer devNO) {
        this.devNO = devNO;
    }

    public Boolean getResult() {
        return result;
    }

    public void setResult(Boolean result) {
        this.result = result;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }
}
