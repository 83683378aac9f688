/*
 * Holds the list of nearby bikes from the server, each with an id and a position stored as
 * separate latitude and longitude.
 */
package com.cn.peltenor.module.bike.bean;

import com.amap.api.maps.model.LatLng;

import java.util.List;

/**
 * Bikes near a point, as answered by bike.info.findBikes.
 */
public class BikeEntity {
    private List<Bike> bikeList;

    public List<Bike> getBikeList() {
        return bikeList;
    }

    public static class Bike {
        private String bikeId;
        private double lat;
        private double lng;

        /**
         * Builds a new LatLng from the stored coordinates on each call.
         */
        public LatLng getLatLng() {
            return new LatLng(lat, lng);
        }

        public String getBikeId() {
            return bikeId;
        }
    }
}
