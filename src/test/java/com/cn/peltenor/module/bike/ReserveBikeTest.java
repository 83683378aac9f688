/*
 * Covers reserving a bike from the map. routeToBike opens the map home, taps bike 100000001 with
 * synthetic touch events and waits for the walking route to fill in. One test reserves as a
 * certified user and checks the panel, the countdown, ringing, cancelling and the server's order
 * state. The other checks that a logged-out user and then an uncertified user are refused and sent
 * to the matching screen. Login state moves through UserUtils tokens, and the server is queried
 * directly to confirm what the UI shows.
 */
package com.cn.peltenor.module.bike;

import android.Manifest;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.cn.peltenor.R;
import com.cn.peltenor.TestServer;
import com.cn.peltenor.module.login.NameIdentifyActivity;
import com.cn.peltenor.module.login.PhoneConfirmActivity;
import com.cn.peltenor.utils.UserUtils;
import com.google.gson.JsonObject;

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
import static org.robolectric.Shadows.shadowOf;

/** Tap a bike, see the walking route, reserve it, count down, ring it, cancel. Bike 100000001 (see MapBikesTest). */
@RunWith(RobolectricTestRunner.class)
public class ReserveBikeTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    /** The map home with the bikes loaded, then a tap on bike 100000001: the walking route is shown. */
    private static ActivityController<MainActivity> routeToBike() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MapView mapView = (MapView) controller.get().findViewById(R.id.mapView);
        AMap map = mapView.getMap();
        TestServer.waitFor(() -> MapBikesTest.bikes(map).containsKey("100000001"));
        // Projecting the marker's position to the screen makes the tap land on the bike wherever
        // the camera sits.
        Point p = map.getProjection().toScreenLocation(MapBikesTest.bikes(map).get("100000001").getPosition());
        // A DOWN at time 0 and an UP at 10 ms on the same point form a tap, not a drag.
        mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, p.x, p.y, 0));
        TextView distance = (TextView) controller.get().findViewById(R.id.tv_distance);
        // The distance text appears only once the route has been computed, so its being non-empty
        // marks the route as shown.
        TestServer.waitFor(() -> distance.getText().length() > 0);
        return controller;
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void reserveCountDownRingAndCancel() {
        String token = WarningBarTest.user("13900000110", true);
        UserUtils.saveToken(token);
        ActivityController<MainActivity> controller = routeToBike();
        MainActivity main = controller.get();
        // Waits until the presenter knows the user's state, so the confirm click below is judged
        // against the real state.
        Rides.ready(main);

        LatLng me = new LatLng(30.274085, 120.155070), bike = new LatLng(30.275285, 120.15587);
        // Haversine with an earth radius of 6371000 m. Here 0.0012° north and 0.0008° east come to
        // about 154 m.
        double dLat = Math.toRadians(bike.latitude - me.latitude), dLng = Math.toRadians(bike.longitude - me.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(me.latitude)) * Math.cos(Math.toRadians(bike.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        double metres = 2 * 6371000 * Math.asin(Math.sqrt(h));
        // Allows 2 m between this result and the app's distance.
        assertEquals(metres, Double.parseDouble(text(main, R.id.tv_distance)), 2);
        // Walking at 1.2 m/s, rounded to seconds, then whole minutes by long division: 154 m gives
        // 128 s, so "2".
        assertEquals(String.valueOf(Math.round(metres / 1.2) / 60), text(main, R.id.tv_walk_time));
        // The address must carry the bike's coordinates with six decimals, so 120.15587 appears as
        // 120.155870.
        TestServer.waitFor(() -> text(main, R.id.tv_address).contains("30.275285,120.155870"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_appoint_before).getVisibility());

        main.findViewById(R.id.btn_confirm).performClick();
        TestServer.waitFor(() -> "100000001".equals(text(main, R.id.tv_bikeId)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_appointing).getVisibility());
        // The pattern accepts only minutes 14 or 15, so the countdown must have started near 15:00
        // and not yet lost a full minute.
        TestServer.waitFor(() -> text(main, R.id.tv_countdown_time).matches("1[45]:\\d\\d"));
        JsonObject order = TestServer.api(token, "{\"action\":\"bike.order.state\"}").getAsJsonObject("data");
        assertEquals(1, order.get("orderState").getAsInt());
        assertEquals("100000001", order.getAsJsonObject("result").get("bikeCode").getAsString());

        main.findViewById(R.id.btn_find_bike).performClick();
        TestServer.waitFor(() -> "车辆正在响铃".equals(ShadowToast.getTextOfLatestToast()));
        main.findViewById(R.id.btn_cancel).performClick();
        TestServer.waitFor(() -> "取消预约成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, main.findViewById(R.id.layout_appoint).getVisibility());
        // Cancelling must also clear the order on the server, not just hide the panel.
        assertEquals(0, TestServer.api(token, "{\"action\":\"bike.order.state\"}").getAsJsonObject("data").get("orderState").getAsInt());
        controller.pause().stop().destroy();
    }

    @Test
    public void reserveIsRefusedUntilLoggedInAndVerified() {
        UserUtils.clearUser();
        ActivityController<MainActivity> controller = routeToBike();
        MainActivity main = controller.get();
        main.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请先登录再预约", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity removes the intent it returns, so the check further down sees the
        // next screen started, not this one.
        assertEquals(PhoneConfirmActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        String token = WarningBarTest.user("13900000111", false);
        UserUtils.saveToken(token);
        // Cycled through pause and resume, as when the user returns to the screen. The wait below
        // holds until the warning bar shows the uncertified text.
        controller.pause().resume();
        TestServer.waitFor(() -> text(main, R.id.tv_warn).equals("您尚未完成实名认证，暂时无法骑车"));
        main.findViewById(R.id.btn_confirm).performClick();
        assertEquals("您还未实名认证，无法预约", ShadowToast.getTextOfLatestToast());
        assertEquals(NameIdentifyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The refused click must not have created an order on the server.
        assertEquals(0, TestServer.api(token, "{\"action\":\"bike.order.state\"}").getAsJsonObject("data").get("orderState").getAsInt());
        assertTrue(main.findViewById(R.id.layout_appoint_before).getVisibility() == View.VISIBLE);
        controller.pause().stop().destroy();
    }
}
