/*
 * Base option pair of uuid and name, with no accessors declared.
 */
package com.dalronia.wlw.bean.res;

/**
 * Description:
 * 基地选项请求响应
 */
public class BlockOptionResponse {
    private String uuid;
    private String blockName;
}
