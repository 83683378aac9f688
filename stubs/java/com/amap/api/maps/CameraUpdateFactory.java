// Stand-in for the AMap SDK (not served here): makes camera moves.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int width, int height) {
                return position;
            }
        };
    }

    public static CameraUpdate newLatLng(final LatLng target) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int width, int height) {
                return new CameraPosition(target, current.zoom, current.tilt, current.bearing);
            }
        };
    }

    /**
     * The zoom is kept as given, with no clamp to MIN_ZOOM..MAX_ZOOM, whereas the SDK holds zoom
     * within its supported range.
     */
    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int width, int height) {
                return new CameraPosition(current.target, zoom, current.tilt, current.bearing);
            }
        };
    }

    /** Centres the bounds and takes the largest zoom at which they fit inside the view less the padding. */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int width, int height) {
                LatLng sw = bounds.southwest, ne = bounds.northeast;
                LatLng center = new LatLng((sw.latitude + ne.latitude) / 2, (sw.longitude + ne.longitude) / 2);
                double dx = Projection.worldX(ne.longitude) - Projection.worldX(sw.longitude);
                double dy = Projection.worldY(sw.latitude) - Projection.worldY(ne.latitude);
                double w = Math.max(1, width - 2 * padding), h = Math.max(1, height - 2 * padding);
                float zoom = AMap.MAX_ZOOM;
                if (dx > 0 || dy > 0) {
                    zoom = (float) Math.min(AMap.MAX_ZOOM,
                            Math.log(Math.min(dx > 0 ? w / dx : Double.MAX_VALUE, dy > 0 ? h / dy : Double.MAX_VALUE)) / Math.log(2));
                }
                return new CameraPosition(center, Math.max(AMap.MIN_ZOOM, zoom), current.tilt, current.bearing);
            }
        };
    }
}
