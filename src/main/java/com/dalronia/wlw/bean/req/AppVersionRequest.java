/*
 * Carries the same platform and project type pair as AppConfigRequest, in a mutable bean whose
 * setters store any value, null included, unchanged.
 */
package com.dalronia.wlw.bean.req;

/**
 * Description:
 * 版本请求参数
 */
public class AppVersionRequest {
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
