/*
 * Holds one coupon's count, expiry time, price and title, all as strings, readable only through
 * getters.
 */
package com.cn.peltenor.module.coupon.bean;

public class Coupon {
    private String counts;
    private String expireTime;
    private String price;
    private String title;

    public String getExpireTime() {
        return expireTime;
    }

    public String getCounts() {
        return counts;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }
}
