/*
 * Walks through a ride-card purchase from the wallet against the test server and checks both the
 * screens and the server's stored user. wallet creates a user whose given order the server marks
 * as paid, saves the token and opens a loaded wallet. grid waits for the three cards, and lay
 * forces a layout so that rows can be read by position. The first test buys the first card with
 * the balance. The second test shows the pay button refused by a tip dialog, both for a user with
 * 90 days left and for a month-card user, and shows the balance option disabled at 0.00.
 */
package com.cn.peltenor.module.ridecard;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cn.peltenor.R;
import com.cn.peltenor.TestServer;
import com.cn.peltenor.module.wallet.WalletActivity;
import com.cn.peltenor.module.wallet.bean.RideCard;
import com.cn.peltenor.utils.UserUtils;
import com.dorlaria.util.AppContext;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.cn.peltenor.TestServer.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buy a ride card with the balance from the wallet, then see it; the purchase is blocked for month-card users, more than 30 days left, or too little balance. */
@RunWith(RobolectricTestRunner.class)
public class RideCardTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    /** Destroys the screens this test opened (see TestServer.closeScreens). */
    @After
    public void close() {
        TestServer.closeScreens();
    }

    @Test
    public void buyCardWithBalanceAddsDays() {
        // A 20-yuan recharge order on plan 2 (flag 1) gives this user a balance but no ride card
        // yet.
        WalletActivity wallet = wallet("13900000210", "{\"rechargeFlag\":1,\"rechargeMoney\":20,\"cardId\":2}");
        assertEquals("去抢购吧", text(wallet, R.id.tv_left_day));
        wallet.findViewById(R.id.layout_left_day).performClick();
        BuyRideCardActivity buy = open(BuyRideCardActivity.class, next(wallet));
        RecyclerView cards = grid(buy);
        // The first card costs 10 yuan against an original 20, so the discount label reads 5折 (10
        // / 20 is half).
        assertEquals("1个月", text(cards, 0, R.id.tv_buy_ride_card_month));
        assertEquals("10元", text(cards, 0, R.id.tv_buy_ride_card_price));
        assertEquals("5折", text(cards, 0, R.id.tv_buy_ride_card_discount));
        assertEquals("20元", text(cards, 0, R.id.tv_buy_ride_card_origin_money));
        assertEquals("25元", text(cards, 1, R.id.tv_buy_ride_card_price));
        RadioButton balance = (RadioButton) buy.findViewById(R.id.btn_balance);
        // The balance shows 22.00 after the 20-yuan recharge, as the server credited it.
        assertEquals("可用骑行余额 (22.00)", balance.getText().toString());

        balance.setChecked(true);
        buy.findViewById(R.id.button).performClick();
        // The buy screen finishes once the balance payment succeeds.
        TestServer.waitFor(buy::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(30, TestServer.server().store().userInfo("13900000210").get("rideCardDays").getAsInt());
        // Worked check: one month adds 30 days, and the 10-yuan price leaves 22 − 10 = 12 in the
        // balance.
        assertEquals(12.0, TestServer.server().store().userInfo("13900000210").get("balance").getAsDouble(), 0.001);

        // A new wallet screen is opened so that the left-day label is loaded again.
        WalletActivity again = loaded(open(WalletActivity.class, null));
        assertEquals("30天", text(again, R.id.tv_left_day));
        again.findViewById(R.id.layout_left_day).performClick();
        RideCardActivity mine = open(RideCardActivity.class, next(again));
        RecyclerView list = lay((RecyclerView) mine.findViewById(R.id.recyclerView));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("1个月骑行卡", text(list, 0, R.id.tv_rideCard_title));
        // The card row shows the days left as a bare number.
        assertEquals("30", text(list, 0, R.id.tv_rideCard_desc));
    }

    /** More than 30 days left and month-card users get a tip that closes the page; a low balance disables paying by balance. */
    @Test
    public void purchaseBlocked() {
        // Flag 3 with 25 yuan and cardId "2" is a ride-card purchase; this user ends up with 90
        // days and no balance.
        WalletActivity wallet = wallet("13900000211", "{\"rechargeFlag\":3,\"rechargeMoney\":25,\"cardId\":\"2\"}");
        assertEquals("90天", text(wallet, R.id.tv_left_day));
        wallet.findViewById(R.id.layout_left_day).performClick();
        RideCardActivity mine = open(RideCardActivity.class, next(wallet));
        mine.findViewById(R.id.btn_confirm).performClick();
        // This time the buy screen is reached from the user's ride-card list rather than from the
        // wallet.
        BuyRideCardActivity buy = open(BuyRideCardActivity.class, next(mine));
        grid(buy);
        RadioButton balance = (RadioButton) buy.findViewById(R.id.btn_balance);
        // With a 0.00 balance, the balance option is disabled and WeChat is checked instead.
        assertFalse(balance.isEnabled());
        assertEquals("可用骑行余额不足 (0.00)", balance.getText().toString());
        assertTrue(((RadioButton) buy.findViewById(R.id.btn_weChat)).isChecked());
        buy.findViewById(R.id.button).performClick();
        // 90 days is more than 30, so paying is refused with a tip, and the tip's button closes
        // the screen.
        tipClosesPage(buy, "您的骑行卡剩余天数超过30天，暂时不能购买");

        // Here a month card is marked by the id "-1" and -1 days; a balance of 50 rules out the
        // low-balance case, so only the month-card rule can refuse.
        Intent monthCard = new Intent(RuntimeEnvironment.getApplication(), BuyRideCardActivity.class)
                .putExtra("rideCard", new RideCard("月卡", "-1", -1)).putExtra("balance", 50.0);
        BuyRideCardActivity month = open(BuyRideCardActivity.class, monthCard);
        grid(month);
        month.findViewById(R.id.button).performClick();
        tipClosesPage(month, "您是月卡用户，无需购买骑行卡");
        // Neither refused attempt changed the stored days.
        assertEquals(90, TestServer.server().store().userInfo("13900000211").get("rideCardDays").getAsInt());
    }

    /** A logged-in user who paid the given order (Alipay, paid notice), on the loaded wallet page. */
    private WalletActivity wallet(String phone, String order) {
        AppContext.attach(RuntimeEnvironment.getApplication());
        String token = TestServer.newUser(phone);
        // Puts the action first in the order JSON: {"rechargeFlag":1,...} becomes
        // {"action":"trade.pay.ali","rechargeFlag":1,...}; every brace is replaced, so the orders
        // passed here are flat objects.
        TestServer.paid(token, order.replace("{", "{\"action\":\"trade.pay.ali\","));
        UserUtils.saveToken(token);
        return loaded(open(WalletActivity.class, null));
    }

    private static WalletActivity loaded(WalletActivity wallet) {
        // A non-empty balance text marks the wallet's data as loaded.
        TestServer.waitFor(() -> text(wallet, R.id.tv_balance).length() > 0);
        return wallet;
    }

    private static void tipClosesPage(BuyRideCardActivity buy, String tip) {
        // The tip is the most recent dialog shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(tip, ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
        // Confirming the single-button tip is what finishes the screen.
        dialog.findViewById(R.id.btn_confirm_single).performClick();
        assertTrue(buy.isFinishing());
    }

    private static RecyclerView grid(BuyRideCardActivity buy) {
        RecyclerView cards = (RecyclerView) buy.findViewById(R.id.recyclerView);
        // Three cards means the card-list request has returned.
        TestServer.waitFor(() -> cards.getAdapter().getItemCount() == 3);
        return lay(cards);
    }

    private static RecyclerView lay(RecyclerView list) {
        // A RecyclerView binds rows only once it has been measured and laid out; at 1080 by 1920
        // the rows read here are bound, so findViewHolderForAdapterPosition does not return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(RecyclerView list, int position, int id) {
        // Works only for rows bound by lay; an unbound position gives a null holder and a
        // NullPointerException.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
