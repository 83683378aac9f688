/*
 * Checks the map's warning bar for each state that blocks riding. Tests create users on the shared
 * server in a chosen state and log them in through UserUtils. bar() cycles the screen through
 * pause and resume, waits for the exact warning text and checks the button label. fix() clicks
 * that button and checks which screen is started next. user() is also used by ReserveBikeTest. The
 * second test reuses one activity across five states in turn, so each bar() waits for its own text
 * before the next fix is read.
 */
package com.cn.peltenor.module.bike;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cn.peltenor.R;
import com.cn.peltenor.TestServer;
import com.cn.peltenor.module.login.NameIdentifyActivity;
import com.cn.peltenor.module.login.PayDepositActivity;
import com.cn.peltenor.module.login.PhoneConfirmActivity;
import com.cn.peltenor.module.wallet.RechargeBalanceActivity;
import com.cn.peltenor.utils.UserUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The map's warning bar names what blocks riding and its button opens the fix. Bike 100000002 (see MapBikesTest) gives the arrears. */
@RunWith(RobolectricTestRunner.class)
public class WarningBarTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    /** A new user with the deposit paid (by the Alipay notice) and, if asked, the real name certified; returns the token. */
    public static String user(String phone, boolean certified) {
        String token = TestServer.newUser(phone);
        // The deposit is paid only through the payment notice. Certification is applied only when
        // certified is true.
        TestServer.paid(token, "{\"action\":\"trade.pay.ali\",\"rechargeFlag\":0,\"cardId\":\"\"}");
        if (certified) TestServer.api(token, "{\"action\":\"user.info.certification\",\"realname\":\"李四\",\"personcard\":\"11010519491231002X\"}");
        return token;
    }

    /** Logs the token in (null: logged out), returns to the map and waits for the bar to say desc; returns the bar's button. */
    private static View bar(ActivityController<MainActivity> main, String token, String desc, String button) {
        if (token == null) UserUtils.clearUser(); else UserUtils.saveToken(token);
        main.pause().resume();
        final TextView text = (TextView) main.get().findViewById(R.id.tv_warn);
        TestServer.waitFor(() -> desc.equals(text.getText().toString()));
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.layout_warn).getVisibility());
        TextView btn = (TextView) main.get().findViewById(R.id.btn_warn);
        assertEquals(button, btn.getText().toString());
        return btn;
    }

    private static Intent fix(ActivityController<MainActivity> main, View button, Class<?> screen) {
        button.performClick();
        // Removes and returns the oldest intent not yet read, so each fix() sees the screen its
        // own click started.
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void refundInProgressIsCancelledFromTheBar() {
        String phone = "13900000105";
        String token = user(phone, true);
        // Requesting a refund puts the user into the refund-in-progress state the bar reports.
        TestServer.api(token, "{\"action\":\"trade.pay.refund\",\"refundReasonType\":1}");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();

        bar(main, token, "正在退款中，暂时无法骑车", "取消退款").performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("正在退款中", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        dialog.findViewById(R.id.btn_confirm).performClick();
        TestServer.waitFor(() -> main.get().findViewById(R.id.layout_warn).getVisibility() == View.GONE);
        assertEquals("取消退款成功", ShadowToast.getTextOfLatestToast());
        // Cancelling must restore the server's state as well as hide the bar: refund cleared and
        // user state back to 5.
        assertFalse(TestServer.server().store().userInfo(phone).get("inRefund").getAsBoolean());
        assertEquals(5, TestServer.server().store().userInfo(phone).get("userState").getAsInt());
        main.pause().stop().destroy();
    }

    @Test
    public void eachBlockingStateNamesItsFix() {
        // Deposit refunded (state 2): the refund completes before the other users are made.
        String refunded = user("13900000106", true);
        TestServer.api(refunded, "{\"action\":\"trade.pay.refund\",\"refundReasonType\":1}");
        TestServer.server().store().finishPending();
        // Arrears (state 4): a ride of one unit on an empty balance, its summary already read.
        String owing = user("13900000107", true);
        TestServer.api(owing, "{\"action\":\"bike.rent.openLock\",\"bikeCode\":\"100000002\"}");
        // The lock must answer the open before it is closed, or no ride is charged and no arrears
        // arise.
        assertEquals("opensuccess", TestServer.server().store().socketOpen("100000002"));
        TestServer.closeLock("100000002");
        TestServer.api(owing, "{\"action\":\"bike.order.state\"}");

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        fix(main, bar(main, null, "您尚未登录，暂时无法骑车", "去登陆"), PhoneConfirmActivity.class);
        // A user who never paid opens the deposit screen flagged as a first payment.
        Intent first = fix(main, bar(main, TestServer.newUser("13900000108"), "您尚未交纳押金，暂时无法骑车", "交押金"), PayDepositActivity.class);
        assertTrue(first.getBooleanExtra("isFirst", false));
        fix(main, bar(main, user("13900000109", false), "您尚未完成实名认证，暂时无法骑车", "实名认证"), NameIdentifyActivity.class);
        // The refunded user sees the same text as the unpaid one. The intent tells them apart: not
        // first, with the 199 deposit.
        Intent again = fix(main, bar(main, refunded, "您尚未交纳押金，暂时无法骑车", "交押金"), PayDepositActivity.class);
        assertFalse(again.getBooleanExtra("isFirst", true));
        // Doubles are compared with a 0.001 tolerance.
        assertEquals(199, again.getDoubleExtra("money", 0), 0.001);
        // The one-unit ride on an empty balance shows as arrears of 1.00 and sends the user to
        // recharge.
        fix(main, bar(main, owing, "您的余额已欠费1.00，暂时无法骑车", "充值"), RechargeBalanceActivity.class);
        main.pause().stop().destroy();
    }
}
