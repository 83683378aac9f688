/*
 * Drives the phone-confirm screen end to end against the test server: a phone number is typed, a
 * code is requested, the six-digit code is read back from the SMS the server recorded, and
 * confirming logs the user in. The screen's requests complete off the test thread, so each step
 * waits through TestServer.waitFor before the next step acts on the result.
 */
package com.cn.peltenor.module.login;

import android.content.Intent;
import android.widget.EditText;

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
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A new phone logs in with the SMS code and is sent on to the deposit step (jump flag 1). */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest {

    @BeforeClass
    public static void server() {
        // Started once for the class; the screen's send-code and confirm requests go to this
        // server.
        TestServer.start();
    }

    @Test
    public void newPhoneLogsInWithSmsCodeAndGoesToDeposit() throws Exception {
        AppContext.attach(RuntimeEnvironment.getApplication());
        final PhoneConfirmActivity activity = Robolectric.buildActivity(PhoneConfirmActivity.class).setup().get();
        final String phone = "13800138002";
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        // With the number filled in, sending a code must already be allowed.
        assertTrue(activity.findViewById(R.id.btn_sendCode).isEnabled());

        activity.findViewById(R.id.btn_sendCode).performClick();
        // The toast signals that the send-code request has returned.
        TestServer.waitFor(new BooleanSupplier() {
            public boolean getAsBoolean() {
                return ShadowToast.getLatestToast() != null;
            }
        });
        assertFalse(activity.findViewById(R.id.btn_sendCode).isEnabled());
        // The code is the first run of six digits in the SMS text the server kept for this phone;
        // the find assertion fails if the message holds none.
        Matcher m = Pattern.compile("\\d{6}").matcher(TestServer.lastSms(phone));
        assertTrue(m.find());

        ((EditText) activity.findViewById(R.id.et_code)).setText(m.group());
        activity.findViewById(R.id.btn_confirm).performClick();
        // The screen finishing marks the end of the login request; only after that are the saved
        // user and the started screen checked.
        TestServer.waitFor(new BooleanSupplier() {
            public boolean getAsBoolean() {
                return activity.isFinishing();
            }
        });
        assertTrue(UserUtils.isLoggedIn());
        assertEquals(phone, UserUtils.getUser().getUserTel());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayDepositActivity.class.getName(), next.getComponent().getClassName());
    }
}
