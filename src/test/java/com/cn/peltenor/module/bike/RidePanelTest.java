/*
 * Starts a ride on the server from outside the app with the Rides helpers, and registers the app's
 * SocketService binder. Only then does it open the map home. It checks the ride panel's bike,
 * start time and ticking timer, then the toasts from the two lock buttons. The controller is kept
 * in a field so the @After method can destroy the screen even when an assertion fails midway.
 */
package com.cn.peltenor.module.bike;

import android.view.View;
import android.widget.TextView;

import com.cn.peltenor.R;
import com.cn.peltenor.TestServer;
import com.cn.peltenor.utils.UserUtils;
import com.dorlaria.util.AppContext;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * While riding, the map home shows the ride panel: bike, start, a running time; "I locked it"
 * finds the lock still open, "lock won't close" asks the server about the lock.
 * Bikes of this helper's tests: 100000005 (here), 100000006, 100000007 (FinishRideTest), 100000008 (BillDetailTest).
 */
@RunWith(RobolectricTestRunner.class)
public class RidePanelTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    /**
     * Null until the test builds the screen, and close() skips teardown in that case.
     */
    private ActivityController<MainActivity> home;

    /** The closed screen leaves the event bus, so a later test's socket events reach only its own screens. */
    @After
    public void close() {
        if (home != null) home.pause().stop().destroy();
    }

    @Test
    public void ridePanelShowsRunningTimeAndOpenLock() throws Exception {
        AppContext.attach(RuntimeEnvironment.getApplication());
        String token = Rides.rider("13900000203");
        Rides.startRide(token, "100000005");
        // Read from the server so the panel's start time can be compared string for string.
        String start = TestServer.api(token, "{\"action\":\"bike.order.state\"}").getAsJsonObject("data")
                .getAsJsonObject("result").get("rentStartTime").getAsString();
        UserUtils.saveToken(token);
        // Registered before the activity is built, so any bind made while the screen starts up
        // gets this binder.
        Rides.serveSocket(RuntimeEnvironment.getApplication(), "100000005");

        home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        final View panel = main.findViewById(R.id.layout_biking);
        TestServer.waitFor(() -> panel.getVisibility() == View.VISIBLE);
        assertEquals("100000005", ((TextView) main.findViewById(R.id.tv_bikeCode)).getText().toString());
        assertEquals(start, ((TextView) main.findViewById(R.id.tv_startTime)).getText().toString());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.btn_scan).getVisibility());
        final TextView time = (TextView) main.findViewById(R.id.tv_bikeTime);
        // An HH:MM:SS timer still in its first hour.
        TestServer.waitFor(() -> time.getText().toString().matches("00:[0-5]\\d:[0-5]\\d"));
        final String first = time.getText().toString();
        TestServer.waitFor(() -> !time.getText().toString().equals(first));
        // Zero-padded strings of equal length sort as the times they show, e.g. "00:00:09" <
        // "00:00:10", so a later reading must compare greater.
        assertTrue(time.getText().toString().compareTo(first) > 0);

        main.findViewById(R.id.btn_manualLock).performClick();
        TestServer.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("锁还开着,如有疑问请拨打客服电话", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, panel.getVisibility());

        main.findViewById(R.id.btn_lock_cant_close).performClick();
        // Toasts are counted, so this waits for the second toast rather than matching the first
        // again.
        TestServer.waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("车锁未关闭", ShadowToast.getTextOfLatestToast());
        // The server still sees the rider as riding, since the lock never closed.
        assertTrue(TestServer.server().store().userInfo("13900000203").get("riding").getAsBoolean());
        // Closes the lock the ride left open on the shared server.
        TestServer.closeLock("100000005");
    }
}
