/*
 * Plays out the older ride-end flow against the in-process server. rider() logs a phone in on the
 * older screens, post() calls the legacy form endpoints directly with the token header, and
 * field() reaches into the server's store by reflection to age a ride. The map hands off to
 * PayBikeActivity, payment to GainCreditpointsActivity, and the upload back to BikeMapActivity.
 * waitForStart() follows each hand-off through the intent the previous screen started. pick()
 * drives the photo placeholder through its dialog and the album result, and each ride a test opens
 * on the shared bike is closed before that test ends.
 */
package com.cn.peltenor.bike;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.peltenor.R;
import com.cn.peltenor.TestServer;
import com.cn.peltenor.module.bike.Rides;
import com.cn.peltenor.utils.SpUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static com.cn.peltenor.TestServer.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** After a 40-minute older ride the map opens the bill (rent, and the fee after coupon), the rider pays, then uploads a parking photo for credit. Bike 100000013 is this file's. */
@RunWith(RobolectricTestRunner.class)
public class OldRideEndTest {
    /**
     * The only bike code this file rides, kept apart from the bikes used by the other test files.
     */
    private static final String BIKE = "100000013";

    @BeforeClass
    public static void server() {
        TestServer.start();
        // The older screens are pointed at the same server.
        System.setProperty("peltenor.legacyBaseUrl", System.getProperty("peltenor.baseUrl"));
    }

    @Test
    public void billPaidThenParkingPhotoEarnsCredit() throws Exception {
        String phone = "13900000501";
        String token = rider(phone);
        // The older ride: openLock, the lock socket's "<code>open" answered opensuccess, rentBtn; then the lock closes.
        assertEquals(1, post(token, "bikeRent/openLock", "bikeCode", BIKE).get("code").getAsInt());
        assertEquals("opensuccess", Rides.lockOpen(BIKE));
        String rentId = post(token, "bikeRent/rentBtn", "bikeCode", BIKE).getAsJsonObject("data").getAsJsonObject("bikeRentInfo").get("rentInfoId").getAsString();
        // A ride of 40 minutes: two 30-minute units of 1.0.
        Object ride = field(((Map<?, ?>) field(TestServer.server().store(), "bikes")).get(BIKE), "ride");
        Field start = ride.getClass().getDeclaredField("start");
        start.setAccessible(true);
        // The start moves back 39 × 60000 + 30000 = 2,370,000 ms (39.5 minutes), which the bill
        // below shows as 40 minutes and prices at 2.0.
        start.setLong(ride, start.getLong(ride) - 39 * 60000L - 30000L);
        TestServer.closeLock(BIKE);
        // Credit is read after the close and before the upload, so the +1 checked at the end is
        // measured from this value.
        int credit = TestServer.server().store().userInfo(phone).get("integral").getAsInt();

        // The map restores orderState "2": the bill.
        BikeMapActivity map = Robolectric.buildActivity(BikeMapActivity.class).setup().get();
        // Restoring the finished ride sends the map straight to the bill and finishes the map.
        Intent bill = waitForStart(map, PayBikeActivity.class);
        assertTrue(map.isFinishing());

        PayBikeActivity pay = Robolectric.buildActivity(PayBikeActivity.class, bill).setup().get();
        TestServer.waitFor(() -> text(pay, R.id.bike_time).length() > 0);
        assertEquals("2.0", text(pay, R.id.pay_much));
        assertEquals("优惠后费用:2.0", text(pay, R.id.pay_coupon));
        assertEquals("本次骑行时常为：40分钟", text(pay, R.id.bike_time));
        // The back key is refused with a toast asking the rider to confirm payment, and the screen
        // stays open.
        pay.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("请您点击确认付款", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
        // Paying ends the rental. The photo screen receives the rentId, and recoveryPage answers
        // code 2 afterwards.
        click(pay, R.id.pay_submit);
        Intent photos = waitForStart(pay, GainCreditpointsActivity.class);
        assertEquals(rentId, photos.getStringExtra("rentId"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("还车成功"));
        assertEquals(2, post(token, "user/recoveryPage").get("code").getAsInt());

        GainCreditpointsActivity gain = Robolectric.buildActivity(GainCreditpointsActivity.class, photos).setup().get();
        click(gain, R.id.submit);
        // Submitting with no photo is refused by a toast.
        assertEquals("请先拍摄停车照片", ShadowToast.getTextOfLatestToast());
        // The placeholder tile → album; the picked photo joins the grid.
        pick(gain, Uri.fromFile(TestServer.picture(".png", 0xFF3366CC)));
        assertEquals("1", text(gain, R.id.pic_amount));
        click(gain, R.id.submit);
        // The upload returns to the map and adds one credit point on the server.
        waitForStart(gain, BikeMapActivity.class);
        assertEquals("照片已上传，信用分+1", ShadowToast.getTextOfLatestToast());
        assertEquals(credit + 1, TestServer.server().store().userInfo(phone).get("integral").getAsInt());
    }

    /** A bill that can't be had (login expired) or a payment the server refuses (lock still open) keeps the bill screen. */
    @Test
    public void refusedBillOrPaymentKeepsTheScreen() throws Exception {
        String token = rider("13900000505");
        SpUtils.putString(RuntimeEnvironment.getApplication(), "token", "expired");
        // Built without an intent, the bill screen's request fails on the expired token, and the
        // test checks that the loading dialog is no longer showing.
        Robolectric.buildActivity(PayBikeActivity.class).setup();
        TestServer.waitFor(() -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        SpUtils.putString(RuntimeEnvironment.getApplication(), "token", token);
        // The lock is opened and left open, so the server refuses payment. The bike is closed at
        // the end so later tests can use it.
        post(token, "bikeRent/openLock", "bikeCode", BIKE);
        assertEquals("opensuccess", Rides.lockOpen(BIKE));
        PayBikeActivity pay = Robolectric.buildActivity(PayBikeActivity.class).setup().get();
        TestServer.waitFor(() -> text(pay, R.id.bike_time).length() > 0);
        click(pay, R.id.pay_submit);
        TestServer.waitFor(() -> "请先关锁".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertFalse(pay.isFinishing());
        TestServer.closeLock(BIKE);
    }

    /** Photo tiles follow deletes and cancelled choices. */
    @Test
    public void photoTilesFollowDeletesAndCancels() throws Exception {
        GainCreditpointsActivity gain = Robolectric.buildActivity(GainCreditpointsActivity.class).setup().get();
        ViewGroup tiles = gain.findViewById(R.id.score_fl);
        for (int color : new int[]{0xFFCC3333, 0xFF33CC33, 0xFF3333CC}) pick(gain, Uri.fromFile(TestServer.picture(".png", color)));
        // The third tile is kept. Deleting index 0 twice removes the first two photos, so that
        // tile must move to index 0.
        View third = tiles.getChildAt(2);
        tiles.getChildAt(0).findViewById(R.id.score_upload_del).performClick();
        tiles.getChildAt(0).findViewById(R.id.score_upload_del).performClick();
        assertEquals(third, tiles.getChildAt(0));
        // The choice dialog cancelled, then the last photo deleted.
        tiles.findViewWithTag(999).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancle).performClick();
        third.findViewById(R.id.score_upload_del).performClick();
        // Cancelling the dialog adds nothing, so deleting the last photo brings the count to 0.
        assertEquals("0", text(gain, R.id.pic_amount));
        // A photo, then the album left without a choice: the photo's tile stays.
        pick(gain, Uri.fromFile(TestServer.picture(".png", 0xFF3366CC)));
        pick(gain, null);
        // The cancelled album adds nothing, leaving one photo tile and the placeholder, 2
        // children.
        assertEquals(2, tiles.getChildCount());
    }

    /** The placeholder tile → album → the photo picked (null: the album left without a choice). */
    private static void pick(GainCreditpointsActivity gain, Uri photo) {
        // Clicking the placeholder opens the dialog, whose take_photo button must start an
        // ACTION_PICK album for a result.
        gain.findViewById(R.id.score_fl).findViewWithTag(999).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.take_photo).performClick();
        Intent album = shadowOf(gain).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // A null photo is answered as RESULT_CANCELED with no data; otherwise RESULT_OK carries
        // the photo's uri.
        shadowOf(gain).receiveResult(album, photo == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, photo == null ? null : new Intent().setData(photo));
    }

    /** A rider with deposit and real name (older jumpflag 4), logged in on the older screens. */
    static String rider(String phone) {
        String token = TestServer.oldLogin(phone, Rides.rider(phone));
        // These permissions are granted up front so the screens' location, camera and storage
        // checks pass without dialogs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return token;
    }

    static Object field(Object owner, String name) throws Exception {
        // getDeclaredField searches only the object's own class, so a field declared in a
        // superclass is not found.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    static JsonObject post(String token, String path, String... params) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        // params come as name, value pairs; for example ("bikeCode", BIKE) sends
        // bikeCode=100000013.
        for (int i = 0; i < params.length; i += 2) form.add(params[i], params[i + 1]);
        // The URL is the base URL plus path plus ".action", and the token travels as a header. The
        // separate client blocks on execute and is not counted by the OkHttpUtils dispatcher that
        // settle() watches.
        Request request = new Request.Builder().url(System.getProperty("peltenor.baseUrl") + path + ".action").header("token", token).post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits until the activity's latest start is of the class; returns that intent. */
    static Intent waitForStart(final Activity activity, final Class<?> target) {
        // The intent is peeked without consuming it, and the class name compared; only after a
        // match does getNextStartedActivity remove and return it.
        TestServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null && shadowOf(activity).peekNextStartedActivity().getComponent() != null
                && target.getName().equals(shadowOf(activity).peekNextStartedActivity().getComponent().getClassName()));
        return shadowOf(activity).getNextStartedActivity();
    }
}
