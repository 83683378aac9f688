/*
 * Drives the settings screen under Robolectric against the shared test server, clicking three rows
 * in turn: the legal page, clear cache and log out. Before the activity exists, a real
 * ClearCacheService instance is created and its binder is registered with the shadow application
 * for the bind intent, so a bind from SettingActivity reaches that instance. Both the cache clear
 * and the logout go through confirm, which idles the looper so the dialog the click posted is
 * showing before it is tapped. The steps depend on order: the token saved first is what logout
 * must clear, and the cache file must exist before the clear is confirmed.
 */
package com.cn.peltenor.module.setting;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;

import com.cn.peltenor.R;
import com.cn.peltenor.TestServer;
import com.cn.peltenor.module.bike.MainActivity;
import com.cn.peltenor.module.common.WebViewActivity;
import com.cn.peltenor.utils.UserUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings open a legal page, clear the cache through ClearCacheService, and log out back to the map. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @BeforeClass
    public static void server() {
        // Every test here talks to the server, so it is started before any of them run.
        TestServer.start();
    }

    /** ButterKnife drops clicks until a runnable it posts has run; one an earlier test left queued went with that test's looper. */
    @Test
    public void legalPageCacheAndLogout() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Starting logged in gives the final isLoggedIn check a true-to-false change to prove, not
        // just a false that was always there.
        UserUtils.saveToken(TestServer.newUser("13900000410"));
        // The controller keeps the service instance; the same object supplies the binder now and
        // later runs startCommand, so the bound and the started service are one instance.
        ServiceController<ClearCacheService> service = Robolectric.buildService(ClearCacheService.class).create();
        Intent bind = new Intent(app, ClearCacheService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, ClearCacheService.class), service.get().onBind(bind));
        // setup takes the activity through create, start, resume and visible, so its views can
        // take clicks.
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();

        activity.findViewById(R.id.layout_userAgreement).performClick();
        // The click posts its work to the main looper; idling runs it, so the started intent is
        // recorded before it is read.
        ShadowLooper.idleMainLooper();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://static.rental.example/app/agreement", page.getStringExtra(WebViewActivity.NORMAL_HTML_KEY));

        // A 1024-byte file in the cache directory gives the clear something to remove; the exists
        // check later proves it was deleted.
        File cached = new File(app.getCacheDir(), "old.jpg");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[1024]);
        }
        activity.findViewById(R.id.layout_clearCache).performClick();
        confirm();
        // The shadow application records startService instead of running it, so the test takes the
        // intent and delivers it by hand, with flags 0 and start id 1.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(ClearCacheService.class.getName(), start.getComponent().getClassName());
        service.withIntent(start).startCommand(0, 1);
        // The toast can arrive after startCommand returns, so waitFor polls for the expected text
        // instead of reading it once.
        TestServer.waitFor(() -> "缓存已清除".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly two toasts have been shown in this test by the time the cache is cleared.
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(cached.exists());

        activity.findViewById(R.id.btn_login_out).performClick();
        confirm();
        assertFalse(UserUtils.isLoggedIn());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Fails with a NullPointerException if the click posted no dialog, and with an assertion if
     * the latest dialog is not showing.
     */
    private static void confirm() {
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_confirm).performClick();
    }
}
