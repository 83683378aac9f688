/*
 * Wraps an AMap location client set to high-accuracy mode with a 5000 ms interval. Each update
 * becomes either a LocationInfo result or a failure call on the single LocationCallback set
 * through setListener, and updates that arrive with no listener are dropped. Callers use create,
 * setListener, start and stop, and call destroy when done.
 */
package com.cn.peltenor.module.location;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.cn.peltenor.module.common.bean.City;

public class LocationManager implements AMapLocationListener {

    private AMapLocationClient client;

    private LocationCallback listener;

    public static LocationManager create(Context context){
        // Holding only the application context keeps a long-lived manager from keeping an activity
        // alive.
        return new LocationManager(context.getApplicationContext());
    }

    private LocationManager(Context context) {
        client = new AMapLocationClient(context.getApplicationContext());
        configureOption();
    }

    private void configureOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        client.setLocationListener(this);

        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setInterval(5000);
        //设置定位参数
        client.setLocationOption(option);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (listener == null){
            return;
        }

        if (aMapLocation != null) {
            // Only error code 0 counts as a fix. A non-zero code, or a null location, calls
            // onLocationFailed with no details.
            if (aMapLocation.getErrorCode() == 0) {

                LocationInfo locationInfo = new LocationInfo();

                locationInfo.setLatLng(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
                locationInfo.setCity(new City(aMapLocation.getCity(), aMapLocation.getCityCode()));
                listener.onLocationResult(locationInfo);
            } else {
                listener.onLocationFailed();
            }
        } else {
            listener.onLocationFailed();
        }
    }

    public void start(){
        client.startLocation();
    }

    public void stop(){
        client.stopLocation();
    }

    public void setListener(LocationCallback listener) {
        this.listener = listener;
    }

    /**
     * Unregisters the listener, stops and releases the client, after which this manager cannot be
     * reused.
     */
    public void destroy(){
        client.unRegisterLocationListener(this);
        client.stopLocation();
        client.onDestroy();
    }

    public boolean isRunning(){
        return client.isStarted();
    }
}
