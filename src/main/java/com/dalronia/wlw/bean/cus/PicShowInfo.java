/*
 * Display holder for a single picture URL; InsectPicInfo extends it with a uuid.
 */
package com.dalronia.wlw.bean.cus;

/**
 * Description:
 * 图片展示信息
 */
public class PicShowInfo {
    private String picUrl;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
