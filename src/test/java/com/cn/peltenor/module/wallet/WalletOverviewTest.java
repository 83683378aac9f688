/*
 * Checks that WalletActivity shows the account held by the shared TestServer, and that tapping the
 * balance row opens BalanceActivity with the same figures. The test creates a user and records a
 * paid 10 yuan Alipay recharge for it directly on the server. It then saves the token, so the
 * activity's requests are made as that user. The balance loads asynchronously, so the test waits
 * for it before reading the other fields.
 */
package com.cn.peltenor.module.wallet;

import android.content.Intent;
import android.widget.TextView;

import com.cn.peltenor.R;
import com.cn.peltenor.TestServer;
import com.cn.peltenor.utils.UserUtils;
import com.dorlaria.util.AppContext;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The wallet shows the account the server holds (a paid 10 yuan recharge), and opens the balance page. */
@RunWith(RobolectricTestRunner.class)
public class WalletOverviewTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @Test
    public void walletShowsServerAccountAndOpensBalance() throws Exception {
        AppContext.attach(RuntimeEnvironment.getApplication());
        String phone = "13800138012";
        String token = TestServer.newUser(phone);
        // The recharge goes straight to the server, so no payment screen runs. With no coupons,
        // red packets or deposit, the other fields show their zero or default texts.
        TestServer.paid(token, "{\"action\":\"trade.pay.ali\",\"rechargeMoney\":10,\"rechargeFlag\":1,\"cardId\":1}");
        UserUtils.saveToken(token);

        WalletActivity activity = Robolectric.buildActivity(WalletActivity.class).setup().get();
        TextView balance = (TextView) activity.findViewById(R.id.tv_balance);
        TestServer.waitFor(() -> balance.getText().length() > 0);
        assertEquals("10.00元", balance.getText().toString());
        assertEquals("0张", ((TextView) activity.findViewById(R.id.tv_coupon_num)).getText().toString());
        assertEquals("0.00元", ((TextView) activity.findViewById(R.id.tv_red_packet_balance)).getText().toString());
        assertEquals("去抢购吧", ((TextView) activity.findViewById(R.id.tv_left_day)).getText().toString());
        assertEquals("缴纳押金", ((TextView) activity.findViewById(R.id.button)).getText().toString());

        activity.findViewById(R.id.layout_my_balance).performClick();
        // The balance page is built from the started intent. It shows 10.00 for both the total and
        // the recharged amount, without the yuan suffix the wallet uses.
        Intent next = shadowOf(activity).getNextStartedActivity();
        BalanceActivity balancePage = Robolectric.buildActivity(BalanceActivity.class, next).setup().get();
        assertEquals("10.00", ((TextView) balancePage.findViewById(R.id.tv_total_money)).getText().toString());
        assertEquals("10.00", ((TextView) balancePage.findViewById(R.id.tv_recharge_money)).getText().toString());
    }
}
