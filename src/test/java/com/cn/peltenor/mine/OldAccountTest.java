/*
 * Exercises the older account screens against TestServer: the balance and deposit display, paying
 * and refunding the deposit, failures with an expired token, bill paging after a failed page, and
 * voucher redemption. Users come from login(), which registers over HTTP and writes the login
 * preferences, or from TestServer.oldLogin. Bills are seeded through TestServer.paid. Results are
 * read from text views, toasts and dialogs after waiting on the server's answers. Any test that
 * moves the static Config.BaseUrl restores it in finally.
 */
package com.cn.peltenor.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.peltenor.R;
import com.cn.peltenor.ShadowPayTask;
import com.cn.peltenor.TestServer;
import com.cn.peltenor.bike.BikeMapActivity;
import com.cn.peltenor.mine.activity.AccountActivity;
import com.cn.peltenor.mine.activity.AccountDetailActivity;
import com.cn.peltenor.mine.activity.MyCouponActivity;
import com.cn.peltenor.mine.activity.RechargeActivity;
import com.cn.peltenor.mine.activity.YaJinPayActivity;
import com.cn.peltenor.swipe.SwipeRecyclerView;
import com.cn.peltenor.utils.Config;
import com.cn.peltenor.utils.SpUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static com.cn.peltenor.TestServer.click;
import static com.cn.peltenor.TestServer.nextStarted;
import static com.cn.peltenor.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The older account shows the server's balance and deposit; the deposit is paid by Alipay (paid in tests), then refunded. */
@RunWith(RobolectricTestRunner.class)
public class OldAccountTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
        System.setProperty("peltenor.legacyBaseUrl", System.getProperty("peltenor.baseUrl"));
    }

    @Test
    public void accountShowsDepositPaidThenRefunds() throws Exception {
        // Set before paying, so the Alipay step on the deposit screen succeeds.
        ShadowPayTask.paid = true;
        // A fresh phone, so the account starts with a zero balance and no deposit.
        login("13900139061");
        ActivityController<AccountActivity> controller = Robolectric.buildActivity(AccountActivity.class).setup();
        AccountActivity account = controller.get();
        // The deposit label is filled only once the account answer arrives; the two balance fields
        // are then read from that same answer.
        waitFor(() -> "押金0元".equals(text(account, R.id.mine_edit_deposit_text)));
        assertEquals("0.0", text(account, R.id.mine_account_balance));
        assertEquals("￥0.0", text(account, R.id.mine_edit_yue));

        YaJinPayActivity pay = Robolectric.buildActivity(YaJinPayActivity.class).setup().get();
        // The deposit screen shows the amount to pay, 199.0, which the account later shows as
        // 押金199元.
        assertEquals("199.0", text(pay, R.id.pay_money));
        click(pay, R.id.recharge_zfb);
        click(pay, R.id.yajin_recharge_submit);
        Intent next = nextStarted(pay);
        assertEquals(BikeMapActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());

        // Pausing and resuming the still-open account screen makes it show the paid deposit, which
        // is waited for below.
        controller.pause().resume();
        waitFor(() -> "押金199元".equals(text(account, R.id.mine_edit_deposit_text)));
        assertEquals("￥199", text(account, R.id.mine_edit_yajin));

        click(account, R.id.account_refund);
        Dialog refund = ShadowDialog.getLatestDialog();
        assertEquals("押金退还后将无法用车，确定要退押金吗？", ((TextView) refund.findViewById(R.id.dialog_text)).getText().toString());
        // dialog_right confirms the refund; the request is answered by a toast starting with the
        // submitted message, and the dialog is left closed.
        refund.findViewById(R.id.dialog_right).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("退款申请已提交"));
        assertFalse(refund.isShowing());
    }

    /** With an expired login the account, bills, vouchers and both payment screens report the failure. */
    @Test
    public void expiredLoginIsReported() {
        // oldLogin creates the user on the server; its token is then replaced by an unknown one,
        // so each request in this test fails.
        TestServer.oldLogin("13900139062", TestServer.newUser("13900139062"));
        SpUtils.putString(RuntimeEnvironment.getApplication(), "token", "expired");
        Robolectric.buildActivity(AccountActivity.class).setup();
        TestServer.settle();
        assertEquals("获取账户信息失败", ShadowToast.getTextOfLatestToast());
        // The latest dialog, shown while loading, has been closed again after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The bill and voucher screens only have to load and settle with the bad token; nothing is
        // asserted on them.
        Robolectric.buildActivity(AccountDetailActivity.class).setup();
        Robolectric.buildActivity(MyCouponActivity.class).setup();
        TestServer.settle();

        YaJinPayActivity deposit = Robolectric.buildActivity(YaJinPayActivity.class).setup().get();
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        GridView plans = recharge.findViewById(R.id.recharge_grid);
        // The plan grid is filled from the server; choosing its first plan gives the recharge
        // screen an amount to pay.
        waitFor(() -> plans.getChildCount() > 0);
        plans.getChildAt(0).performClick();
        // Two methods on two screens give four failed payments, each checked by payFails.
        for (int method : new int[]{R.id.recharge_wx, R.id.recharge_zfb}) {
            payFails(deposit, method, R.id.yajin_recharge_submit);
            payFails(recharge, method, R.id.mine_recharge_submit);
        }
    }

    /**
     * Picks the payment method, submits, lets pending work settle and expects the failure toast.
     */
    private static void payFails(Activity screen, int method, int submit) {
        click(screen, method);
        click(screen, submit);
        TestServer.settle();
        assertEquals("充值失败", ShadowToast.getTextOfLatestToast());
    }

    /** A bill page that fails offline comes on the next scroll; a redeemed code's reload shows each voucher once. */
    @Test
    public void failedBillPageAndRedeemedCodes() {
        String token = TestServer.oldLogin("13900139063", TestServer.newUser("13900139063"));
        // Eleven recorded Alipay top-ups of 10 each give the bill list its rows.
        for (int i = 0; i < 11; i++) TestServer.paid(token, "{\"action\":\"trade.pay.ali\",\"rechargeMoney\":10,\"rechargeFlag\":1,\"cardId\":\"\"}");
        AccountDetailActivity bills = Robolectric.buildActivity(AccountDetailActivity.class).setup().get();
        RecyclerView rows = ((SwipeRecyclerView) bills.findViewById(R.id.account_swipe)).getRecyclerView();
        // The first page shows 11 rows; the next page adds one more, hence the 12 below.
        waitFor(() -> rows.getAdapter().getItemCount() == 11);
        String online = Config.BaseUrl;
        // With the base URL on a closed port, the page request started by this scroll fails.
        Config.BaseUrl = "http://127.0.0.1:1/";
        try {
            OldRecordsTest.scrollToEnd(rows);
            TestServer.settle();
        } finally {
            Config.BaseUrl = online;
        }
        // Scrolling again after the failed page must request it anew, which the count of 12
        // proves.
        OldRecordsTest.scrollToEnd(rows);
        waitFor(() -> rows.getAdapter().getItemCount() == 12);

        MyCouponActivity coupons = Robolectric.buildActivity(MyCouponActivity.class).setup().get();
        // Each code is redeemed and settled twice: once for the redeem request and once for the
        // list reload.
        for (String code : new String[]{"NEWRIDE", "SPRING5"}) {
            ((EditText) coupons.findViewById(R.id.et_exchangeCoupon)).setText(code);
            click(coupons, R.id.exchange_coupon);
            TestServer.settle();
            TestServer.settle();
        }
        // Two codes give two vouchers, so no reload has shown a voucher twice.
        assertEquals(2, ((ListView) coupons.findViewById(R.id.my_coupon_list)).getAdapter().getCount());
    }

    /**
     * Asks for an SMS code, then registers with the code read back from the server. The user
     * returned by that call supplies the four preferences the screens read.
     */
    private static void login(String phone) throws Exception {
        post("user/msgCode.action", new FormBody.Builder().add("phone", phone).build());
        Matcher m = Pattern.compile("\\d{6}").matcher(TestServer.lastSms(phone));
        assertTrue(m.find());
        JsonObject user = post("user/regist.action", new FormBody.Builder().add("telphone", phone).add("telCode", m.group()).build())
                .getAsJsonObject("data").getAsJsonObject("user");
        Context app = RuntimeEnvironment.getApplication();
        SpUtils.putBoolean(app, "islogin", true);
        SpUtils.putString(app, "token", user.get("userToken").getAsString());
        SpUtils.putString(app, "userid", user.get("userId").getAsString());
        SpUtils.putString(app, "jumpflag", user.get("userJumpflag").getAsString());
    }

    /**
     * A blocking OkHttp call made from the test thread; the path is appended straight to
     * peltenor.baseUrl. The body is parsed as a JSON object, and try-with-resources then closes
     * the response.
     */
    private static JsonObject post(String path, FormBody body) throws Exception {
        Request request = new Request.Builder().url(System.getProperty("peltenor.baseUrl") + path).post(body).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
