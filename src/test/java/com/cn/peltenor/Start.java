/*
 * Runs the whole app in one test, from its launcher activity to the home screen. server() picks
 * the backend once per class. run() then builds the launcher activity and answers its permission
 * requests through grantAsked(), advancing the main looper until the splash finishes. The intent
 * the splash started becomes the home activity, which is polled until bikeMarkers() finds a marker
 * with a snippet. printTexts() then walks the visible view tree, and the snippet markers are
 * printed. The static answered field is shared between grantAsked() calls, so a request that is
 * polled repeatedly is answered once.
 */
package com.cn.peltenor;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.cn.peltenor.common.MyApp;
import com.amap.api.maps.model.Marker;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app's launcher activity under Robolectric (its host here) against the backend
 * replacement, grants the permissions it asks, lets the splash run and prints what the home screen shows.
 * Run with {@code mvn -Dtest=Start test}; with -Dpeltenor.baseUrl / -Dpeltenor.socketUrl it uses a running server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class Start {

    @BeforeClass
    public static void server() {
        // The in-process server starts only when no base URL was given on the command line.
        // TestServer.start() sets both properties, so the line below prints either the given
        // addresses or the local ones.
        if (System.getProperty("peltenor.baseUrl") == null) {
            TestServer.start();
        }
        System.out.println("server: " + System.getProperty("peltenor.baseUrl") + "  lock socket: " + System.getProperty("peltenor.socketUrl"));
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("launcher: " + launcher.getName());
        // setup() runs the activity through create, start, resume and visible, so any permission
        // request made in those steps is already recorded when grantAsked runs.
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        grantAsked(splash);

        String shown = "";
        // At most 100 rounds of 100 ms of looper time, about 10 s of simulated clock. The skip
        // button's text is printed only when it changes, so a countdown shows one line per new
        // value.
        for (int i = 0; i < 100 && !splash.isFinishing(); i++) {
            String skip = ((TextView) splash.findViewById(R.id.btn_skip)).getText().toString().trim();
            if (!skip.equals(shown)) {
                System.out.println("splash: " + skip);
                shown = skip;
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // Idling only moves the simulated clock, and the short real sleep gives worker
            // threads, such as network callbacks, time to finish.
            Thread.sleep(20);
        }

        // getNextStartedActivity consumes the intent the splash started, and its component names
        // the home class to build.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Class<? extends Activity> home = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(home, next).setup();
        Activity main = controller.get();
        System.out.println("home: " + home.getName());
        MapView mapView = (MapView) main.findViewById(R.id.mapView);
        // Up to 250 rounds, each idling the looper and answering any new permission request,
        // because the home screen may ask only after it resumes. The loop stops as soon as one
        // marker with a snippet exists.
        for (int i = 0; i < 250 && bikeMarkers(mapView) == 0; i++) {
            ShadowLooper.idleMainLooper();
            grantAsked(main);
            Thread.sleep(20);
        }
        // One more second of looper time lets the remaining markers and text updates land before
        // anything is printed.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        System.out.println("home screen texts:");
        printTexts(main.getWindow().getDecorView());
        System.out.println("map markers (bike code @ lat,lng):");
        for (Marker marker : mapView.getMap().getMapScreenMarkers()) {
            // Markers without a snippet, or hidden ones, are left out of the listing.
            if (marker.getSnippet() != null && marker.isVisible()) {
                System.out.println("  " + marker.getSnippet() + " @ " + marker.getPosition().latitude + "," + marker.getPosition().longitude);
            }
        }
        controller.pause().stop().destroy();
    }

    /**
     * The request last handed back. getLastRequestedPermission keeps returning the same object
     * until a new request is made, so the identity check below stops one result from being
     * delivered twice, across activities as well.
     */
    private static ShadowActivity.PermissionsRequest answered;

    /** Grants what the activity asked for and hands it the result, as the system dialog would. */
    private static void grantAsked(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || request == answered) {
            return;
        }
        answered = request;
        // The permissions are granted in the shadow application first, so permission checks made
        // inside the callback already see them as granted.
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        // One PERMISSION_GRANTED per requested permission, so the results array has the same
        // length as the permissions array.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        System.out.println("granted: " + Arrays.toString(request.requestedPermissions));
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /**
     * Counts only markers that carry a snippet; any other marker on the map is ignored.
     */
    private static int bikeMarkers(MapView mapView) {
        int n = 0;
        for (Marker marker : mapView.getMap().getMapScreenMarkers()) {
            if (marker.getSnippet() != null) n++;
        }
        return n;
    }

    private static void printTexts(View view) {
        // isShown() also checks ancestors, so a hidden parent skips its whole subtree and only
        // on-screen texts print, depth first.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
