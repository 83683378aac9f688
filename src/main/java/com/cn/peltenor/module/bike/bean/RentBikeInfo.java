/*
 * Holds the current rental's bike id, bike code, start time, ride time and rental record id; only
 * the start time, bike code and ride time have setters.
 */
package com.cn.peltenor.module.bike.bean;

public class RentBikeInfo {

    private String bikeId;
    private String rentStartTime;
    private String bikeCode;
    private int rideTime;
    private String rentInfoId;

    public String getRentInfoId() {
        return rentInfoId;
    }

    public String getBikeId() {
        return bikeId;
    }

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

    /**
     * The int field is widened on return, so callers receive a long even though the setter takes
     * an int.
     */
    public long getRideTime() {
        return rideTime;
    }

    public void setRideTime(int rideTime) {
        this.rideTime = rideTime;
    }

    /**
     * The text covers only start time, bike code and ride time; bike id and rental record id are
     * left out.
     */
    @Override
    public String toString() {
        return "RentBikeInfo{" +
                "rentStartTime='" + rentStartTime + '\'' +
                ", bikeCode='" + bikeCode + '\'' +
                ", rideTime=" + rideTime +
                '}';
    }
}
