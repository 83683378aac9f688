/*
 * Checks that the map home centres on a pinned position with the start pin at the centre, shows
 * the nearby bikes, and reloads and re-centres after a pan. The JVM-wide "amap.location" property
 * pins the position. Each step waits on the map's markers, which arrive asynchronously from the
 * shared test server. The bikes helper is also used by ReserveBikeTest to find a bike's marker.
 * The second test clicks the location button before the activity is made visible.
 */
package com.cn.peltenor.module.bike;

import android.Manifest;
import android.graphics.Point;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.cn.peltenor.R;
import com.cn.peltenor.TestServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The map home centres on my position with the start pin at the map's centre, shows the bikes around it, and re-centres after panning away. Bikes 100000001-100000004 are this file's, ReserveBikeTest's and UnlockTest's. */
@RunWith(RobolectricTestRunner.class)
public class MapBikesTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @After
    public void clearLocation() {
        // System properties are JVM-wide, so without this the pinned position would stay in force
        // for every later test in the same JVM.
        System.clearProperty("amap.location");
    }

    /** Bike markers (those carrying a bike id) by bike id. */
    public static Map<String, Marker> bikes(AMap map) {
        // Markers with a null snippet are skipped. If two markers carry the same id, the one seen
        // last wins. No bike markers gives an empty map, not null.
        Map<String, Marker> bikes = new HashMap<>();
        for (Marker marker : map.getMapScreenMarkers()) {
            if (marker.getSnippet() != null) bikes.put(marker.getSnippet(), marker);
        }
        return bikes;
    }

    @Test
    public void mapShowsBikesAroundMyPositionAndRecentres() throws Exception {
        System.setProperty("amap.location", "30.2745,120.1548");
        // Granted before the activity is built, because setup() runs create through resume and
        // visible in one call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        final AMap map = ((MapView) controller.get().findViewById(R.id.mapView)).getMap();
        // Bikes load asynchronously, so nothing is asserted until bike 100000001 has a marker.
        TestServer.waitFor(() -> bikes(map).containsKey("100000001"));

        LatLng me = new LatLng(30.2745, 120.1548);
        assertEquals(me, map.getCameraPosition().target);
        View view = controller.get().findViewById(R.id.mapView);
        // The start pin is a private field with no accessor, so it is read by reflection.
        Field pin = MainActivity.class.getDeclaredField("startMarker");
        pin.setAccessible(true);
        Point at = map.getProjection().toScreenLocation(((Marker) pin.get(controller.get())).getPosition());
        // A zero-sized view would put the centre at (0, 0) and make the next check meaningless.
        assertTrue(view.getWidth() > 0);
        // Integer halves of the view size, e.g. a 480 by 800 view needs the pin at (240, 400).
        assertEquals(new Point(view.getWidth() / 2, view.getHeight() / 2), at);
        Map<String, Marker> shown = bikes(map);
        assertEquals(new LatLng(30.275285, 120.15587), shown.get("100000001").getPosition());
        assertEquals(new LatLng(30.273185, 120.15657), shown.get("100000002").getPosition());
        for (Marker bike : shown.values()) {
            // Flat-earth distance in km: 111.2 km per degree of latitude, and longitude scaled by
            // cos(30.2745°) ≈ 0.864, about 96.0 km per degree. Bike 100000001 gives dLat ≈ 0.087
            // and dLng ≈ 0.103, about 0.135 km, well inside 3 km.
            double dLat = (bike.getPosition().latitude - me.latitude) * 111.2;
            double dLng = (bike.getPosition().longitude - me.longitude) * 111.2 * Math.cos(Math.toRadians(me.latitude));
            // The snippet is the failure message, so a failure names the bike.
            assertTrue(bike.getSnippet(), Math.hypot(dLat, dLng) <= 3);
        }

        // Panning far away loads the bikes there (none); the location button brings the map back to me and my bikes.
        map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(31.2304, 121.4737)));
        // Waiting for an empty map proves the old markers were removed, not just that new ones
        // failed to arrive.
        TestServer.waitFor(() -> bikes(map).isEmpty());
        controller.get().findViewById(R.id.btn_location).performClick();
        // Runs the tasks the click posted to the main looper before the wait starts.
        ShadowLooper.idleMainLooper();
        TestServer.waitFor(() -> bikes(map).containsKey("100000002"));
        assertEquals(me, map.getCameraPosition().target);
        controller.pause().stop().destroy();
    }

    @Test
    public void locationButtonBeforeTheMapHasLoaded() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // The lifecycle is built by hand and stops before visible(), so the button is clicked
        // before the map view is shown. Bikes must still load once visible() runs.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create().start().postCreate(null).resume();
        controller.get().findViewById(R.id.btn_location).performClick();
        controller.visible();
        final AMap map = ((MapView) controller.get().findViewById(R.id.mapView)).getMap();
        TestServer.waitFor(() -> bikes(map).containsKey("100000001"));
        controller.pause().stop().destroy();
    }
}
