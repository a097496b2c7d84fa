package com.dalronia.wlw.bean;

/**
 * Description:
 * 接口统一响应: code "success" 表示成功, data 为业务数据
 */
public class ApiResult<T> {
    /**
     * "success", "needLogin" or "fail".
     */
    private String code;
    private T data;

    public String getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
