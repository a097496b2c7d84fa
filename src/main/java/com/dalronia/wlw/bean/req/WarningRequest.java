/*
 * Adds a block id and a device type filter to the paging fields inherited from PageRequest; both
 * strings stay null until set and are stored unchanged.
 */
package com.dalronia.wlw.bean.req;

/**
 * Description:
 * 告警列表请求参数
 */
public class WarningRequest extends PageRequest{
    private String blockId;
    private String deviceType;

    public String getBlockId() {
        return blockId;
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceType() {
        return deviceType;
    }
}
