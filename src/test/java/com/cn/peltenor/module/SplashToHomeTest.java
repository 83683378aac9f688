/*
 * A Robolectric test that follows the splash screen to the map home against the test server. It
 * polls the looper with short sleeps while network work on other threads finishes, and grants each
 * permission request through grantAsked. While the clock advances a second at a time, it records
 * every distinct countdown label. It then builds MainActivity from the intent the splash started
 * and compares each bike marker's position with the server's seed file.
 */
package com.cn.peltenor.module;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.cn.peltenor.R;
import com.cn.peltenor.TestServer;
import com.cn.peltenor.module.bike.MainActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash shows the banner and a "N 跳过" countdown, then the map home shows the server's bikes. */
@RunWith(RobolectricTestRunner.class)
public class SplashToHomeTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @Test
    public void splashCountsDownThenHomeShowsBikes() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        grantAsked(splash);
        TextView skip = (TextView) splash.findViewById(R.id.btn_skip);
        ImageView image = (ImageView) splash.findViewById(R.id.iv_image);
        // At most 250 rounds of 20 ms, about 5 s, are allowed for Glide to replace the
        // placeholder.
        for (int i = 0; i < 250 && !(shown(image) instanceof GlideDrawable); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // The image loaded from the server's banner replaced the placeholder, and the banner links to a page.
        assertTrue(shown(image) instanceof GlideDrawable);
        assertTrue(image.hasOnClickListeners());

        List<String> shown = new ArrayList<>();
        // The cap of 10 labels ends the loop even if the splash never finishes.
        while (!splash.isFinishing() && shown.size() < 10) {
            String text = skip.getText().toString().trim();
            // A label is added only when it differs from the last one, so each countdown step is
            // recorded once per change.
            if (shown.isEmpty() || !shown.get(shown.size() - 1).equals(text)) shown.add(text);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("3 跳过", "2 跳过", "1 跳过")));
        // The first 3 must come before the last 2, and the last 2 before the last 1, so the count
        // runs downward.
        assertTrue(shown.indexOf("3 跳过") < shown.lastIndexOf("2 跳过") && shown.lastIndexOf("2 跳过") < shown.lastIndexOf("1 跳过"));
        assertTrue(splash.isFinishing());

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        MapView mapView = (MapView) main.findViewById(R.id.mapView);
        List<Marker> bikes = new ArrayList<>();
        // Polls up to 250 rounds for bike markers; the location permission request can arrive
        // during this loop, so grantAsked runs each round.
        for (int i = 0; i < 250 && bikes.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            grantAsked(main);
            Thread.sleep(20);
            for (Marker marker : mapView.getMap().getMapScreenMarkers()) {
                // Only markers with a snippet are counted as bikes.
                if (marker.getSnippet() != null) bikes.add(marker);
            }
        }

        Map<String, JsonObject> seed = new HashMap<>();
        // The expected bikes are read from the seed resource and keyed by bikeCode, the value each
        // marker carries as its snippet.
        JsonObject json = new JsonParser().parse(new InputStreamReader(getClass().getResourceAsStream("/bikeserver/seed.json"), "UTF-8")).getAsJsonObject();
        for (JsonElement bike : json.getAsJsonArray("bikes")) {
            seed.put(bike.getAsJsonObject().get("bikeCode").getAsString(), bike.getAsJsonObject());
        }
        assertFalse(bikes.isEmpty());
        for (Marker marker : bikes) {
            JsonObject bike = seed.get(marker.getSnippet());
            assertNotNull(marker.getSnippet(), bike);
            // Positions must match the seed within 1e-6 degrees.
            assertEquals(bike.get("lat").getAsDouble(), marker.getPosition().latitude, 1e-6);
            assertEquals(bike.get("lng").getAsDouble(), marker.getPosition().longitude, 1e-6);
        }
    }

    /** The image on top: Glide cross-fades from the placeholder to what it loaded. */
    private static Drawable shown(ImageView image) {
        Drawable drawable = image.getDrawable();
        // During the cross-fade, layer 1 holds the drawable Glide loaded.
        return drawable instanceof TransitionDrawable ? ((TransitionDrawable) drawable).getDrawable(1) : drawable;
    }

    /**
     * The last request answered; getLastRequestedPermission keeps returning the same request, so
     * this stops it from being answered twice.
     */
    private ShadowActivity.PermissionsRequest answered;

    /** Grants what the screen asked for, as the system dialog would. */
    private void grantAsked(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || request == answered) return;
        answered = request;
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        // Every requested permission is reported as granted, in request order.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }
}
