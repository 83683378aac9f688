// Stand-in for the AMap SDK (not served here): keeps markers, lines and the camera; camera listeners fire when code moves the camera.
package com.amap.api.maps;

import android.graphics.Point;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap implements Marker.Host {
    public static final int LOCATION_TYPE_LOCATE = 1;
    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 20f;
    private static final int TAP_SLOP = 48;

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection = new Projection(this);
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
    private boolean loaded;
    private boolean myLocationEnabled;
    private int myLocationType;
    private MyLocationStyle myLocationStyle;
    private Location myLocation;
    private LocationSource locationSource;
    private OnMarkerClickListener onMarkerClickListener;
    private OnMapLoadedListener onMapLoadedListener;
    private OnCameraChangeListener onCameraChangeListener;
    private OnMapClickListener onMapClickListener;
    private OnInfoWindowClickListener onInfoWindowClickListener;
    private InfoWindowAdapter infoWindowAdapter;

    private final LocationSource.OnLocationChangedListener myLocationListener = new LocationSource.OnLocationChangedListener() {
        @Override
        public void onLocationChanged(Location location) {
            myLocation = location;
            // LOCATION_TYPE_LOCATE: the first fix moves the camera to it.
            if (myLocationType == LOCATION_TYPE_LOCATE) {
                myLocationType = 0;
                moveCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
            }
        }
    };

    AMap(MapView view) {
        this.view = view;
    }

    int getWidth() {
        return view.getWidth();
    }

    int getHeight() {
        return view.getHeight();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return projection;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        changeCamera(update);
    }

    /**
     * Sets the camera at once, exactly as moveCamera does; the SDK animates the move over time
     * instead.
     */
    public void animateCamera(CameraUpdate update) {
        changeCamera(update);
    }

    private void changeCamera(CameraUpdate update) {
        camera = update.apply(camera, getWidth(), getHeight());
        final CameraPosition moved = camera;
        if (onCameraChangeListener != null) {
            onCameraChangeListener.onCameraChange(moved);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onCameraChangeListener != null && moved == camera) {
                    onCameraChangeListener.onCameraChangeFinish(moved);
                }
            }
        });
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    /** The markers on the map, in the order they were added. */
    public List<Marker> getMapScreenMarkers() {
        // Every marker comes back, off-screen ones too, whereas the SDK returns only the markers
        // within the visible screen area.
        return new ArrayList<>(markers);
    }

    @Override
    public void removeMarker(Marker marker) {
        markers.remove(marker);
    }

    @Override
    public LatLng fromScreenLocation(Point point) {
        return projection.fromScreenLocation(point);
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(polylines, options);
        polylines.add(polyline);
        return polyline;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        this.myLocationStyle = style;
    }

    public void setMyLocationType(int type) {
        this.myLocationType = type;
    }

    public void setLocationSource(LocationSource source) {
        this.locationSource = source;
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) {
            return;
        }
        myLocationEnabled = enabled;
        if (locationSource != null) {
            if (enabled) {
                locationSource.activate(myLocationListener);
            } else {
                locationSource.deactivate();
            }
        }
    }

    /**
     * Does nothing, so no indoor map ever appears, unlike the SDK, which shows indoor floor plans.
     */
    public void showIndoorMap(boolean show) {
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.onMarkerClickListener = listener;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        this.onMapLoadedListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.onCameraChangeListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.onMapClickListener = listener;
    }

    /**
     * This listener and the info window adapter are kept but never called here, because no info
     * window is drawn; the SDK calls them when a marker's window opens.
     */
    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        this.onInfoWindowClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    void loaded() {
        if (!loaded) {
            loaded = true;
            if (onMapLoadedListener != null) {
                onMapLoadedListener.onMapLoaded();
            }
        }
    }

    /** A tap at view pixel (x, y): the top visible marker within reach, else the map. */
    void tap(float x, float y) {
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            if (!marker.isVisible() || marker.getPosition() == null) {
                continue;
            }
            Point p = projection.toScreenLocation(marker.getPosition());
            if (Math.abs(p.x - x) <= TAP_SLOP && Math.abs(p.y - y) <= TAP_SLOP) {
                if (onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker)) {
                    return;
                }
                animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
                return;
            }
        }
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(projection.fromScreenLocation(new Point(Math.round(x), Math.round(y))));
        }
    }

    void destroy() {
        markers.clear();
        polylines.clear();
        setMyLocationEnabled(false);
        onMapLoadedListener = null;
        onCameraChangeListener = null;
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }
}
