/*
 * Carries one token string, which is read through getToken; there is no setter.
 */
package com.cn.peltenor.module.user.bean;

public class LoginResult {

    private String token;

    public String getToken() {
        return token;
    }
}
