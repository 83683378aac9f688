// Stand-in for the AMap SDK (not served here): Web-Mercator projection between map points and view pixels.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class Projection {
    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    /**
     * Tilt and bearing are ignored in both directions, so a rotated or tilted camera projects as
     * if it were flat and facing north, unlike the SDK.
     */
    public Point toScreenLocation(LatLng latLng) {
        CameraPosition camera = map.getCameraPosition();
        double scale = Math.pow(2, camera.zoom);
        double x = map.getWidth() / 2.0 + (worldX(latLng.longitude) - worldX(camera.target.longitude)) * scale;
        double y = map.getHeight() / 2.0 + (worldY(latLng.latitude) - worldY(camera.target.latitude)) * scale;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point point) {
        CameraPosition camera = map.getCameraPosition();
        double scale = Math.pow(2, camera.zoom);
        double wx = worldX(camera.target.longitude) + (point.x - map.getWidth() / 2.0) / scale;
        double wy = worldY(camera.target.latitude) + (point.y - map.getHeight() / 2.0) / scale;
        double lng = wx / 256 * 360 - 180;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy / 256))));
        return new LatLng(lat, lng);
    }

    /** World pixel at zoom 0 (256 px wide). */
    static double worldX(double lng) {
        return (lng + 180) / 360 * 256;
    }

    static double worldY(double lat) {
        double sin = Math.sin(Math.toRadians(lat));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * 256;
    }
}
