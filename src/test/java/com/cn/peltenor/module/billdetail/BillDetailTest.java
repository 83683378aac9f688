/*
 * Covers the two bill tabs of BillDetailActivity: recharges in fragment 0, charged rides in
 * fragment 1. The first test gives a rider a 199 deposit, ten recharges of 10 and one ride on bike
 * 100000008. It checks the first page, a load-more on scroll and the ride row against the server's
 * own record. The second test uses a user with no bills and expects both empty views. Rows are
 * read from view holders, which exist only after lay() has measured and laid out the list.
 */
package com.cn.peltenor.module.billdetail;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cn.peltenor.R;
import com.cn.peltenor.TestServer;
import com.cn.peltenor.module.bike.Rides;
import com.cn.peltenor.utils.UserUtils;
import com.dorlaria.base.BaseListFragment;
import com.dorlaria.util.AppContext;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** The bill pages list the recharges and the charged rides, load more rows on scroll, and say when there is nothing. Bike 100000008 (see RidePanelTest). */
@RunWith(RobolectricTestRunner.class)
public class BillDetailTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @Test
    public void billsListRowsAndLoadMoreOnScroll() throws Exception {
        AppContext.attach(RuntimeEnvironment.getApplication());
        // The rider's 199 deposit is one recharge record. With the ten below that makes 11, but
        // the first load must show only 10.
        String token = Rides.rider("13900000206");
        for (int i = 0; i < 10; i++) {
            TestServer.paid(token, "{\"action\":\"trade.pay.ali\",\"rechargeMoney\":10,\"rechargeFlag\":1,\"cardId\":1}");
        }
        Rides.startRide(token, "100000008");
        TestServer.closeLock("100000008");
        // The ride is read straight from the server so the row's times can be compared exactly.
        JsonObject ride = TestServer.api(token, "{\"action\":\"account.bill.consume.detail\",\"startPage\":1}").getAsJsonArray("data").get(0).getAsJsonObject();
        UserUtils.saveToken(token);

        List<Fragment> tabs = Robolectric.buildActivity(BillDetailActivity.class).setup().get().getSupportFragmentManager().getFragments();
        final RecyclerView recharges = list(tabs.get(0));
        TestServer.waitFor(() -> recharges.getAdapter().getItemCount() == 10);
        // Without a layout pass no view holders are bound, and text() would fail on null.
        lay(recharges);
        assertEquals("余额充值", text(recharges, 0, R.id.tv_recharge_name));
        assertEquals("+10.00", text(recharges, 0, R.id.tv_recharge_money));
        assertEquals("支付宝", text(recharges, 0, R.id.tv_recharge_type));

        // Scrolling far past the last row is what triggers loading the next page.
        recharges.scrollBy(0, 10000);
        // Waits on the fragment's data, then checks that the RecyclerView's adapter reports the
        // same 11 rows.
        TestServer.waitFor(() -> ((BaseListFragment<?>) tabs.get(0)).getAdapter().getAll().size() == 11);
        assertEquals(11, recharges.getAdapter().getItemCount());
        lay(recharges);
        // Position 10 is the eleventh row, the deposit paid first. It lies outside the 300 px
        // window until scrolled to and laid out again.
        recharges.scrollToPosition(10);
        lay(recharges);
        assertEquals("押金充值", text(recharges, 10, R.id.tv_recharge_name));
        assertEquals("+199.00", text(recharges, 10, R.id.tv_recharge_money));

        final RecyclerView rides = list(tabs.get(1));
        TestServer.waitFor(() -> rides.getAdapter().getItemCount() == 1);
        lay(rides);
        // The single ride charged 1.00.
        assertEquals("1.00", text(rides, 0, R.id.tv_consume_money));
        assertEquals(ride.get("rentStartTime").getAsString(), text(rides, 0, R.id.tv_consume_start_time));
        assertEquals(ride.get("rentEndTime").getAsString(), text(rides, 0, R.id.tv_consume_end_time));
    }

    @Test
    public void noBillsShowEmptyState() {
        AppContext.attach(RuntimeEnvironment.getApplication());
        UserUtils.saveToken(TestServer.newUser("13900000207"));
        List<Fragment> tabs = Robolectric.buildActivity(BillDetailActivity.class).setup().get().getSupportFragmentManager().getFragments();
        final TextView rechargeEmpty = (TextView) tabs.get(0).getView().findViewById(R.id.emptyView_empty);
        final TextView rideEmpty = (TextView) tabs.get(1).getView().findViewById(R.id.emptyView_empty);
        // Both tabs load independently, so the wait needs both empty views shown.
        TestServer.waitFor(() -> rechargeEmpty.getVisibility() == View.VISIBLE && rideEmpty.getVisibility() == View.VISIBLE);
        assertEquals("暂无充值明细", rechargeEmpty.getText().toString());
        assertEquals("暂无消费明细", rideEmpty.getText().toString());
        assertEquals(0, list(tabs.get(0)).getAdapter().getItemCount());
    }

    private static RecyclerView list(Fragment tab) {
        return ((BaseListFragment<?>) tab).recyclerView;
    }

    /** A phone-sized list: 300 px tall, so ten rows overflow it. */
    private static void lay(RecyclerView list) {
        // EXACTLY specs fix the size at 480 by 300 px regardless of the screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 300);
    }

    private static String text(RecyclerView list, int position, int id) {
        // Fails with a NullPointerException if the row at that position has not been laid out.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
