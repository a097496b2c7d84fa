/*
 * Holds an account name and a password as plain strings; both stay null until set, and the getters
 * return exactly what the setters stored.
 */
package com.dalronia.wlw.bean.req;

/**
 * Description:
 * 登陆请求参数
 */
public class LoginRequest {
    private String accountName;

    private String loginPassword;

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getLoginPassword() {
        return loginPassword;
    }

    public void setLoginPassword(String loginPassword) {
        this.loginPassword = loginPassword;
    }
}
