/*
 * Write-only subscription payload: callers set the type and gateway number, and with no getters
 * its fields are only read when it is serialized.
 */
package com.dalronia.wlw.bean.cus;

/**
 * Description:
 * Socket.IO 订阅信息 ("subscribe")
 */
public class SocketIOSubScribeInfo {
    /**
     * "433"
     */
    private String type;
    /**
     * 网关编号
     */
    private String sn;

    public void setType(String type) {
        this.type = type;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
