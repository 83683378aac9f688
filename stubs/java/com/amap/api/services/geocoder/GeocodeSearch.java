// Stand-in for the AMap SDK (not served here): reverse geocode answering "<city> (lat,lng)" from the stand-in's city table.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.Cities;
import com.amap.api.services.core.LatLonPoint;

import java.util.Locale;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                LatLonPoint point = query.getPoint();
                if (point == null) {
                    listener.onRegeocodeSearched(null, 1901);
                    return;
                }
                String[] city = Cities.nearest(point.getLatitude(), point.getLongitude());
                String address = String.format(Locale.US, "%s(%.6f,%.6f)", city[0], point.getLatitude(), point.getLongitude());
                listener.onRegeocodeSearched(new RegeocodeResult(query, new RegeocodeAddress(address, city[0], city[1])),
                        AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
