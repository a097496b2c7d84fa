/*
 * Insect picture entry: PicShowInfo's picture URL plus a write-only uuid.
 */
package com.dalronia.wlw.bean.cus;

/**
 * Description:
 * 虫情图片信息
 */
public class InsectPicInfo extends PicShowInfo {
    private String uuid;

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
