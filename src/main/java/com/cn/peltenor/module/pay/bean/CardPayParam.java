/*
 * Payment parameters for renewing a ride card. The price and the fixed flag 3 go to the base
 * class, and the card id string fills the cardId key of the body.
 */
package com.cn.peltenor.module.pay.bean;

import com.cn.peltenor.module.wallet.bean.RenewRideCard;
import com.cn.peltenor.network.JsonRequestBody;

public class CardPayParam extends PayParam {

    private String cardId;

    public CardPayParam(RenewRideCard card) {
        super(card.getPrice(), 3);
        cardId = card.getCardId();
    }

    @Override
    public JsonRequestBody.JsonBuilder toJsonBody() {
        JsonRequestBody.JsonBuilder builder = super.toJsonBody();
        builder.addString("cardId", cardId);
        return builder;
    }
}
