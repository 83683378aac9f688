// Stand-in for the AMap SDK (not served here): a marker the map keeps; one placed by pixels stays at that screen point.
package com.amap.api.maps.model;

import android.graphics.Point;

import com.amap.api.maps.model.animation.Animation;

public final class Marker {
    /** Set by the map that holds the marker: removes it, and turns screen pixels into a position. */
    public interface Host {
        void removeMarker(Marker marker);

        LatLng fromScreenLocation(Point point);
    }

    private final Host host;
    private LatLng position;
    private Point pixels;
    private String title;
    private String snippet;
    private BitmapDescriptor icon;
    private boolean visible;
    private boolean draggable;
    private Object object;
    private Animation animation;
    private boolean infoWindowEnable = true;
    private boolean infoWindowShown;

    public Marker(Host host, MarkerOptions options) {
        this.host = host;
        this.position = options.position;
        this.title = options.title;
        this.snippet = options.snippet;
        this.icon = options.icon;
        this.visible = options.visible;
        this.draggable = options.draggable;
    }

    public LatLng getPosition() {
        return pixels != null ? host.fromScreenLocation(pixels) : position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        this.pixels = null;
    }

    public void setPositionByPixels(int x, int y) {
        this.pixels = new Point(x, y);
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setInfoWindowEnable(boolean enabled) {
        this.infoWindowEnable = enabled;
    }

    /**
     * Only a flag is set and nothing is shown, whereas the SDK draws the marker's info window.
     */
    public void showInfoWindow() {
        infoWindowShown = infoWindowEnable;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /**
     * Only reports whether an animation is set; nothing moves, unlike the SDK, which plays the
     * animation.
     */
    public boolean startAnimation() {
        return animation != null;
    }

    public void remove() {
        host.removeMarker(this);
    }

    public void destroy() {
        remove();
    }
}
