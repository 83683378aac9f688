/*
 * Runs bike unlocking end to end with real bound services, a generated QR image and the test
 * server. home opens the map for a ready user once bikes appear on it. scan writes a QR code to a
 * PNG, names it in the zxing.image property, runs the scan screen and feeds its result back to the
 * map. nextStarted steps the main looper until a screen is started. Each test then builds the lock
 * screen from that intent, waits for it to finish, and checks the toast, the map, and the server's
 * order and riding flag. clear drains pending main-thread work and removes both properties after
 * each test.
 */
package com.cn.peltenor.module.scan;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.cn.peltenor.R;
import com.cn.peltenor.TestServer;
import com.cn.peltenor.module.bike.LockOpeningActivity;
import com.cn.peltenor.module.bike.MainActivity;
import com.cn.peltenor.module.bike.MapBikesTest;
import com.cn.peltenor.module.bike.Rides;
import com.cn.peltenor.module.bike.WarningBarTest;
import com.cn.peltenor.utils.UserUtils;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Unlock by QR scan or typed id; the lock socket answers and the ride starts. Bikes 100000003, 100000004 (see MapBikesTest). */
@RunWith(RobolectricTestRunner.class)
public class UnlockTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @Before
    public void realServices() {
        // The system creates and binds SocketService for bindService, as a device would.
        System.setProperty("robolectric.bindRealServices", "true");
        // Camera access for scanning and location access for the map are granted, so no permission
        // request interrupts the flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void clear() throws Exception {
        // Socket events posted before the screens unregistered are delivered now: a main-thread
        // EventBus message left in the looper would stall EventBus for the later tests.
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // Both properties are removed so later test classes get default service binding and no
        // scan image.
        System.clearProperty("robolectric.bindRealServices");
        System.clearProperty("zxing.image");
    }

    /** The map home of a ready user, bikes loaded. */
    private static ActivityController<MainActivity> home(String phone) {
        UserUtils.saveToken(WarningBarTest.user(phone, true));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MapView mapView = (MapView) controller.get().findViewById(R.id.mapView);
        // Bikes on the map show that the home screen has finished loading.
        TestServer.waitFor(() -> !MapBikesTest.bikes(mapView.getMap()).isEmpty());
        Rides.ready(controller.get());
        return controller;
    }

    /** Taps scan on the map, points the camera at a QR code of text, and hands the scanner's answer back to the map. */
    private static void scan(MainActivity main, String text) throws Exception {
        // The QR matrix is requested at 200 by 200, the same size as the bitmap, so cells map one
        // to one onto pixels.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            // Each true cell becomes a black pixel and each false cell a white one.
            for (int y = 0; y < 200; y++) bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
        }
        // A temporary PNG holds the code and is deleted when the JVM exits.
        File png = File.createTempFile("qrcode", ".png");
        png.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Set before the scan button is tapped, so the scan screen started next can find it.
        System.setProperty("zxing.image", png.getPath());
        main.findViewById(R.id.btn_scan).performClick();
        // Runs the click's main-thread work so that the scan screen has been started.
        ShadowLooper.idleMainLooper();
        Intent scanIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), scanIntent.getComponent().getClassName());
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, scanIntent).setup().get();
        // The scan screen finishes once it has decoded the image.
        TestServer.waitFor(scan::isFinishing);
        // Hands the scan's result code and intent to the map as the activity result for the scan
        // intent.
        shadowOf(main).receiveResult(scanIntent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
    }

    /** Runs main-thread tasks one at a time until the screen starts another, which is returned (the lock service is not created yet). */
    private static Intent nextStarted(android.app.Activity activity) throws Exception {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // A ten-second limit; past it, the loop fails with "timed out".
        long end = System.currentTimeMillis() + 10000;
        while (shadowOf(activity).peekNextStartedActivity() == null) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Running one task at a time makes the loop stop right after the task that starts the
            // screen; when the looper is idle, the loop sleeps 20 ms to let other threads post
            // work.
            if (looper.isIdle()) Thread.sleep(20); else looper.runOneTask();
        }
        // peek left the intent in place; get takes it so it is not seen twice.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void scannedBikeUnlocksAndRideStarts() throws Exception {
        String phone = "13900000112";
        ActivityController<MainActivity> home = home(phone);
        MainActivity main = home.get();
        // The accepted form: a rental path carrying a bike parameter with the nine-digit bike id.
        scan(main, "http://x/rental?bike=100000003");
        Intent opening = nextStarted(main);
        assertEquals(LockOpeningActivity.class.getName(), opening.getComponent().getClassName());

        ActivityController<LockOpeningActivity> lock = Robolectric.buildActivity(LockOpeningActivity.class, opening).setup();
        // Right after setup the lock is still opening, so the progress text starts with the
        // opening label.
        assertTrue(((TextView) lock.get().findViewById(R.id.tv_progress)).getText().toString().startsWith("开锁中 "));
        TestServer.waitFor(lock.get()::isFinishing);
        assertEquals("开锁成功", ShadowToast.getTextOfLatestToast());
        // The map shows its riding panel with the bike code once the ride has started.
        TestServer.waitFor(() -> main.findViewById(R.id.layout_biking).getVisibility() == View.VISIBLE);
        assertEquals("100000003", ((TextView) main.findViewById(R.id.tv_bikeCode)).getText().toString());
        assertTrue(TestServer.server().store().userInfo(phone).get("riding").getAsBoolean());
        JsonObject order = TestServer.api(UserUtils.getToken(), "{\"action\":\"bike.order.state\"}").getAsJsonObject("data");
        // The ride is also checked through the API, separately from the stored riding flag.
        assertEquals(2, order.get("orderState").getAsInt());
        assertEquals("100000003", order.getAsJsonObject("result").get("bikeCode").getAsString());

        lock.pause().stop().destroy();
        home.pause().stop().destroy();
        TestServer.closeLock("100000003");
    }

    @Test
    public void qrWithoutRentalOrBikeIdIsRefused() throws Exception {
        String phone = "13900000113";
        ActivityController<MainActivity> home = home(phone);
        MainActivity main = home.get();
        // Wrong path: a bike parameter under /bike is refused.
        scan(main, "http://x/bike?id=100000003");
        assertEquals("请扫描示例单车二维码", ShadowToast.getTextOfLatestToast());
        // Clearing the toasts makes the next assertion see only the second scan's toast.
        ShadowToast.reset();
        // Right path, but the id under code rather than bike is also refused.
        scan(main, "http://x/rental?code=100000003");
        assertEquals("请扫描示例单车二维码", ShadowToast.getTextOfLatestToast());
        // Pending main-thread work runs first, so a screen started late would still be caught.
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(main).getNextStartedActivity());
        // No ride started for either refused code.
        assertFalse(TestServer.server().store().userInfo(phone).get("riding").getAsBoolean());
        home.pause().stop().destroy();
    }

    @Test
    public void typedIdNeedsNineDigitsAndLockMayFail() throws Exception {
        String phone = "13900000114";
        UserUtils.saveToken(WarningBarTest.user(phone, true));
        InputBikeIdActivity input = Robolectric.buildActivity(InputBikeIdActivity.class).setup().get();
        EditText id = (EditText) input.findViewById(R.id.et_bikeId);
        // Eight digits keep confirm disabled and show the hint; nine digits enable it.
        id.setText("10000000");
        assertFalse(input.findViewById(R.id.btn_confirm).isEnabled());
        assertEquals("请确认您输入了正确的自行车编码", ((TextView) input.findViewById(R.id.tv_text)).getText().toString());
        id.setText("100000004");
        assertTrue(input.findViewById(R.id.btn_confirm).isEnabled());
        input.findViewById(R.id.btn_confirm).performClick();
        Intent opening = nextStarted(input);
        // The input screen finishes as it hands over to the lock screen.
        assertTrue(input.isFinishing());

        // Meanwhile another rider reserves the bike: the lock refuses to open for this one.
        String other = WarningBarTest.user("13900000115", true);
        // The reservation is made after the lock screen's intent exists but before that screen is
        // built; a code of 0 shows the server accepted it.
        assertEquals(0, TestServer.api(other, "{\"action\":\"bike.appoint.create\",\"bikeId\":\"100000004\"}").get("code").getAsInt());
        ActivityController<LockOpeningActivity> lock = Robolectric.buildActivity(LockOpeningActivity.class, opening).setup();
        TestServer.waitFor(lock.get()::isFinishing);
        // The refusal ends the lock screen with this toast and no ride.
        assertEquals("我是故障车", ShadowToast.getTextOfLatestToast());
        assertFalse(TestServer.server().store().userInfo(phone).get("riding").getAsBoolean());
        // The reservation is cancelled so bike 100000004 is not left reserved for later tests.
        TestServer.api(other, "{\"action\":\"bike.appoint.cancel\",\"bikeId\":\"100000004\"}");
        lock.pause().stop().destroy();
    }
}
