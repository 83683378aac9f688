/*
 * Exercises the red-packet flow through the wallet screen against the test server. The first test
 * gives one user 5 yuan of red-packet money by having a second user save that user's invite code.
 * It then moves the money to the balance and checks the server's stored totals and the record
 * list. The second test checks that a zero red packet leaves the move button disabled.
 * openFromWallet waits for the wallet to show the expected amount before tapping through, so the
 * red-packet screen opens on loaded data.
 */
package com.cn.peltenor.module.redpacket;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cn.peltenor.R;
import com.cn.peltenor.TestServer;
import com.cn.peltenor.module.wallet.WalletActivity;
import com.cn.peltenor.utils.UserUtils;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Red packets moved to the balance, and their records (phones 13900000301, 13900000302). */
@RunWith(RobolectricTestRunner.class)
public class RedPacketTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @Test
    public void redPacketMovesToBalanceAndShowsInRecords() {
        // The server's only source of red-packet money: a friend saves my invite code (5 yuan).
        String token = TestServer.newUser("13900000301");
        // The invite code is read from the raw API reply for the first user.
        String code = TestServer.api(token, "{\"action\":\"user.msg.userInviteInfo\"}").getAsJsonObject("data").get("inviteCode").getAsString();
        // Saving the code as the second user is what credits 5 yuan to the first user.
        TestServer.api(TestServer.newUser("13900000302"), "{\"action\":\"user.msg.saveInviteInfo\",\"inviteCode\":\"" + code + "\"}");
        // Only now is the first user's token saved, so the screens act as that user.
        UserUtils.saveToken(token);

        RedPacketActivity page = openFromWallet("5.00");
        assertEquals("5.00", ((TextView) page.findViewById(R.id.tv_red_packet_balance)).getText().toString());
        assertTrue(page.findViewById(R.id.btn_take_money).isEnabled());
        page.findViewById(R.id.btn_take_money).performClick();
        // The screen finishes once the move succeeds.
        TestServer.waitFor(page::isFinishing);
        assertEquals("红包转余额成功", ShadowToast.getTextOfLatestToast());
        JsonObject user = TestServer.server().store().userInfo("13900000301");
        // On the server, the 5.00 moved from redPacket to balance: 0 + 5 = 5.0 and 5 − 5 = 0.0.
        assertEquals(5.0, user.get("balance").getAsDouble(), 0.001);
        assertEquals(0.0, user.get("redPacket").getAsDouble(), 0.001);

        // The wallet now shows 0.00, and the title bar's right button leads to the records.
        page = openFromWallet("0.00");
        page.findViewById(R.id.titleBar_right).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        RedPacketRecordActivity records = Robolectric.buildActivity(RedPacketRecordActivity.class, next).setup().get();
        final RecyclerView list = (RecyclerView) records.findViewById(R.id.recyclerView);
        // Exactly two records: the transfer is listed first and the invite credit second.
        TestServer.waitFor(() -> list.getChildCount() == 2);
        assertEquals("转入余额", text(list.getChildAt(0), R.id.tv_red_packet_title));
        assertEquals("-5.00", text(list.getChildAt(0), R.id.tv_red_packet_money));
        // The invited friend's phone number shows only its first three and last four digits.
        assertEquals("邀请好友 139****0302", text(list.getChildAt(1), R.id.tv_red_packet_title));
        assertEquals("+5.00", text(list.getChildAt(1), R.id.tv_red_packet_money));
    }

    @Test
    public void emptyRedPacketCannotBeMoved() {
        UserUtils.saveToken(TestServer.newUser("13900000302"));
        RedPacketActivity page = openFromWallet("0.00");
        // A zero amount cannot be moved, so the button starts disabled.
        assertFalse(page.findViewById(R.id.btn_take_money).isEnabled());
    }

    private static RedPacketActivity openFromWallet(final String redPacket) {
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        final TextView shown = (TextView) wallet.findViewById(R.id.tv_red_packet_balance);
        // The wallet shows the amount with a 元 suffix, for example "5.00元"; waiting for it ensures
        // the wallet data has loaded before the tap.
        TestServer.waitFor(() -> (redPacket + "元").equals(shown.getText().toString()));
        wallet.findViewById(R.id.layout_red_packet_balance).performClick();
        // The red-packet screen is built from the intent that the wallet row started, along with
        // whatever extras it carries.
        Intent next = shadowOf(wallet).getNextStartedActivity();
        return Robolectric.buildActivity(RedPacketActivity.class, next).setup().get();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
