/*
 * Checks NameIdentifyActivity for users whose deposit is already paid through the test server. A
 * valid name and ID number are certified: the screen moves on to MainActivity and the server
 * stores realname with userJumpflag 4 and userState 5. A blank name, an empty ID and an invalid ID
 * are each refused in turn; nothing is started and the server keeps an empty realname and
 * userJumpflag 2. open() builds such a user, and submit() fills both fields, clicks confirm and
 * idles the looper.
 */
package com.cn.peltenor.module.login;

import android.content.Intent;
import android.widget.EditText;

import com.cn.peltenor.R;
import com.cn.peltenor.TestServer;
import com.cn.peltenor.module.bike.MainActivity;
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
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Real-name verification after the deposit; accepted → map, empty or invalid entries refused. */
@RunWith(RobolectricTestRunner.class)
public class NameIdentifyTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    /** A new user whose deposit is paid (jump flag 2), logged in, on the real-name screen. */
    private static NameIdentifyActivity open(String phone) {
        String token = TestServer.newUser(phone);
        // The deposit is paid through the API, so the test starts directly at the real-name step.
        TestServer.paid(token, "{\"action\":\"trade.pay.ali\",\"rechargeFlag\":0,\"cardId\":\"\"}");
        UserUtils.saveToken(token);
        return Robolectric.buildActivity(NameIdentifyActivity.class).setup().get();
    }

    private static void submit(NameIdentifyActivity activity, String name, String id) {
        ((EditText) activity.findViewById(R.id.et_name)).setText(name);
        ((EditText) activity.findViewById(R.id.et_person_id)).setText(id);
        activity.findViewById(R.id.btn_confirm).performClick();
        // ButterKnife's click debounce is released by a post on the main looper.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void validIdIsCertifiedAndOpensMap() {
        String phone = "13900000103";
        NameIdentifyActivity activity = open(phone);
        submit(activity, "张三", "11010519491231002X");
        // Certification is answered by the server, so the test waits for the success toast text
        // before checking the next screen.
        TestServer.waitFor(() -> "注册成功".equals(ShadowToast.getTextOfLatestToast()));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        JsonObject user = TestServer.server().store().userInfo(phone);
        assertEquals("张三", user.get("realname").getAsString());
        assertEquals(4, user.get("userJumpflag").getAsInt());
        assertEquals(5, user.get("userState").getAsInt());
    }

    @Test
    public void emptyOrInvalidEntriesAreRefused() {
        String phone = "13900000104";
        NameIdentifyActivity activity = open(phone);
        // A name of one space is refused as empty.
        submit(activity, " ", "11010519491231002X");
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        submit(activity, "张三", "");
        assertEquals("请输入身份证号码", ShadowToast.getTextOfLatestToast());
        // An 18-character ID that differs from the accepted one only in its last character is
        // refused as incorrect.
        submit(activity, "张三", "110105194912310021");
        assertEquals("身份证号码不正确", ShadowToast.getTextOfLatestToast());

        assertNull(shadowOf(activity).getNextStartedActivity());
        JsonObject user = TestServer.server().store().userInfo(phone);
        assertEquals("", user.get("realname").getAsString());
        // The jump flag stays at 2, the step reached after the deposit.
        assertEquals(2, user.get("userJumpflag").getAsInt());
    }
}
