/*
 * Checks which toast ErrorHandler.accept shows for each kind of throwable: a server APiException,
 * code 102, a refused connection, a JSON parse error and an unrelated exception. Every case goes
 * through toastFor, so each result comes from a clean toast record.
 */
package com.cn.peltenor.common;

import com.dorlaria.netlibrary.APiException;
import com.dorlaria.util.AppContext;
import com.google.gson.JsonParseException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ConnectException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** What ErrorHandler toasts for each kind of failure. */
@RunWith(RobolectricTestRunner.class)
public class ErrorHandlerTest {

    @Before
    public void setUp() {
        AppContext.attach(RuntimeEnvironment.getApplication());
    }

    private String toastFor(Throwable throwable) throws Exception {
        // Cleared before the call, so the result reflects only this throwable: an empty string
        // means an empty toast was shown, and null means no toast at all.
        ShadowToast.reset();
        new ErrorHandler().accept(throwable);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void serverCodeOtherThan102ShowsServerMessage() throws Exception {
        assertEquals("余额不足", toastFor(new APiException(5, "余额不足")));
    }

    @Test
    public void expiredTokenShowsEmptyToast() throws Exception {
        assertEquals("", toastFor(new APiException(102, "token失效")));
    }

    @Test
    public void networkFailureShowsNetworkError() throws Exception {
        assertEquals("网络连接失败，请检查网络", toastFor(new ConnectException("refused")));
    }

    @Test
    public void wrongJsonTypesShowEmptyToast() throws Exception {
        assertEquals("", toastFor(new JsonParseException("bad")));
    }

    @Test
    public void otherErrorsAreOnlyReported() throws Exception {
        // Unlike the empty-string cases above, null here means no toast was made for this
        // exception.
        assertNull(toastFor(new NullPointerException()));
    }
}
