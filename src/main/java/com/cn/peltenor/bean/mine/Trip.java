package com.cn.peltenor.bean.mine;

/**
 * One past ride of user/userRentInfo.action (parsed with fastjson, so it keeps setters). The
 * money fields are text, as the list shows them as they come.
 */
public class Trip {

    private String rentPrice;
    private String rentPayMoney;
    /**
     * Milliseconds since the epoch.
     */
    private long rentStarttime;
    private long rentEndtime;
    private String bBikeCode;

    public String getRentPrice() {
        return rentPrice;
    }

    public void setRentPrice(String rentPrice) {
        this.rentPrice = rentPrice;
    }

    public String getRentPayMoney() {
        return rentPayMoney;
    }

    public void setRentPayMoney(String rentPayMoney) {
        this.rentPayMoney = rentPayMoney;
    }

    public long getRentStarttime() {
        return rentStarttime;
    }

    public void setRentStarttime(long rentStarttime) {
        this.rentStarttime = rentStarttime;
    }

    public long getRentEndtime() {
        return rentEndtime;
    }

    public void setRentEndtime(long rentEndtime) {
        this.rentEndtime = rentEndtime;
    }

    public String getbBikeCode() {
        return bBikeCode;
    }

    public void setbBikeCode(String bBikeCode) {
        this.bBikeCode = bBikeCode;
    }
}
