/*
 * Exercises WithdrawActivity against TestServer: the red-packet balance, the invite count, WeChat
 * binding, withdrawal, the invite record list and sharing. loggedInWithInvites creates the user
 * and has each friend save that user's invite code, so the server credits red packets. It then
 * stores the token and the user locally before any page is built. Between pages, server state is
 * changed with TestServer.api, posting the same actions the app posts, and it is read back with
 * withdrawInfo or the server store.
 */
package com.cn.peltenor.module.wallet;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cn.peltenor.R;
import com.cn.peltenor.TestServer;
import com.cn.peltenor.module.user.bean.User;
import com.cn.peltenor.utils.UserUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Withdraw red packets to WeChat, invite records, share (phones 13900000303, 13900000304 and their
 * invited friends 13900000300, 301, 303, 305-309: a saved invite code is the server's only red-packet source).
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @Test
    public void boundUserWithdrawsAndSeesInvitesAndShares() {
        // Four friends save the code, so the page shows 20 yuan available and 4 invited.
        String token = loggedInWithInvites("13900000303", "13900000300", "13900000305", "13900000306", "13900000307");
        WithdrawActivity page = open("20.00元");
        assertEquals("20元", text(page, R.id.tv_available_balance));
        assertEquals("已成功邀请4人", text(page, R.id.btn_invite_friend_num));
        assertEquals("剩余可提现3次", text(page, R.id.tv_can_withdraw_num));
        assertEquals("未绑定", text(page, R.id.tv_weChatId));
        // The withdraw button stays disabled while WeChat is unbound, even with 20 yuan available.
        assertFalse(page.findViewById(R.id.btn_withdraw).isEnabled());
        // Binding: the WeChat sign-in stand-in reports WeChat not installed, so nothing is bound.
        page.findViewById(R.id.layout_bind_weChat).performClick();
        // Confirming the bind dialog closes it but binds nothing, as both the page label and the
        // server's bindWechat flag of 0 show.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("未绑定", text(page, R.id.tv_weChatId));
        assertEquals(0, withdrawInfo(token).get("bindWechat").getAsInt());

        // What the app posts once WeChat has authorized.
        TestServer.api(token, "{\"action\":\"account.redPacket.bindWechat\",\"openId\":\"o303\",\"nicName\":\"骑友\"}");
        // Opens a new page so that the binding is read from the server again.
        page = open("20.00元");
        assertEquals("已绑定", text(page, R.id.tv_weChatId));
        assertTrue(page.findViewById(R.id.btn_withdraw).isEnabled());
        page.findViewById(R.id.btn_withdraw).performClick();
        // A successful withdrawal shows a toast, finishes the page and starts WalletActivity, and
        // the server's red packet drops to 0.
        TestServer.waitFor(page::isFinishing);
        assertEquals("提现金额将打到您绑定的微信账户中，1-7个工作日到账", ShadowToast.getTextOfLatestToast());
        assertEquals(WalletActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0.0, TestServer.server().store().userInfo("13900000303").get("redPacket").getAsDouble(), 0.001);

        // After the withdrawal the balance reads 0.00, the button shows the pending text and is
        // disabled, and one withdrawal is counted.
        page = open("0.00元");
        assertEquals("正在提现中", text(page, R.id.btn_withdraw));
        assertFalse(page.findViewById(R.id.btn_withdraw).isEnabled());
        assertEquals("已提现1次", text(page, R.id.tv_has_withdraw_num));
        page.findViewById(R.id.btn_invite_friend_num).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        InviteFriendRecordActivity records = Robolectric.buildActivity(InviteFriendRecordActivity.class, next).setup().get();
        final RecyclerView list = (RecyclerView) records.findViewById(R.id.recyclerView);
        // Waits until all four invited friends are laid out. The first row is the last friend to
        // be invited, with digits masked: 13900000307 becomes 139****0307.
        TestServer.waitFor(() -> list.getChildCount() == 4);
        assertEquals("139****0307", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        // Share: the share stand-in reports the platform not installed.
        page.findViewById(R.id.btn_invite_friend).performClick();
        // Idling lets the share dialog fragment commit, so it can be found by its tag.
        ShadowLooper.idleMainLooper();
        DialogFragment share = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("shareDialog");
        RecyclerView platforms = (RecyclerView) share.getDialog().findViewById(R.id.recyclerView);
        TestServer.waitFor(() -> platforms.getChildCount() > 0);
        // Tapping the first platform ends with a failure toast.
        platforms.getChildAt(0).performClick();
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withdrawIsRefusedOrDisabled() {
        String token = loggedInWithInvites("13900000304", "13900000308", "13900000309", "13900000301", "13900000303");
        TestServer.api(token, "{\"action\":\"account.redPacket.bindWechat\",\"openId\":\"o304\",\"nicName\":\"骑友\"}");
        WithdrawActivity page = open("20.00元");
        assertTrue(page.findViewById(R.id.btn_withdraw).isEnabled());
        // Unbound elsewhere while the page is open: the server refuses.
        TestServer.api(token, "{\"action\":\"account.redPacket.unBindWechat\"}");
        // The toast count is taken before the click, so the wait detects a new toast rather than
        // an earlier one.
        final int toasts = ShadowToast.shownToastCount();
        page.findViewById(R.id.btn_withdraw).performClick();
        TestServer.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("提现失败", ShadowToast.getTextOfLatestToast());
        // A refused withdrawal leaves the page open.
        assertFalse(page.isFinishing());

        // Bound again, but under 20 yuan left: disabled.
        TestServer.api(token, "{\"action\":\"account.redPacket.bindWechat\",\"openId\":\"o304\",\"nicName\":\"骑友\"}");
        // Spending 5 of the 20 yuan leaves 15. The new page waits for that figure before the
        // buttons are checked.
        TestServer.api(token, "{\"action\":\"user.info.redPacketPay\",\"rechargeMoney\":\"5\"}");
        page = open("15.00元");
        assertEquals("已绑定", text(page, R.id.tv_weChatId));
        assertFalse(page.findViewById(R.id.btn_withdraw).isEnabled());
        assertTrue(page.findViewById(R.id.btn_balance).isEnabled());
    }

    /**
     * Each friend is a new server user who saves the code read from userInviteInfo. The user from
     * the personal center is saved with the token, so both are stored locally. The token is
     * returned for direct API calls.
     */
    private static String loggedInWithInvites(String phone, String... friends) {
        String token = TestServer.newUser(phone);
        String code = TestServer.api(token, "{\"action\":\"user.msg.userInviteInfo\"}").getAsJsonObject("data").get("inviteCode").getAsString();
        for (String friend : friends) {
            TestServer.api(TestServer.newUser(friend), "{\"action\":\"user.msg.saveInviteInfo\",\"inviteCode\":\"" + code + "\"}");
        }
        UserUtils.saveToken(token);
        JsonObject user = TestServer.api(token, "{\"action\":\"user.info.personal.center\"}").getAsJsonObject("data").getAsJsonObject("user");
        UserUtils.saveUser(new Gson().fromJson(user, User.class));
        return token;
    }

    /**
     * Reads the withdraw data straight from the server, so the bindWechat flag can be checked
     * without the UI.
     */
    private static JsonObject withdrawInfo(String token) {
        return TestServer.api(token, "{\"action\":\"account.redPacket.withdrawInfo\"}").getAsJsonObject("data");
    }

    /**
     * The wait compares the exact label text, so a page still showing an older amount keeps the
     * test waiting.
     */
    private static WithdrawActivity open(final String redPacket) {
        final WithdrawActivity page = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        TestServer.waitFor(() -> redPacket.equals(text(page, R.id.tv_red_packet_balance)));
        return page;
    }

    private static String text(android.app.Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
