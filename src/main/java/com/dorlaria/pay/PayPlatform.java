/*
 * Names three payment channels, each with a fixed integer read through getValue: ALIPAY 1, WECHAT
 * 2, BALANCE 3.
 */
package com.dorlaria.pay;

public enum PayPlatform {

    /**
     * aliPay
     */
    ALIPAY(1),
    /**
     * weChat
     */
    WECHAT(2),
    /**
     * balance
     */
    BALANCE(3);

    private int value;

    private PayPlatform(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
