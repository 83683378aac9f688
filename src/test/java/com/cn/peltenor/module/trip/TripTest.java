/*
 * Records past rides through the server API and a websocket lock client, then checks that
 * TripActivity shows them ten to a page. Eleven rides alternate between two bikes, so the bike
 * code in a row shows which ride it is. The first test pays a deposit, certifies a real name and
 * recharges a balance before opening any lock. The second uses a fresh user with no rides to reach
 * the empty view.
 */
package com.cn.peltenor.module.trip;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cn.peltenor.R;
import com.cn.peltenor.TestServer;
import com.cn.peltenor.utils.UserUtils;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URI;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

/**
 * Past rides, ten a page (phones 13900000309, 13900000308; bikes 100000009-100000011 are claimed here,
 * the rides use 100000009 and 100000011 as OldRecordsTest and OldHelpTest also ride 100000010).
 */
@RunWith(RobolectricTestRunner.class)
public class TripTest {
    /**
     * Ride i uses BIKES[i % 2]: rides 0, 2, ... 10 use the first bike and the odd rides use the
     * second.
     */
    private static final String[] BIKES = {"100000009", "100000011"};

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @Test
    public void elevenRidesShowOverTwoPages() throws Exception {
        String token = TestServer.newUser("13900000309");
        // Flag 0 with money 0 pays the deposit; after certification, flag 1 with money 20
        // recharges the balance.
        pay(token, 0, 0);
        TestServer.api(token, "{\"action\":\"user.info.certification\",\"personcard\":\"11010519491231002X\",\"realname\":\"张三\"}");
        pay(token, 1, 20);
        final BlockingQueue<String> heard = new LinkedBlockingQueue<>();
        // Messages from the socket go into a queue, so each step of the loop can wait for its
        // reply with a timeout.
        WebSocketClient lock = new WebSocketClient(new URI(System.getProperty("peltenor.socketUrl"))) {
            public void onOpen(ServerHandshake handshake) { }
            public void onMessage(String message) { heard.add(message); }
            public void onClose(int code, String reason, boolean remote) { }
            public void onError(Exception ex) { }
        };
        lock.connectBlocking();
        // For each ride, the API open must return code 0, then the client sends the bike code plus
        // "open" and closeLock ends the ride. poll returns null after 5 seconds, so a missing
        // reply fails the assertion instead of blocking.
        for (int i = 0; i < 11; i++) {
            String bike = BIKES[i % 2];
            assertEquals(0, TestServer.api(token, "{\"action\":\"bike.rent.openLock\",\"bikeCode\":\"" + bike + "\"}").get("code").getAsInt());
            lock.send(bike + "open");
            assertEquals("opensuccess", heard.poll(5, TimeUnit.SECONDS));
            TestServer.closeLock(bike);
            assertEquals("closesuccess", heard.poll(5, TimeUnit.SECONDS));
        }
        lock.closeBlocking();

        UserUtils.saveToken(token);
        TripActivity trips = Robolectric.buildActivity(TripActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) trips.findViewById(R.id.recyclerView);
        // The first page holds ten rides: rides 10 down to 1.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 10);
        View newest = list.getChildAt(0);
        // Newest first: ride 10 used BIKES[0] and ride 9 used BIKES[1].
        assertEquals(BIKES[10 % 2], text(newest, R.id.tv_rideCode));
        assertEquals(BIKES[9 % 2], text(list.getChildAt(1), R.id.tv_rideCode));
        assertEquals("1分钟", text(newest, R.id.tv_ride_time));
        assertEquals("1.00元", text(newest, R.id.tv_cost_money));
        // Scrolling down loads page 2 (the oldest ride), then page 3 is empty and the list ends.
        TestServer.waitFor(() -> {
            list.scrollBy(0, 500);
            View last = list.getChildAt(list.getChildCount() - 1);
            return last instanceof TextView && "没有更多了".equals(((TextView) last).getText().toString());
        });
        // The eleven rides plus the one end-of-list row.
        assertEquals(11 + 1, list.getAdapter().getItemCount());
        // The row before the footer is the oldest ride, ride 0, which used BIKES[0].
        assertEquals(BIKES[0], text(list.getChildAt(list.getChildCount() - 2), R.id.tv_rideCode));
    }

    @Test
    public void noRidesShowsEmptyState() {
        // A brand-new user has no rides, so the empty view becomes visible once the load returns.
        UserUtils.saveToken(TestServer.newUser("13900000308"));
        TripActivity trips = Robolectric.buildActivity(TripActivity.class).setup().get();
        final TextView empty = (TextView) trips.findViewById(R.id.emptyView_empty);
        TestServer.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("暂无行程记录", empty.getText().toString());
    }

    private static void pay(String token, int flag, int money) {
        // cardId is sent empty here; TestServer.paid completes the payment on the server side.
        TestServer.paid(token, "{\"action\":\"trade.pay.ali\",\"rechargeFlag\":" + flag + ",\"rechargeMoney\":" + money + ",\"cardId\":\"\"}");
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
