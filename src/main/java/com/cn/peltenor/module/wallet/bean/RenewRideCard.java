/*
 * One ride-card option from getRideCards, whose request carries the current city code when one is
 * known; months, prices and discount are ints and the card id is a string.
 */
package com.cn.peltenor.module.wallet.bean;

public class RenewRideCard {
    private int months;
    private int price;
    private int discount;
    private int originPrice;
    private String cardId;

    public int getOriginPrice() {
        return originPrice;
    }

    public int getMonths() {
        return months;
    }

    public int getPrice() {
        return price;
    }

    public String getCardId() {
        return cardId;
    }

    public int getDiscount() {
        return discount;
    }
}
