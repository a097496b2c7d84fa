package com.dalronia.wlw.bean.cus;

/**
 * Description:
 * 控制指令发送结果 (ack of "controlCmd")
 */
public class SmartDeviceSendResult {
    private String message;
    /**
     * The command sent, attached locally.
     */
    private ControlCmd controlCmd;

    public String getMessage() {
        return message;
    }

    public void setControlCmd(ControlCmd controlCmd) {
        this.controlCmd = controlCmd;
    }
}
