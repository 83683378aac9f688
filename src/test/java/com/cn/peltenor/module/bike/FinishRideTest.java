/*
 * Robolectric tests of how a ride ends on the map home, against the test server and its lock
 * socket. Each test prepares a rider, saves the token and builds MainActivity. The ride is ended
 * with closeLock, and summary builds the FinishRideActivity the home started. The summary text is
 * then checked against the server's latest bill and user record. Every controller built is kept in
 * opened and torn down after each test; Heard collects TextHolder events posted on the default
 * EventBus.
 */
package com.cn.peltenor.module.bike;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cn.peltenor.R;
import com.cn.peltenor.TestServer;
import com.cn.peltenor.model.TextHolder;
import com.cn.peltenor.utils.UserUtils;
import com.dorlaria.util.AppContext;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The lock closes, the server charges the ride, and the map home opens the summary: money,
 * times, minutes, card / coupon rows, balance. Bikes 100000006 and 100000007 (see RidePanelTest).
 */
@RunWith(RobolectricTestRunner.class)
public class FinishRideTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    /**
     * Every controller built in a test, destroyed in close.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Closed screens leave the event bus, so a later test's socket events reach only its own screens. */
    @After
    public void close() {
        for (ActivityController<?> controller : opened) controller.pause().stop().destroy();
    }

    /** What the lock socket told the app. */
    public static class Heard {
        /**
         * A thread-safe list, because the test thread reads it while events are being added.
         */
        final List<String> texts = new CopyOnWriteArrayList<>();

        @Subscribe
        public void on(TextHolder holder) {
            texts.add(holder.getText());
        }
    }

    @Test
    public void lockClosedOpensChargedSummary() throws Exception {
        // Attaches the application so app code using AppContext can run under Robolectric.
        AppContext.attach(RuntimeEnvironment.getApplication());
        String token = Rides.rider("13900000204");
        // Recharging 10 and paying a 1.00 ride leaves the 9.00 balance asserted below.
        TestServer.paid(token, "{\"action\":\"trade.pay.ali\",\"rechargeMoney\":10,\"rechargeFlag\":1,\"cardId\":1}");
        Rides.startRide(token, "100000006");
        UserUtils.saveToken(token);
        Rides.serveSocket(RuntimeEnvironment.getApplication(), "100000006");
        final Heard heard = new Heard();
        // Registered before the home is built, so the LockOpen event cannot be missed.
        EventBus.getDefault().register(heard);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(controller);
        MainActivity main = controller.get();
        // The socket's answer and the order state reach the screen in either order: wait for both.
        TestServer.waitFor(() -> heard.texts.contains("LockOpen")
                && main.findViewById(R.id.layout_biking).getVisibility() == View.VISIBLE);

        TestServer.closeLock("100000006");
        FinishRideActivity finish = summary(controller);
        // Unregistered right away, so this subscriber does not collect events from later tests.
        EventBus.getDefault().unregister(heard);
        assertEquals(true, heard.texts.contains("closesuccess"));
        assertEquals(View.GONE, main.findViewById(R.id.layout_biking).getVisibility());
        JsonObject bill = lastBill(token);
        assertEquals("1.00元", text(finish, R.id.tv_money));
        assertEquals("骑行费用 1.00元", text(finish, R.id.tv_rent_money));
        // Start and end times must match the newest bill exactly as the server reports them.
        assertEquals(bill.get("rentStartTime").getAsString(), text(finish, R.id.tv_ride_startTime));
        assertEquals(bill.get("rentEndTime").getAsString(), text(finish, R.id.tv_ride_endTime));
        assertEquals("1分钟", text(finish, R.id.tv_ride_time));
        assertEquals(View.GONE, finish.findViewById(R.id.layout_monthCard).getVisibility());
        assertEquals(View.GONE, finish.findViewById(R.id.layout_coupon).getVisibility());
        // 10 recharged minus the 1.00 ride gives 9.00, both on screen and in the server record.
        assertEquals("9.00元", text(finish, R.id.tv_balance));
        assertEquals(9.0, TestServer.server().store().userInfo("13900000204").get("balance").getAsDouble(), 0.001);
    }

    /** A ride ended while the app was away shows on resume; a coupon, then a ride card, pays it. */
    @Test
    public void summaryOnResumeShowsCouponThenCardRow() throws Exception {
        AppContext.attach(RuntimeEnvironment.getApplication());
        String token = Rides.rider("13900000205");
        // The redeemed coupon pays the first ride, so the amount due is 0.00 and the coupon count
        // drops to 0.
        TestServer.api(token, "{\"action\":\"user.msg.exchange\",\"redeemCode\":\"SPRING5\"}");
        Rides.startRide(token, "100000007");
        // The ride ends before the home exists, so the summary must come from the order check made
        // when the screen starts.
        TestServer.closeLock("100000007");
        UserUtils.saveToken(token);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(controller);
        FinishRideActivity finish = summary(controller);
        assertEquals("0.00元", text(finish, R.id.tv_money));
        assertEquals(View.VISIBLE, finish.findViewById(R.id.layout_coupon).getVisibility());
        assertEquals(View.GONE, finish.findViewById(R.id.layout_monthCard).getVisibility());
        assertEquals(0, TestServer.server().store().userInfo("13900000205").get("coupons").getAsInt());

        // A ride card is granted, so the second ride shows the card row instead of the coupon row.
        TestServer.api(token, "{\"action\":\"activity.info.sendCard\"}");
        Rides.startRide(token, "100000007");
        TestServer.closeLock("100000007");
        // Pausing and resuming makes the home check the order again and open the second summary.
        controller.pause().resume();
        finish = summary(controller);
        assertEquals("0.00元", text(finish, R.id.tv_money));
        assertEquals(View.VISIBLE, finish.findViewById(R.id.layout_monthCard).getVisibility());
        assertEquals(View.GONE, finish.findViewById(R.id.layout_coupon).getVisibility());
        // No money was ever recharged, so the balance stays 0.00.
        assertEquals("0.00元", text(finish, R.id.tv_balance));
    }

    /** Follows the map home to the summary it opens (the location permission request may come first). */
    private FinishRideActivity summary(ActivityController<MainActivity> controller) {
        final MainActivity main = controller.get();
        final Intent[] next = new Intent[1];
        TestServer.waitFor(() -> {
            Intent started = shadowOf(main).getNextStartedActivity();
            // Intents without a component, such as a permission request, are skipped until the
            // home starts a named screen.
            if (started != null && started.getComponent() != null) next[0] = started;
            return next[0] != null;
        });
        assertEquals(FinishRideActivity.class.getName(), next[0].getComponent().getClassName());
        ActivityController<FinishRideActivity> finish = Robolectric.buildActivity(FinishRideActivity.class, next[0]).setup();
        opened.add(finish);
        return finish.get();
    }

    private static JsonObject lastBill(String token) {
        // Takes the first entry of the first page of consumption bills as the ride just charged.
        return TestServer.api(token, "{\"action\":\"account.bill.consume.detail\",\"startPage\":1}").getAsJsonArray("data").get(0).getAsJsonObject();
    }

    private static String text(FinishRideActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
