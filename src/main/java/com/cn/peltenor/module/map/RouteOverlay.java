/*
 * Keeps every marker and polyline a route draws on an AMap so they can be shown, hidden, framed by
 * the camera or removed as one group. Subclasses set map, startLatLng and endLatLng and call
 * addMarker and addPolyline, which draw on the map and keep the returned objects in two lists.
 * setNodeIconVisible, zoomToRoute and remove then work only through those lists and fields.
 * Nothing here assigns map, so it must be set before any add or zoom call.
 */
package com.cn.peltenor.module.map;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the markers and lines a route puts on the map, so they can be hidden or removed together.
 */
public class RouteOverlay {
    protected Context context;
    protected AMap map;
    protected LatLng startLatLng;
    protected LatLng endLatLng;
    /**
     * Records the last value passed to setNodeIconVisible; addMarker does not apply it, so markers
     * added later keep their own visibility.
     */
    protected boolean markersVisible = true;
    private List<Marker> markers = new ArrayList<>();
    private List<Polyline> polylines = new ArrayList<>();

    public RouteOverlay(Context context) {
        this.context = context;
    }

    protected void addMarker(MarkerOptions options) {
        markers.add(map.addMarker(options));
    }

    protected void addPolyline(PolylineOptions options) {
        polylines.add(map.addPolyline(options));
    }

    protected int getLineColor() {
        return Color.parseColor("#537edc");
    }

    protected float getLineWidth() {
        return 18f;
    }

    public void setNodeIconVisible(boolean visible) {
        markersVisible = visible;
        for (Marker marker : markers) {
            marker.setVisible(visible);
        }
    }

    /**
     * Moves the camera so the start, the end and every line point are in view.
     */
    public void zoomToRoute() {
        // Without both endpoints the camera is left where it is, even if polylines exist.
        if (startLatLng == null || endLatLng == null) {
            return;
        }
        LatLngBounds.Builder builder = LatLngBounds.builder();
        builder.include(startLatLng);
        builder.include(endLatLng);
        for (Polyline polyline : polylines) {
            for (LatLng point : polyline.getPoints()) {
                builder.include(point);
            }
        }
        // The second argument, 100, is the padding kept between the route bounds and the map edge.
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
    }

    public void remove() {
        for (Marker marker : markers) {
            marker.remove();
        }
        for (Polyline polyline : polylines) {
            polyline.remove();
        }
        // The lists are emptied after removal so a second remove() or a later visibility change
        // does not touch objects already taken off the map.
        markers.clear();
        polylines.clear();
    }
}
