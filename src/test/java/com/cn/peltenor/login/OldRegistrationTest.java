/*
 * Walks the older sign-up flow one screen at a time under Robolectric against TestServer. Each
 * screen is built, filled in and clicked, and the intent it starts is checked, then used to build
 * the next screen. The SMS and image codes are not fixed in advance: they are read back from the
 * server or from the screen. A second test stores an expired token and expects the name check and
 * both deposit payments to report failure.
 */
package com.cn.peltenor.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.cn.peltenor.R;
import com.cn.peltenor.ShadowPayTask;
import com.cn.peltenor.TestServer;
import com.cn.peltenor.bike.BikeMapActivity;
import com.cn.peltenor.utils.SpUtils;
import com.cn.peltenor.webview.RegistProtocolActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.cn.peltenor.TestServer.click;
import static com.cn.peltenor.TestServer.nextStarted;
import static com.cn.peltenor.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older registration: phone and SMS code, deposit by Alipay, real name with image code, invite step, map. */
@RunWith(RobolectricTestRunner.class)
public class OldRegistrationTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
        System.setProperty("peltenor.legacyBaseUrl", System.getProperty("peltenor.baseUrl"));
    }

    @Test
    public void newPhoneRegistersPaysDepositAndVerifiesName() throws Exception {
        // Set before any screen is built, so the Alipay step on the deposit screen comes back as
        // paid; TestMyApp resets it after each test.
        ShadowPayTask.paid = true;
        final PhoneConfirmActivity phone = Robolectric.buildActivity(PhoneConfirmActivity.class).setup().get();
        click(phone, R.id.regist_protocal);
        assertEquals(RegistProtocolActivity.class.getName(), next(phone).getComponent().getClassName());
        ((EditText) phone.findViewById(R.id.phone_number)).setText("13900139004");
        click(phone, R.id.get_code);
        waitFor(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server keeps the SMS it sent to this phone; the first run of six digits in it is the
        // code typed below.
        Matcher m = Pattern.compile("\\d{6}").matcher(TestServer.lastSms("13900139004"));
        assertTrue(m.find());
        ((EditText) phone.findViewById(R.id.code_number)).setText(m.group());
        click(phone, R.id.start_confirm);
        // Without the terms box ticked, confirmation is refused with a toast; after the box is
        // clicked, the same button goes through.
        assertEquals("请阅读条款", ShadowToast.getTextOfLatestToast());
        click(phone, R.id.confirm_check);
        click(phone, R.id.start_confirm);
        Intent deposit = nextStarted(phone);
        assertEquals(PayDepositActivity.class.getName(), deposit.getComponent().getClassName());
        // Confirming the code stores the logged-in flag already, before any deposit is paid.
        assertTrue(SpUtils.getBoolean(phone, "islogin", false));

        // Built from the intent the phone screen started, so any extras it carries reach the
        // deposit screen; the name screen below is built without one.
        PayDepositActivity pay = Robolectric.buildActivity(PayDepositActivity.class, deposit).setup().get();
        click(pay, R.id.deposit_ali);
        click(pay, R.id.go_pay);
        Intent name = nextStarted(pay);
        assertEquals(NameIdentifyActivity.class.getName(), name.getComponent().getClassName());

        final NameIdentifyActivity identify = Robolectric.buildActivity(NameIdentifyActivity.class).setup().get();
        final TextView imgCode = identify.findViewById(R.id.auth_code);
        // The image code is filled in after setup; six characters means it has arrived, and it is
        // then copied into the code field below.
        waitFor(() -> imgCode.getText().length() == 6);
        ((EditText) identify.findViewById(R.id.user_name)).setText("张三");
        ((EditText) identify.findViewById(R.id.cardid_number)).setText("11010519491231002X");
        ((EditText) identify.findViewById(R.id.message_code)).setText(imgCode.getText());
        click(identify, R.id.start_auth);
        assertEquals(RegistFinishActivity.class.getName(), nextStarted(identify).getComponent().getClassName());
        assertEquals("实名认证成功", ShadowToast.getTextOfLatestToast());

        RegistFinishActivity finish = Robolectric.buildActivity(RegistFinishActivity.class).setup().get();
        click(finish, R.id.immediately_use_bike);
        assertEquals(BikeMapActivity.class.getName(), nextStarted(finish).getComponent().getClassName());
        // Besides opening the map, finishing stores jumpflag 4 in preferences.
        assertEquals("4", SpUtils.getString(finish, "jumpflag", ""));
    }

    /** With an expired login the image code shows the server's message and both deposit payments fail. */
    @Test
    public void expiredLoginIsReported() {
        // An unknown token in preferences makes each request in this test fail the login check.
        SpUtils.putString(RuntimeEnvironment.getApplication(), "token", "expired");
        Robolectric.buildActivity(NameIdentifyActivity.class).setup();
        TestServer.settle();
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        PayDepositActivity pay = Robolectric.buildActivity(PayDepositActivity.class).setup().get();
        // Each pass picks one payment method and pays; both passes must end with the same failure
        // toast.
        for (int method : new int[]{R.id.deposit_wx, R.id.deposit_ali}) {
            click(pay, method);
            click(pay, R.id.go_pay);
            TestServer.settle();
            assertEquals("充值失败", ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees the next screen
     * started after the one last read.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
