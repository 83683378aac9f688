/*
 * Exercises the older BikeMapActivity against the in-process server: a reservation made by tapping
 * a marker, an unlock from a scanned QR code, and a second scan after a failed unlock. server()
 * points the legacy base URL at the same server, and each test logs in a fresh rider through
 * OldRideEndTest.rider. The ride tests pause the Choreographer, so await() moves the clock 100 ms
 * per step, whereas TestServer.waitFor only idles the looper. Helpers tap a marker through real
 * touch events, hand the map a scanner result, and render QR images whose path goes into the
 * zxing.image property before the scanner is built.
 */
package com.cn.peltenor.bike;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.cn.peltenor.R;
import com.cn.peltenor.TestServer;
import com.cn.peltenor.scan.ScanQRActivity;
import com.cn.peltenor.utils.SpUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import static com.cn.peltenor.TestServer.click;
import static com.cn.peltenor.bike.OldRideEndTest.post;
import static com.cn.peltenor.bike.OldRideEndTest.rider;
import static com.cn.peltenor.bike.OldRideEndTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** On the older map a tapped bike is reserved and cancelled; a scanned bike unlocks over the lock socket, the ride timer and cost run, the closed lock opens the bill. Bikes 100000014 and 100000015 are this file's. */
@RunWith(RobolectricTestRunner.class)
public class BikeMapRideTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
        // Copying the server address into the legacy property makes the older screens and the
        // newer calls reach one server.
        System.setProperty("peltenor.legacyBaseUrl", System.getProperty("peltenor.baseUrl"));
    }

    @After
    public void noImage() {
        // Clearing the property after each test keeps one test's QR image path from reaching
        // another test's scanner.
        System.clearProperty("zxing.image");
    }

    @Test
    public void tappedBikeReservedThenCancelled() throws Exception {
        String token = rider("13900000502");
        BikeMapActivity map = Robolectric.buildActivity(BikeMapActivity.class).setup().get();
        // Markers arrive after the nearby-bike request answers, so the test waits until the marker
        // with this snippet exists.
        TestServer.waitFor(() -> bike(map, "100000014") != null);
        tap(map, bike(map, "100000014"));
        TestServer.waitFor(() -> map.findViewById(R.id.order_rl).getVisibility() == View.VISIBLE);
        assertTrue(Float.parseFloat(text(map, R.id.order_bike_dis)) > 0);
        // The minutes are read first so the add button can be checked relative to them; for
        // example, a value of 10 must read 11 after one click.
        int minutes = Integer.parseInt(text(map, R.id.tv_order_time));
        click(map, R.id.order_time_img_add);
        assertEquals(String.valueOf(minutes + 1), text(map, R.id.tv_order_time));

        // The same button reserves, and pressed again it cancels. After reserving, both the panel
        // and the server's recoveryPage name this bike.
        click(map, R.id.order_immediately);
        TestServer.waitFor(() -> "预约成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("100000014", text(map, R.id.bike_code));
        assertEquals("正在预约", text(map, R.id.change_time_left_tv));
        assertEquals("100000014", post(token, "user/recoveryPage").getAsJsonObject("data").getAsJsonObject("bike").get("bikeCode").getAsString());

        click(map, R.id.order_immediately);
        TestServer.waitFor(() -> "已取消预约".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("预约时间", text(map, R.id.change_time_left_tv));
        // Once the reservation is cancelled, recoveryPage answers code 2, the same code
        // OldRideEndTest sees after a paid ride.
        assertEquals(2, post(token, "user/recoveryPage").get("code").getAsInt());
    }

    @Test
    public void scannedBikeUnlocksRidesAndBillsOnClose() throws Exception {
        rider("13900000503");
        BikeMapActivity map = Robolectric.buildActivity(BikeMapActivity.class).setup().get();
        click(map, R.id.btn_qr);
        // The scan intent is kept so that receiveResult can match the scanner's answer to this
        // request.
        Intent scan = shadowOf(map).getNextStartedActivityForResult().intent;
        assertEquals(ScanQRActivity.class.getName(), scan.getComponent().getClassName());
        // The image encodes the rental URL for bike 100000015, and the scanner finishes once it
        // has decoded the image and set its result.
        System.setProperty("zxing.image", qr("http://x.example/rental?bike=100000015").getPath());
        ScanQRActivity scanner = Robolectric.buildActivity(ScanQRActivity.class, scan).setup().get();
        TestServer.waitFor(scanner::isFinishing);
        // The unlock and ride animations repeat for ever: frames (and the layout they release) come only as the clock moves.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(100));
        // The scanner's result is handed back as the system would; the rent panel must show at
        // once.
        shadowOf(map).receiveResult(scan, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        assertEquals(View.VISIBLE, map.findViewById(R.id.rent_rl).getVisibility());

        // opensuccess → rentBtn → the ride panel: bike, minutes (from 1) and cost (unit price per started 30 minutes).
        await(() -> map.findViewById(R.id.start_rl).getVisibility() == View.VISIBLE);
        assertEquals("100000015", text(map, R.id.renting_bike_code));
        assertEquals("1", text(map, R.id.current_rent_time));
        assertEquals("1.0", text(map, R.id.rent_bike_much));
        // Thirty minutes of clock pass one minute at a time. The minute count goes from 1 to 31,
        // and since a second 30-minute unit has started, the cost becomes 2 × 1.0.
        for (int minute = 0; minute < 30; minute++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
        }
        assertEquals("31", text(map, R.id.current_rent_time));
        assertEquals("2.0", text(map, R.id.rent_bike_much));

        // Closing the lock on the server ends the ride. peekNextStartedActivity checks that the
        // map then starts the bill screen without consuming that intent.
        TestServer.closeLock("100000015");
        await(() -> PayBikeActivity.class.getName().equals(shadowOf(map).peekNextStartedActivity().getComponent().getClassName()));
    }

    /** After a failed unlock a second scan opens its bike; a paused and resumed ride counts a minute a minute; a refused manual settlement opens no bill. */
    @Test
    public void secondScanUnlocksAndResumedRideCountsOnce() throws Exception {
        rider("13900000504");
        BikeMapActivity map = Robolectric.buildActivity(BikeMapActivity.class).setup().get();
        // The Choreographer is paused before the first unlock for the same reason as in the test
        // above.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(100));
        // This first bike does not unlock, as the failure toast awaited on the next line shows;
        // the second scan must still work.
        scanned(map, "100000099");
        await(() -> "开锁失败".equals(ShadowToast.getTextOfLatestToast()));
        scanned(map, "100000015");
        await(() -> map.findViewById(R.id.start_rl).getVisibility() == View.VISIBLE);
        assertEquals("100000015", text(map, R.id.renting_bike_code));

        // The map the unlock reopened restores the ride.
        Intent reopened = shadowOf(map).getNextStartedActivity();
        assertEquals(BikeMapActivity.class.getName(), reopened.getComponent().getClassName());
        // Building the activity that the unlock started checks that a freshly opened map restores
        // the running ride.
        ActivityController<BikeMapActivity> screen = Robolectric.buildActivity(BikeMapActivity.class, reopened).setup();
        BikeMapActivity riding = screen.get();
        await(() -> riding.findViewById(R.id.start_rl).getVisibility() == View.VISIBLE);
        ((TextView) riding.findViewById(R.id.current_rent_time)).setText("");
        screen.pause().resume();
        await(() -> "1".equals(text(riding, R.id.current_rent_time)));
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
        assertEquals("2", text(riding, R.id.current_rent_time));

        // Manual settlement when the login has expired: the lock state is unknown, so no bill.
        Application app = RuntimeEnvironment.getApplication();
        // The real token is kept and replaced by "expired" so the manual settlement call fails. It
        // is restored before closeLock so the ride can end and the map finish.
        String token = SpUtils.getString(app, "token", "");
        SpUtils.putString(app, "token", "expired");
        click(riding, R.id.help_money);
        await(() -> "请10秒后再尝试".equals(ShadowToast.getTextOfLatestToast()));
        // Eleven seconds of clock pass the ten-second wait the toast mentions, and still no bill
        // screen has been started.
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        assertNull(shadowOf(riding).getNextStartedActivity());
        SpUtils.putString(app, "token", token);
        TestServer.closeLock("100000015");
        await(riding::isFinishing);
    }

    /** The scanner's answer for a bike's code. */
    private static void scanned(BikeMapActivity map, String code) {
        // The same extras the scanner returns: result type 1 and the rental URL carrying the code.
        // REQUEST_CODE matches the map's scan request.
        map.onActivityResult(BikeMapActivity.REQUEST_CODE, Activity.RESULT_OK, new Intent().putExtra("result_type", 1).putExtra("result_string", "http://x.example/rental?bike=" + code));
    }

    /** Waits (10 s at most) while the clock moves on 100 ms a step. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // On timeout the condition is checked once more and asserted, so a late success still
        // passes.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static Marker bike(BikeMapActivity map, String id) {
        for (Marker marker : map.bikeMap.getMap().getMapScreenMarkers()) {
            // Bike markers are those whose object is "bike", and their snippet holds the bike
            // code.
            if ("bike".equals(marker.getObject()) && id.equals(marker.getSnippet())) return marker;
        }
        return null;
    }

    private static void tap(BikeMapActivity map, Marker marker) {
        MapView view = map.findViewById(R.id.bike_map);
        // The marker's position is projected to a screen point. DOWN and UP at that point with one
        // timestamp form a tap the map treats as a marker click.
        Point p = view.getMap().getProjection().toScreenLocation(marker.getPosition());
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, p.x, p.y, 0));
        ShadowLooper.idleMainLooper();
    }

    private static File qr(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage img = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        // Set cells become black pixels and the rest white, at one pixel per cell across 200 ×
        // 200, then saved as a temporary PNG file.
        for (int x = 0; x < 200; x++) for (int y = 0; y < 200; y++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
        File f = File.createTempFile("bike", ".png");
        ImageIO.write(img, "png", f);
        return f;
    }
}
