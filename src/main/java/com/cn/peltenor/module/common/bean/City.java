/*
 * Holds a city's name and code as a fixed pair, set only in the constructor and never changed.
 */
package com.cn.peltenor.module.common.bean;

public class City {

    private String cityName;
    private String cityCode;

    public City(String cityName, String cityCode) {
        this.cityName = cityName;
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityCode() {
        return cityCode;
    }
}
