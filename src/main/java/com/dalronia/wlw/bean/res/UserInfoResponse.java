package com.dalronia.wlw.bean.res;

import java.io.Serializable;
import java.util.List;

/**
 * Description:
 * 用户信息请求响应
 * Serializable, because it is passed to UserInfoActivity in an Intent.
 */
public class UserInfoResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private String userName;
    private List<String> roles;
    private String userEmail;

    public String getUserName() {
        return userName;
    }

    public List<String> getRoles() {
        return roles;
    }

    public String getUserEmail() {
        return userEmail;
    }
}
