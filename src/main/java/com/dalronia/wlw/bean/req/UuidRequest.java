package com.dalronia.wlw.bean.req;

/**
 * Description:
 * 按 uuid 查询的请求参数
 */
public class UuidRequest {
    private String uuid;

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
