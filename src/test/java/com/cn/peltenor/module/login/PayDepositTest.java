/*
 * Checks the first-time deposit screen PayDepositActivity for a user topped up with 200 of
 * balance, which shows a deposit of 199.00. Paying by balance finishes the screen and starts
 * NameIdentifyActivity; the server then has deposit 199, balance 1 and userJumpflag 2. The default
 * WeChat choice and Alipay leave the screen open and the server at deposit 0, balance 200 and
 * userJumpflag 1. openFirstTime builds that user and waits for the amount to load.
 */
package com.cn.peltenor.module.login;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cn.peltenor.R;
import com.cn.peltenor.TestServer;
import com.cn.peltenor.utils.UserUtils;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The first-time deposit step; balance pays and leads on to real name, WeChat and Alipay stay unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PayDepositTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    /** A new user with 200 yuan of balance, logged in; the deposit screen of the first-time path, amount loaded. */
    private static PayDepositActivity openFirstTime(String phone) {
        String token = TestServer.newUser(phone);
        // This top-up gives the balance of 200 that both tests start from.
        TestServer.paid(token, "{\"action\":\"trade.pay.ali\",\"rechargeMoney\":200,\"rechargeFlag\":1,\"cardId\":\"\"}");
        UserUtils.saveToken(token);
        final PayDepositActivity activity = Robolectric.buildActivity(PayDepositActivity.class).setup().get();
        final TextView deposit = (TextView) activity.findViewById(R.id.tv_deposit);
        // The amount comes from the server, so the label stays empty until it loads.
        TestServer.waitFor(() -> deposit.getText().length() > 0);
        assertEquals("199.00", deposit.getText().toString());
        return activity;
    }

    @Test
    public void balancePaysDepositAndOpensNameIdentify() {
        String phone = "13900000101";
        final PayDepositActivity activity = openFirstTime(phone);
        ((RadioButton) activity.findViewById(R.id.btn_balance)).setChecked(true);
        activity.findViewById(R.id.btn_pay).performClick();
        TestServer.waitFor(activity::isFinishing);

        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NameIdentifyActivity.class.getName(), next.getComponent().getClassName());
        JsonObject user = TestServer.server().store().userInfo(phone);
        assertEquals(199, user.get("deposit").getAsDouble(), 0.001);
        // The balance drops from 200 by the 199 deposit, leaving 1.
        assertEquals(1, user.get("balance").getAsDouble(), 0.001);
        assertEquals(2, user.get("userJumpflag").getAsInt());
    }

    @Test
    public void weChatAndAlipayLeaveDepositUnpaid() throws Exception {
        String phone = "13900000102";
        PayDepositActivity activity = openFirstTime(phone);
        // No radio button is set, so the default WeChat choice is refused with an install prompt.
        activity.findViewById(R.id.btn_pay).performClick();
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());

        ((RadioButton) activity.findViewById(R.id.btn_aliPay)).setChecked(true);
        activity.findViewById(R.id.btn_pay).performClick();
        // Nothing should happen, so there is no condition to wait on; the loop idles the looper 50
        // times with 20 ms sleeps, about one second, so any late answer can arrive before the
        // checks.
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        JsonObject user = TestServer.server().store().userInfo(phone);
        assertEquals(0, user.get("deposit").getAsDouble(), 0.001);
        assertEquals(200, user.get("balance").getAsDouble(), 0.001);
        // The jump flag stays at 1, the step before the deposit is paid.
        assertEquals(1, user.get("userJumpflag").getAsInt());
    }
}
