/*
 * Drives SystemNoticeActivity under Robolectric against the local TestServer. The first test waits
 * for page 1 of the notices to appear in the SwipeRecyclerView and checks the first row's fields.
 * It then lets the first spinner finish, triggers a refresh, and checks that the list still holds
 * three notices. The second test points the static Config.BaseUrl at an address where nothing
 * answers and waits for the spinner to stop, restoring the URL afterwards. server() starts the
 * server once per class.
 */
package com.cn.peltenor.bike;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cn.peltenor.R;
import com.cn.peltenor.TestServer;
import com.cn.peltenor.swipe.SwipeRecyclerView;
import com.cn.peltenor.utils.Config;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The older system notices list the server's notices (title, time, text); a pull to refresh loads page 1 again without doubling them. */
@RunWith(RobolectricTestRunner.class)
public class SystemNoticeTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
        // Sets the legacy base URL property to the same address as peltenor.baseUrl, so the older
        // notice screen talks to the test server too.
        System.setProperty("peltenor.legacyBaseUrl", System.getProperty("peltenor.baseUrl"));
    }

    @Test
    public void noticesShownAndRefreshedOnce() throws Exception {
        SystemNoticeActivity activity = Robolectric.buildActivity(SystemNoticeActivity.class).setup().get();
        final SwipeRecyclerView list = activity.findViewById(R.id.system_recy);
        final RecyclerView recycler = list.getRecyclerView();
        // The server's three seeded notices (activities), page 1.
        TestServer.waitFor(() -> recycler.getChildCount() == 3);
        View first = recycler.getChildAt(0);
        assertEquals("新用户注册送骑行券", text(first, R.id.sys_title));
        assertEquals("2024-03-01 09:00:00", text(first, R.id.sys_time));
        assertFalse(text(first, R.id.text_content).isEmpty());

        // The first load's spinner stops 1.5 s after the answer.
        ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS);
        // 1600 ms of looper time passes the 1.5 s delay with 100 ms to spare, so the spinner must
        // have stopped by here.
        assertFalse(list.getSwipeRefreshLayout().isRefreshing());

        // Pull to refresh: page 1 again; the list is replaced, not appended to.
        list.getSwipeRefreshLayout().setRefreshing(true);
        list.onRefresh();
        long end = System.currentTimeMillis() + 10000;
        // Each pass runs 100 ms of looper time and sleeps 20 ms of real time, so the network reply
        // can be posted; the 10 s deadline lets a stuck refresh fail at the assertion instead of
        // hanging.
        while (list.getSwipeRefreshLayout().isRefreshing() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertFalse(list.getSwipeRefreshLayout().isRefreshing());
        // Counts adapter items, not laid-out rows: appending page 1 again would give 6 instead of
        // 3.
        assertEquals(3, recycler.getAdapter().getItemCount());
        assertEquals("邀请好友得5元红包", text(recycler.getChildAt(2), R.id.sys_title));
    }

    @Test
    public void failedLoadStopsTheSpinner() {
        // Offline: nothing answers on the address.
        String online = Config.BaseUrl;
        // Port 1 on loopback has no listener, so the load fails at once; the URL is static, hence
        // the restore in finally.
        Config.BaseUrl = "http://127.0.0.1:1/";
        try {
            SystemNoticeActivity activity = Robolectric.buildActivity(SystemNoticeActivity.class).setup().get();
            SwipeRecyclerView list = activity.findViewById(R.id.system_recy);
            TestServer.waitFor(() -> !list.getSwipeRefreshLayout().isRefreshing());
        } finally {
            Config.BaseUrl = online;
        }
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
