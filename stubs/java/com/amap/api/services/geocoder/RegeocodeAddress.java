// Stand-in for the AMap SDK (not served here): the address a reverse geocode answers.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    private String formatAddress;
    private String city;
    private String cityCode;

    public RegeocodeAddress(String formatAddress, String city, String cityCode) {
        this.formatAddress = formatAddress;
        this.city = city;
        this.cityCode = cityCode;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }
}
