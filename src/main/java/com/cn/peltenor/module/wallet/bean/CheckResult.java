/*
 * Data of the checkSendCard response; isSend is true only when checkSend equals 1.
 */
package com.cn.peltenor.module.wallet.bean;

public class CheckResult {
    //描述
    private String description;
    //是否可赠送0：否 1：是
    private int checkSend;

    public String getDescription() {
        return description;
    }

    public boolean isSend() {
        return checkSend == 1;
    }
}
