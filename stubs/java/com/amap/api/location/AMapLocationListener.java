// Stand-in for the AMap SDK (not served here): receives the positions of the location client.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
