/*
 * Drives RechargeBalanceActivity against the shared TestServer in two scenarios: a paid Alipay
 * recharge of the second plan, and a WeChat attempt followed by an unpaid Alipay attempt. Each
 * test logs in its own phone through open(), which waits for the plan list from the server and
 * lays it out so view holders exist. The first test sets ShadowPayTask.paid so the Alipay step
 * succeeds. Results are checked through toasts, the next started activity, and the balance stored
 * on the server.
 */
package com.cn.peltenor.module.wallet;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cn.peltenor.R;
import com.cn.peltenor.ShadowPayTask;
import com.cn.peltenor.TestServer;
import com.cn.peltenor.utils.UserUtils;
import com.dorlaria.util.AppContext;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Recharge plans; WeChat and unpaid Alipay leave the balance; a paid Alipay recharge raises it on the server and in the wallet. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    @BeforeClass
    public static void server() {
        // Runs once for both tests, so each test uses its own phone number to keep their balances
        // apart on the one server.
        TestServer.start();
    }

    /** Idling runs ButterKnife's click re-enable, which the next test's clicks need. */
    @After
    public void idle() {
        ShadowLooper.idleMainLooper();
    }

    /**
     * The plan list loads asynchronously, so open() waits until the adapter has items. It then
     * measures and lays out the list 1080 pixels wide, so findViewHolderForAdapterPosition returns
     * holders rather than null.
     */
    private static RechargeBalanceActivity open(String phone) {
        AppContext.attach(RuntimeEnvironment.getApplication());
        UserUtils.saveToken(TestServer.newUser(phone));
        RechargeBalanceActivity activity = Robolectric.buildActivity(RechargeBalanceActivity.class).setup().get();
        final RecyclerView plans = (RecyclerView) activity.findViewById(R.id.recyclerView);
        TestServer.waitFor(() -> plans.getAdapter().getItemCount() > 0);
        plans.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        plans.layout(0, 0, 1080, plans.getMeasuredHeight());
        return activity;
    }

    /**
     * Reads the money label of the plan at position i, so it only works after open() has laid out
     * the list.
     */
    private static String plan(RecyclerView plans, int i) {
        return ((TextView) plans.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_recharge_money)).getText().toString();
    }

    @Test
    public void paidAlipayRechargeRaisesBalance() {
        ShadowPayTask.paid = true;
        RechargeBalanceActivity activity = open("13900000201");
        RecyclerView plans = (RecyclerView) activity.findViewById(R.id.recyclerView);
        // The server offers four plans, and the first one is selected when the page opens.
        assertEquals(4, plans.getAdapter().getItemCount());
        assertEquals("充10元", plan(plans, 0));
        assertEquals("充20送2", plan(plans, 1));
        assertEquals(true, plans.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_recharge_money).isSelected());

        // Selects the second plan and switches payment to Alipay before pressing pay.
        plans.findViewHolderForAdapterPosition(1).itemView.performClick();
        ((RadioButton) activity.findViewById(R.id.btn_aliPay)).setChecked(true);
        activity.findViewById(R.id.button).performClick();
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity can still
        // read it below.
        TestServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WalletActivity.class.getName(), next.getComponent().getClassName());
        // The plan adds 2 to the 20 paid, so the server balance is 22. The 0.001 tolerance allows
        // for the double.
        assertEquals(22.0, TestServer.server().store().userInfo("13900000201").get("balance").getAsDouble(), 0.001);

        // Builds the wallet from the started intent and waits for the balance to load, which it
        // shows with two decimals and a yuan suffix.
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class, next).setup().get();
        TextView balance = (TextView) wallet.findViewById(R.id.tv_balance);
        TestServer.waitFor(() -> balance.getText().length() > 0);
        assertEquals("22.00元", balance.getText().toString());
    }

    @Test
    public void wechatAndUnpaidAlipayLeaveBalance() {
        // WeChat is the default method, and with no client installed the click only shows a toast.
        RechargeBalanceActivity activity = open("13900000202");
        activity.findViewById(R.id.button).performClick();
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        // Idles for the same reason as idle(), so that the second click below is accepted.
        ShadowLooper.idleMainLooper();

        ((RadioButton) activity.findViewById(R.id.btn_aliPay)).setChecked(true);
        activity.findViewById(R.id.button).performClick();
        // The Alipay task logs its result string, so the test waits for that log and then checks
        // the status it begins with.
        TestServer.waitFor(() -> !ShadowLog.getLogsForTag("AliPayAsyncTask").isEmpty());
        assertTrue(ShadowLog.getLogsForTag("AliPayAsyncTask").get(0).msg.startsWith("resultStatus={6001}"));
        ShadowLooper.idleMainLooper();
        // The only toast is the WeChat one, so the unpaid result shows no toast, starts no
        // activity, and leaves the server balance at 0.
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0.0, TestServer.server().store().userInfo("13900000202").get("balance").getAsDouble(), 0.001);
    }
}
