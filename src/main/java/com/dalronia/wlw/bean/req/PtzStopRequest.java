package com.dalronia.wlw.bean.req;

/**
 * Description:
 * 云台停止请求参数
 */
public class PtzStopRequest extends UuidRequest {
    /**
     * 0 up, 1 down, 2 left, 3 right, 8 zoom in, 9 zoom out.
     */
    private Integer direction;

    public void setDirection(Integer direction) {
        this.direction = direction;
    }
}
