/*
 * Payment parameters for a deposit: only the amount, with flag 0.
 */
package com.cn.peltenor.module.pay.bean;

public class DepositPayParam extends PayParam {

    public DepositPayParam(double money) {
        super(money, 0);
    }
}
