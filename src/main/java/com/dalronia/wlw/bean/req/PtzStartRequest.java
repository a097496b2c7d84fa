/*
 * Pan-tilt start body: the stop request's uuid and direction, plus speed.
 */
package com.dalronia.wlw.bean.req;

/**
 * Description:
 * 云台开始请求参数
 */
public class PtzStartRequest extends PtzStopRequest {
    private Integer speed;

    public void setSpeed(Integer speed) {
        this.speed = speed;
    }
}
