/*
 * Holds the nearby-bikes reply: data.bikeList lists each bike's id with its lat and lng position.
 */
package com.cn.peltenor.bean.bike;

import java.util.List;

/**
 * Nearby bikes answered by bike/findBikes.action.
 */
public class Bike {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Stays null unless the parsed reply sets bikeList, so callers check it before iterating.
         */
        private List<BikeListBean> bikeList;

        public List<BikeListBean> getBikeList() {
            return bikeList;
        }

        public static class BikeListBean {

            private long bikeId;
            private double lat;
            private double lng;

            public long getBikeId() {
                return bikeId;
            }

            public double getLat() {
                return lat;
            }

            public double getLng() {
                return lng;
            }
        }
    }
}
