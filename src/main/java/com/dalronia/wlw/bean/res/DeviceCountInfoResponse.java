/*
 * Carries per-type device counts for one block as primitive ints, so an unset count reads as 0
 * rather than null, unlike the boxed counts in BlockInfoResponse.
 */
package com.dalronia.wlw.bean.res;

/**
 * Description:
 * 设备数量统计响应
 */
public class DeviceCountInfoResponse {
    /**
     * 水泵
     */
    private int pumpCount;

    /**
     * 杀虫灯
     */
    private int insectCount;

    /**
     * 水肥一体化设备
     */
    private int waterFertilizerCount;

    /**
     * 视频设备
     */
    private int videoCount;

    /**
     * 智能设备
     */
    private int smartDeviceCount;

    /**
     * The counts are independent: no total is computed from them, and the setters accept any int,
     * negative values included.
     */
    public int getSmartDeviceCount() {
        return smartDeviceCount;
    }

    public void setSmartDeviceCount(int smartDeviceCount) {
        this.smartDeviceCount = smartDeviceCount;
    }

    public int getPumpCount() {
        return pumpCount;
    }

    public void setPumpCount(int pumpCount) {
        this.pumpCount = pumpCount;
    }

    public int getInsectCount() {
        return insectCount;
    }

    public void setInsectCount(int insectCount) {
        this.insectCount = insectCount;
    }

    public int getWaterFertilizerCount() {
        return waterFertilizerCount;
    }

    public void setWaterFertilizerCount(int waterFertilizerCount) {
        this.waterFertilizerCount = waterFertilizerCount;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }
}
