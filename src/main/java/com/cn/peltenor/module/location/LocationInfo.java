/*
 * Mutable holder that pairs the coordinates and the city of one location fix. LocationManager
 * fills both before passing it to onLocationResult.
 */
package com.cn.peltenor.module.location;

import com.amap.api.maps.model.LatLng;
import com.cn.peltenor.module.common.bean.City;

public class LocationInfo {
    private LatLng latLng;
    private City city;

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }
}
