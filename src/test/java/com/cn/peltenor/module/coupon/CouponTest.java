/*
 * Opens CouponActivity for fresh test-server users and checks redemption by code. A working code
 * fills the list and the server's coupon count. Blank, unknown and already-used codes each give
 * their own toast and leave the row count unchanged. redeem() types a code, clicks, and returns
 * the first toast shown after that click.
 */
package com.cn.peltenor.module.coupon;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cn.peltenor.R;
import com.cn.peltenor.TestServer;
import com.cn.peltenor.utils.UserUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** Coupons, listed and redeemed by code (phones 13900000300, 13900000302). */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @Test
    public void redeemedCodeShowsInList() {
        UserUtils.saveToken(TestServer.newUser("13900000300"));
        CouponActivity activity = Robolectric.buildActivity(CouponActivity.class).setup().get();
        final View emptyView = activity.findViewById(R.id.emptyView);
        final TextView empty = (TextView) activity.findViewById(R.id.emptyView_empty);
        // A new user has no coupons, so the test waits for the empty text to become visible before
        // redeeming.
        TestServer.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("暂无代金券", empty.getText().toString());

        ((EditText) activity.findViewById(R.id.et_exchangeCoupon)).setText("NEWRIDE");
        activity.findViewById(R.id.button).performClick();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        // Success needs both the empty view hidden and exactly one row; the row's "2张" and the
        // server count of 2 show that this code added two coupons as one row.
        TestServer.waitFor(() -> emptyView.getVisibility() == View.GONE && list.getChildCount() == 1);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        View row = list.getChildAt(0);
        assertEquals("新人骑行券", ((TextView) row.findViewById(R.id.tv_coupon_name)).getText().toString());
        assertEquals("2张", ((TextView) row.findViewById(R.id.tv_coupon_num)).getText().toString());
        assertEquals("1.00", ((TextView) row.findViewById(R.id.tv_price)).getText().toString());
        assertEquals(2, TestServer.server().store().userInfo("13900000300").get("coupons").getAsInt());
    }

    @Test
    public void emptyUnknownAndUsedCodesAreRefused() {
        String token = TestServer.newUser("13900000302");
        // SPRING5 is redeemed through the API before the screen opens, so the list already has
        // rows and typing it again must be refused as used.
        TestServer.api(token, "{\"action\":\"user.msg.exchange\",\"redeemCode\":\"SPRING5\"}");
        UserUtils.saveToken(token);
        CouponActivity activity = Robolectric.buildActivity(CouponActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        TestServer.waitFor(() -> list.getChildCount() > 0);
        int rows = list.getChildCount();

        // A code of three spaces gets the same prompt as no code, so blank input is refused before
        // any server call is checked.
        assertEquals("请输入兑换码", redeem(activity, "   "));
        assertEquals("兑换码无效", redeem(activity, "NOSUCHCODE"));
        assertEquals("该兑换码已使用过", redeem(activity, "SPRING5"));
        // The row count from before the refused codes must not change.
        assertEquals(rows, list.getChildCount());
    }

    private static String redeem(CouponActivity activity, String code) {
        // Taking the count before the click makes the wait below end only on this click's toast.
        ShadowLooper.idleMainLooper(); // lets the click debouncer take the next click
        final int toasts = ShadowToast.shownToastCount();
        ((EditText) activity.findViewById(R.id.et_exchangeCoupon)).setText(code);
        activity.findViewById(R.id.button).performClick();
        TestServer.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        return ShadowToast.getTextOfLatestToast();
    }
}
