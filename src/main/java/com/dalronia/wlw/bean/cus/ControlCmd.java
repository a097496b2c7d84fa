/*
 * Holds one device control command: the gateway serial, the controller serial, the device number
 * under that controller, an integer command code and an identity string. All fields are boxed, so
 * any value that was never set is null rather than zero.
 */
package com.dalronia.wlw.bean.cus;

public class ControlCmd {

    private Long gatewaySN;// 网关序列号
    private Long ctlSN;// 控制器的序列号
    private Integer devNO;// No. 设备的编号
    private Integer cmdInt;// 控制指令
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

    public Integer getCmdInt() {
        return cmdInt;
    }

    public void setCmdInt(Integer cmdInt) {
        this.cmdInt = cmdInt;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }
}
