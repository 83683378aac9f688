/*
 * Logs in a fresh user, makes a paid recharge of 20, and checks that each user-center field
 * matches that account on the server. It ends by checking that the wallet row starts
 * WalletActivity. The token is read back from the server store, since UserProfileTest.login does
 * not return it.
 */
package com.cn.peltenor.module.user;

import android.widget.TextView;

import com.cn.peltenor.R;
import com.cn.peltenor.TestServer;
import com.cn.peltenor.module.wallet.WalletActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The user center shows what the server holds: phone, balance after a paid recharge, credit, level, sign-in days, student status. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @Test
    public void overviewShowsServerAccount() {
        String phone = "13900000411";
        UserProfileTest.login(phone);
        String token = TestServer.server().store().userInfo(phone).get("token").getAsString();
        // With rechargeFlag 1 and rechargeMoney 20 the balance becomes 20, which the screen shows
        // with two decimals.
        TestServer.paid(token, "{\"action\":\"trade.pay.ali\",\"rechargeMoney\":20,\"rechargeFlag\":1,\"cardId\":0}");

        UserCenterActivity activity = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        final TextView balance = (TextView) activity.findViewById(R.id.tv_balance);
        // The fields are filled from a server reply, so the other fields are read only after the
        // balance has appeared.
        TestServer.waitFor(() -> balance.getText().length() > 0);
        assertEquals("20.00元", balance.getText().toString());
        assertEquals(phone, ((TextView) activity.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals("信用分:100 分", ((TextView) activity.findViewById(R.id.tv_credit_score)).getText().toString());
        assertEquals("1级", ((TextView) activity.findViewById(R.id.tv_user_level)).getText().toString());
        assertEquals("0天", ((TextView) activity.findViewById(R.id.tv_signIn_days)).getText().toString());
        assertEquals("未认证", ((TextView) activity.findViewById(R.id.tv_studentIdentify_state)).getText().toString());
        // For this account the member view is disabled.
        assertFalse(activity.findViewById(R.id.tv_member).isEnabled());

        activity.findViewById(R.id.layout_wallet).performClick();
        assertEquals(WalletActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
