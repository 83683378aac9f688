/*
 * Data holder for one rental trip: the start time as text, the bike code, the ride length in
 * minutes (as TripAdapter shows it) and the amount paid.
 */
package com.cn.peltenor.module.trip.bean;

public class Trip {

    private String rentStartTime;
    private String bikeCode;
    private int rentTime;
    /**
     * Amount paid. Unlike the other fields it has a getter but no setter here.
     */
    private double rentPayMoney;

    public String getRentStartTime() {
        return rentStartTime;
    }

    public void setRentStartTime(String rentStartTime) {
        this.rentStartTime = rentStartTime;
    }

    public String getBikeCode() {
        return bikeCode;
    }

    public void setBikeCode(String bikeCode) {
        this.bikeCode = bikeCode;
    }

    public double getRentPayMoney() {
        return rentPayMoney;
    }

    public int getRentTime() {
        return rentTime;
    }

    public void setRentTime(int rentTime) {
        this.rentTime = rentTime;
    }
}
