/*
 * Payment parameters for a wallet recharge bought by plan. The amount comes from the ReCharge, the
 * flag is fixed at 1, and the plan id is added to the JSON body returned by the base builder.
 */
package com.cn.peltenor.module.pay.bean;

import com.cn.peltenor.module.wallet.bean.ReCharge;
import com.cn.peltenor.network.JsonRequestBody;

public class BalancePayParam extends PayParam {

    private int rechargePlanId;

    public BalancePayParam(ReCharge recharge) {
        super(recharge.getRechargeAmount(), 1);
        rechargePlanId = recharge.getRpPlanId();
    }

    @Override
    public JsonRequestBody.JsonBuilder toJsonBody() {
        JsonRequestBody.JsonBuilder builder = super.toJsonBody();
        // The recharge plan id is sent under the "cardId" key.
        builder.addNumber("cardId", rechargePlanId);
        return builder;
    }
}
