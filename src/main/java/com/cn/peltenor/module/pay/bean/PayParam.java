/*
 * Base payment parameters holding an amount and an integer flag. toJsonBody returns an unfinished
 * builder, so subclasses can add keys before PayRepository calls build on it.
 */
package com.cn.peltenor.module.pay.bean;

import com.cn.peltenor.network.JsonRequestBody;

public class PayParam {

    private double money;
    private int rechargeFlag;

    public PayParam(double money, int rechargeFlag) {
        this.money = money;
        this.rechargeFlag = rechargeFlag;
    }

    public JsonRequestBody.JsonBuilder toJsonBody() {
        JsonRequestBody.JsonBuilder builder = new JsonRequestBody.JsonBuilder();
        builder.addNumber("rechargeMoney", money);
        builder.addNumber("rechargeFlag", rechargeFlag);
        // Subclasses that pay for a plan or card overwrite this key.
        builder.addString("cardId", "");
        return builder;
    }
}
