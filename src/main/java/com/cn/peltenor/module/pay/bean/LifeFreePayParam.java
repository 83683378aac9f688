/*
 * Payment parameters carrying the given amount and flag 2, with no card id.
 */
package com.cn.peltenor.module.pay.bean;

public class LifeFreePayParam extends PayParam {

    public LifeFreePayParam(double money) {
        super(money, 2);
    }
}
