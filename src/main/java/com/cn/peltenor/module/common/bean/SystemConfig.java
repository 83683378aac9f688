/*
 * Holds one flag, read through hasSignIn, which is false unless something sets it.
 */
package com.cn.peltenor.module.common.bean;

public class SystemConfig {


    boolean signIn;

    public boolean hasSignIn() {
        return signIn;
    }


}
