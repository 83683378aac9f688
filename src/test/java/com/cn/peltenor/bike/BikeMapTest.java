/*
 * Checks that BikeMapActivity, given a stored token, the login flag and coarse-location
 * permission, shows one marker per bike that the server's findBikes action returns for the default
 * located position. It also checks that an unusable token still lets the map load. bikeMarkers()
 * keeps only markers tagged "bike". The tests wait through TestServer.waitFor because the bikes
 * come from network answers handled on the main looper.
 */
package com.cn.peltenor.bike;

import android.Manifest;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.cn.peltenor.R;
import com.cn.peltenor.TestServer;
import com.cn.peltenor.utils.SpUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Dispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The older map home locates the user and shows the server's nearby bikes as markers, also when the login has expired. */
@RunWith(RobolectricTestRunner.class)
public class BikeMapTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
        System.setProperty("peltenor.legacyBaseUrl", System.getProperty("peltenor.baseUrl"));
    }

    @Test
    public void locatedMapShowsNearbyBikeMarkers() {
        Application app = RuntimeEnvironment.getApplication();
        // A user newly registered through the SMS code provides the token, and with the login flag
        // the screen takes its logged-in path.
        SpUtils.putString(app, "token", TestServer.newUser("13900139031"));
        SpUtils.putBoolean(app, "islogin", true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);

        final BikeMapActivity activity = Robolectric.buildActivity(BikeMapActivity.class).setup().get();
        assertNotNull(activity.findViewById(R.id.guide_vp));
        TestServer.waitFor(() -> !bikeMarkers(activity).isEmpty());

        // The location stand-in's default position.
        JsonArray bikes = TestServer.api(null, "{\"action\":\"bike.info.findBikes\",\"lat\":30.274085,\"lng\":120.155070}")
                .getAsJsonObject("data").getAsJsonArray("bikeList");
        List<Marker> markers = bikeMarkers(activity);
        assertEquals(bikes.size(), markers.size());
        JsonObject first = bikes.get(0).getAsJsonObject();
        assertEquals(first.get("bikeId").getAsString(), markers.get(0).getSnippet());
        // The first marker's snippet and latitude must equal the first listed bike's id and
        // latitude, to within 1e-9.
        assertEquals(first.get("lat").getAsDouble(), markers.get(0).getPosition().latitude, 1e-9);

        // A tap on the map away from the bikes, before any bike was chosen: the notice bar stays.
        MapView map = activity.findViewById(R.id.bike_map);
        long now = SystemClock.uptimeMillis();
        // A lone UP event at pixel (1,1) is delivered, with no DOWN before it.
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.notice_rl).getVisibility());
    }

    @Test
    public void expiredLoginStillShowsTheMap() {
        Application app = RuntimeEnvironment.getApplication();
        // "expired" is not a token the server issued, so the calls that need a login fail.
        SpUtils.putString(app, "token", "expired");
        SpUtils.putBoolean(app, "islogin", true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);

        final BikeMapActivity activity = Robolectric.buildActivity(BikeMapActivity.class).setup().get();
        // Every answer handled, the restore's "login expired" among them.
        Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        // The wait lasts until the markers exist and the OkHttp dispatcher has no running or
        // queued calls, so every answer has arrived. The final idle runs their callbacks, and the
        // test passes if none throws.
        TestServer.waitFor(() -> !bikeMarkers(activity).isEmpty() && calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        ShadowLooper.idleMainLooper();
    }

    private static List<Marker> bikeMarkers(BikeMapActivity activity) {
        // Markers whose object is not "bike" are left out.
        List<Marker> list = new ArrayList<>();
        for (Marker marker : activity.bikeMap.getMap().getMapScreenMarkers()) {
            if ("bike".equals(marker.getObject())) {
                list.add(marker);
            }
        }
        return list;
    }
}
