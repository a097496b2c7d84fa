/*
 * Holds the platform and project type strings as a plain mutable bean; both start null and setters
 * store any value unchanged.
 */
package com.dalronia.wlw.bean.req;

/**
 * Description:
 * 应用配置请求参数
 */
public class AppConfigRequest {
    private String platform;
    private String projectType;

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getProjectType() {
        return projectType;
    }

    public void setProjectType(String projectType) {
        this.projectType = projectType;
    }
}
