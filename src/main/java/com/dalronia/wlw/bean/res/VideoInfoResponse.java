/*
 * Read-only description of one camera: its identity, name, vendor and camera kind, a stream
 * address, and the base and region it belongs to.
 */
package com.dalronia.wlw.bean.res;

/**
 * Description:
 * 视频信息请求响应
 */
public class VideoInfoResponse {
    private String uuid;
    private String videoName;
    /**
     * "ys" or "hik".
     */
    private String videoCustom;
    /**
     * "ball" is a pan-tilt camera.
     */
    private String videoType;
    private String ysUrl;
    private String blockName;
    /**
     * Like every field here it has a getter only, so values come solely from deserialization.
     */
    private String regionName;

    public String getUuid() {
        return uuid;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getVideoCustom() {
        return videoCustom;
    }

    public String getVideoType() {
        return videoType;
    }

    public String getYsUrl() {
        return ysUrl;
    }

    public String getBlockName() {
        return blockName;
    }

    public String getRegionName() {
        return regionName;
    }
}
