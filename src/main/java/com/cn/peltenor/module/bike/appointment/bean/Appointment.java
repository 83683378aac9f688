/*
 * Holds one bike appointment: its id, its position as separate latitude and longitude doubles, the
 * remaining time, and the bike's code and id, each with a plain getter and setter. getLatLonPoint
 * packs the stored coordinates into a map LatLng and converts it through MapUtils into the point
 * type used by the search service.
 */
package com.cn.peltenor.module.bike.appointment.bean;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.cn.peltenor.module.map.MapUtils;

public class Appointment {
    private String appointmentId;
    private double longitude;
    private double latitude;
    private long remainTime;

    private String bikeCode;
    private String bikeId;


    public String getAppointmentId() {
        return appointmentId;
    }

    public void setAppointmentId(String appointmentId) {
        this.appointmentId = appointmentId;
    }

    public long getRemainTime() {
        return remainTime;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getBikeId() {
        return bikeId;
    }

    public void setBikeId(String bikeId) {
        this.bikeId = bikeId;
    }

    public void setRemainTime(long remainTime) {
        this.remainTime = remainTime;
    }

    public String getBikeCode() {
        return bikeCode;
    }

    public void setBikeCode(String bikeCode) {
        this.bikeCode = bikeCode;
    }

    /**
     * Overload that takes an int; the value is widened into the same long field that the long
     * setter writes.
     */
    public void setRemainTime(int remainTime) {
        this.remainTime = remainTime;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * LatLng takes latitude first and longitude second; swapping the arguments would misplace the
     * point.
     */
    public LatLonPoint getLatLonPoint() {
        return MapUtils.toLatLonPoint(new LatLng(latitude, longitude));
    }

}
