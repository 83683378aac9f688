/*
 * Checks InviteFriendActivity against the test server. A user's own invite code is shown, and a
 * friend's code is accepted once. After that the input and button are disabled and the friend's
 * redPacket is 5.0. The share list has five platforms, and the first one reports a share failure.
 * The second test shows that empty, own and unknown codes are refused, the input stays enabled,
 * and no friend code is stored. code() reads a user's invite code through the userInviteInfo API.
 */
package com.cn.peltenor.module.invitefriend;

import android.support.v7.widget.RecyclerView;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The screen shows my code; a friend's code is saved once (input then locked, inviter credited); sharing reports no app installed. */
@RunWith(RobolectricTestRunner.class)
public class InviteFriendTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    /** ButterKnife drops clicks until a runnable it posts has run; one an earlier test left queued went with that test's looper. */
    @Test
    public void friendsCodeIsSavedOnceAndShareIsOffered() {
        // The friend is created first so that their code exists before the second user enters it.
        String friendCode = code(TestServer.newUser("13900000407"));
        String token = TestServer.newUser("13900000408");
        UserUtils.saveToken(token);
        final InviteFriendActivity activity = Robolectric.buildActivity(InviteFriendActivity.class).setup().get();
        final TextView mine = (TextView) activity.findViewById(R.id.tv_invite_code);
        TestServer.waitFor(() -> mine.getText().length() > 0);
        // The code on screen must equal what the API gives for the logged-in token.
        assertEquals(code(token), mine.getText().toString());
        EditText input = (EditText) activity.findViewById(R.id.et_invite_code);
        assertTrue(input.isEnabled());

        input.setText(friendCode);
        activity.findViewById(R.id.btn_submit).performClick();
        // A disabled submit button is the sign that the save finished.
        TestServer.waitFor(() -> !activity.findViewById(R.id.btn_submit).isEnabled());
        assertEquals("邀请码使用成功", ShadowToast.getTextOfLatestToast());
        assertFalse(input.isEnabled());
        // The input keeps the friend's code but is locked against another entry.
        assertEquals(friendCode, input.getText().toString());
        // The user whose code was used is credited 5.0 in redPacket.
        assertEquals(5.0, TestServer.server().store().userInfo("13900000407").get("redPacket").getAsDouble(), 0.001);

        RecyclerView platforms = (RecyclerView) activity.findViewById(R.id.recyclerView);
        // Five share platforms are laid out.
        assertEquals(5, platforms.getChildCount());
        platforms.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ownOrUnknownCodeIsRefused() {
        String token = TestServer.newUser("13900000409");
        UserUtils.saveToken(token);
        final InviteFriendActivity activity = Robolectric.buildActivity(InviteFriendActivity.class).setup().get();
        final TextView mine = (TextView) activity.findViewById(R.id.tv_invite_code);
        TestServer.waitFor(() -> mine.getText().length() > 0);
        EditText input = (EditText) activity.findViewById(R.id.et_invite_code);
        activity.findViewById(R.id.btn_submit).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());
        // The user's own code is copied from the label so that it is refused as self-use.
        input.setText(mine.getText());
        activity.findViewById(R.id.btn_submit).performClick();
        // The wait matches the toast text, not the count, so it ends on this refusal and not on an
        // earlier toast.
        TestServer.waitFor(() -> "不能使用自己的邀请码".equals(ShadowToast.getTextOfLatestToast()));
        input.setText("X00000");
        activity.findViewById(R.id.btn_submit).performClick();
        TestServer.waitFor(() -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));
        // After all refusals the input stays enabled and the server's friendInviteCode is still
        // empty.
        assertTrue(input.isEnabled());
        assertEquals("", TestServer.api(token, "{\"action\":\"user.msg.userInviteInfo\"}")
                .getAsJsonObject("data").get("friendInviteCode").getAsString());
    }

    private static String code(String token) {
        return TestServer.api(token, "{\"action\":\"user.msg.userInviteInfo\"}").getAsJsonObject("data").get("inviteCode").getAsString();
    }
}
