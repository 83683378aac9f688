/*
 * Robolectric tests of the older record screens reached from the profile hub, run against the
 * shared test server. Riders are prepared with Rides and TestServer.closeLock, then logged in
 * through OldProfileTest.login. Screens are built from the intents the hub starts. The main looper
 * is then advanced 1100 ms so the screens' delayed loads run, and lists are read once their
 * adapters fill. Failure cases swap Config.BaseUrl or the stored token, then restore them.
 */
package com.cn.peltenor.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cn.peltenor.R;
import com.cn.peltenor.TestServer;
import com.cn.peltenor.mine.activity.CreditActivity;
import com.cn.peltenor.mine.activity.LevelActivity;
import com.cn.peltenor.mine.activity.MineActivity;
import com.cn.peltenor.mine.activity.MyMessageActivity;
import com.cn.peltenor.mine.activity.RuleActivity;
import com.cn.peltenor.mine.activity.TripActivity;
import com.cn.peltenor.module.bike.Rides;
import com.cn.peltenor.swipe.SwipeRecyclerView;
import com.cn.peltenor.utils.Config;
import com.cn.peltenor.utils.SpUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** From the older profile hub, a rider's trip, the messages, the level, the credit rows and their rules. Rides bike 100000010 (claimed). */
@RunWith(RobolectricTestRunner.class)
public class OldRecordsTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
        // The older screens read the legacy base URL, so it is aimed at the same test server.
        System.setProperty("peltenor.legacyBaseUrl", System.getProperty("peltenor.baseUrl"));
    }

    @Test
    public void tripsMessagesLevelAndCredit() throws Exception {
        String phone = "13900000603";
        // Starting a ride and then closing the lock leaves exactly one finished ride on bike
        // 100000010.
        String token = Rides.rider(phone);
        Rides.startRide(token, "100000010");
        TestServer.closeLock("100000010");
        OldProfileTest.login(phone, token);
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();

        TripActivity trips = open(mine, R.id.mine_center_bike, TripActivity.class);
        View trip = firstRow(trips, R.id.mine_trip);
        assertEquals("自行车编号：100000010", text(trip, R.id.mine_trip_number));
        // The single ride is shown as one minute and 1.00 in cost.
        assertEquals("时间：1分钟", text(trip, R.id.mine_trip_long));
        assertEquals("1.00", text(trip, R.id.mine_trip_cost));

        MyMessageActivity messages = open(mine, R.id.mine_center_news, MyMessageActivity.class);
        View message = firstRow(messages, R.id.message_swipe);
        assertEquals("新用户注册送骑行券", text(message, R.id.message_title));
        // The adapter count holds one item beyond the messages, as firstRow's more-than-one wait
        // also assumes, so 4 items mean 3 messages.
        assertEquals(3, ((SwipeRecyclerView) messages.findViewById(R.id.message_swipe)).getRecyclerView().getAdapter().getItemCount() - 1);

        LevelActivity level = open(mine, R.id.mine_center_level, LevelActivity.class);
        // The level text arrives asynchronously; one finished ride gives Lv1.
        TestServer.waitFor(() -> "Lv1".equals(((TextView) level.findViewById(R.id.mine_level)).getText().toString()));

        CreditActivity credit = open(mine, R.id.mine_center_credit, CreditActivity.class);
        View row = firstRow(credit, R.id.mine_trip);
        // The completed ride appears as the first credit row, worth +1.
        assertEquals("加分项: 完成骑行", text(row, R.id.mine_credit_content));
        assertEquals("+1", text(row, R.id.mine_credit_grade));
        credit.findViewById(R.id.rule).performClick();
        Intent rules = shadowOf(credit).getNextStartedActivity();
        RuleActivity rule = Robolectric.buildActivity(RuleActivity.class, rules).setup().get();
        assertEquals("规则明细", ((TextView) rule.findViewById(R.id.top_bar_title)).getText().toString());
    }

    @Test
    public void emptyRecordsShowTheirNotice() throws Exception {
        OldProfileTest.login("13900000604");
        TripActivity trips = Robolectric.buildActivity(TripActivity.class).setup().get();
        // The load runs after a delay, so the clock is advanced before looking for the empty
        // notice.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        // The notice view does not exist at first, so the test waits until it can be found.
        TestServer.waitFor(() -> trips.findViewById(R.id.empty_tv) != null);
        assertEquals("您当前没有行程记录，快去骑车吧", ((TextView) trips.findViewById(R.id.empty_tv)).getText().toString());
    }

    /** Offline, then with an expired login: each list stops its spinner, the level reports the error. */
    @Test
    public void failedLoadsStopTheSpinner() {
        // This token only takes effect in the second round, where the real server rejects it as
        // expired.
        SpUtils.putString(RuntimeEnvironment.getApplication(), "token", "expired");
        // Config.BaseUrl is static and shared by every test, so the online value is kept and
        // restored in finally.
        String online = Config.BaseUrl;
        try {
            // Port 1 on localhost refuses connections, making the first round offline; the second
            // round reaches the server with the expired token.
            for (String base : new String[]{"http://127.0.0.1:1/", online}) {
                Config.BaseUrl = base;
                spinnerStops(TripActivity.class, R.id.mine_trip);
                spinnerStops(CreditActivity.class, R.id.mine_trip);
                spinnerStops(MyMessageActivity.class, R.id.message_swipe);
                // The level screen has no list spinner; settle lets its failing request complete
                // before the next step.
                Robolectric.buildActivity(LevelActivity.class).setup();
                TestServer.settle();
            }
        } finally {
            Config.BaseUrl = online;
        }
        // The online round runs last, so the latest toast is its expired-login message.
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    /** Eleven rides: page 2 of trips and of credit fails once (login expired) and comes on the next scroll. */
    @Test
    public void failedNextPageComesOnTheNextScroll() throws Exception {
        String phone = "13900000609";
        String token = Rides.rider(phone);
        TestServer.paid(token, "{\"action\":\"trade.pay.ali\",\"rechargeMoney\":50,\"rechargeFlag\":1,\"cardId\":\"\"}");
        // Eleven finished rides are more than the first load shows, so scrolling must fetch a
        // second page.
        for (int i = 0; i < 11; i++) {
            Rides.startRide(token, "100000010");
            TestServer.closeLock("100000010");
        }
        OldProfileTest.login(phone, token);
        for (Class<? extends Activity> screen : Arrays.asList(TripActivity.class, CreditActivity.class)) {
            // Both screens keep their rows in the list with id mine_trip.
            RecyclerView rows = ((SwipeRecyclerView) Robolectric.buildActivity(screen).setup().get().findViewById(R.id.mine_trip)).getRecyclerView();
            ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
            // The first load gives 11 adapter items; any count above 11 comes from page 2.
            TestServer.waitFor(() -> rows.getAdapter().getItemCount() == 11);
            // With the token expired, the scroll's page-2 request fails, and settle lets it
            // finish.
            SpUtils.putString(RuntimeEnvironment.getApplication(), "token", "expired");
            scrollToEnd(rows);
            TestServer.settle();
            // Restoring the real token lets the next scroll fetch page 2 again.
            SpUtils.putString(RuntimeEnvironment.getApplication(), "token", token);
            scrollToEnd(rows);
            TestServer.waitFor(() -> rows.getAdapter().getItemCount() > 11);
        }
    }

    private static void spinnerStops(Class<? extends Activity> screen, int list) {
        // Generic findViewById infers the SwipeRecyclerView type here, so no cast is needed.
        SwipeRecyclerView rows = Robolectric.buildActivity(screen).setup().get().findViewById(list);
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        // Whatever the failure, the refresh spinner must stop.
        TestServer.waitFor(() -> !rows.getSwipeRefreshLayout().isRefreshing());
    }

    /** Scrolls the list to its end, as a user does for the next page, and lets the screen's delay pass. */
    static void scrollToEnd(RecyclerView rows) {
        // Stepping back one pixel first means the long scroll still moves the list when it already
        // sits at its end.
        rows.scrollBy(0, -1);
        rows.scrollBy(0, 100000);
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
    }

    private static <T extends Activity> T open(MineActivity mine, int entry, Class<T> screen) {
        mine.findViewById(entry).performClick();
        Intent intent = shadowOf(mine).getNextStartedActivity();
        // Checks the tapped entry started the expected screen before building it.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        return activity;
    }

    private static View firstRow(Activity activity, int list) {
        RecyclerView rows = ((SwipeRecyclerView) activity.findViewById(list)).getRecyclerView();
        // More than one item and one laid-out child are required, so the first child is a data
        // row.
        TestServer.waitFor(() -> rows.getAdapter().getItemCount() > 1 && rows.getChildCount() > 1);
        return rows.getChildAt(0);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
