/*
 * Response payload for an Alipay order; the signed order string arrives under the JSON key
 * aliSigned.
 */
package com.cn.peltenor.module.pay.bean;

import com.google.gson.annotations.SerializedName;

public class AliPayInfo {

    @SerializedName("aliSigned")
    private String orderInfo;

    public String getOrderInfo() {
        return orderInfo;
    }


}
