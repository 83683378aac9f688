/*
 * Drives WebViewActivity under Robolectric and calls its JsBridge, registered on the WebView as
 * "nbAndroid", the way the page would. It checks each answer through toasts, server state and
 * started activities. The first test opens the page for the first entry of the server's
 * latest-activities list, then sends pay, scan, share and withdraw messages. The second test opens
 * the check-in page from both the user center and the map's red-packet button. ShadowPayTask.paid
 * and the token saved by UserUtils are static state that the test shares with the app code.
 */
package com.cn.peltenor.module.common;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.cn.peltenor.R;
import com.cn.peltenor.ShadowPayTask;
import com.cn.peltenor.TestServer;
import com.cn.peltenor.module.bike.MainActivity;
import com.cn.peltenor.module.message.bean.Activity;
import com.cn.peltenor.module.user.UserCenterActivity;
import com.cn.peltenor.module.wallet.WithdrawActivity;
import com.cn.peltenor.utils.UserUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Web pages and the page bridge (phone 13900000308). Robolectric's WebView runs no JavaScript, so the
 * test calls the object the page reaches as window.nbAndroid, as the page's postMessage would.
 */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @Test
    public void activityPageBridgePaysSharesAndOpensWithdraw() {
        // Set before the page opens so that the aliPay message below gets the "支付成功" toast the
        // assertion expects.
        ShadowPayTask.paid = true;
        String token = TestServer.newUser("13900000308");
        UserUtils.saveToken(token);
        // The first activity in the server's list becomes the Activity extra, so the loaded URL
        // can be checked against its activityLink.
        JsonObject first = TestServer.api(null, "{\"action\":\"activity.info.latestV2\"}").getAsJsonObject("data")
                .getAsJsonArray("activities").get(0).getAsJsonObject();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("activity", new Gson().fromJson(first, Activity.class));
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView web = (WebView) page.findViewById(R.id.webView);
        // The page URL is the activity link with the saved token appended as the query "?token="
        // plus the token.
        assertEquals(first.get("activityLink").getAsString() + "?token=" + token, shadowOf(web).getLastLoadedUrl());
        assertEquals("分享", ((TextView) page.findViewById(R.id.titleBar_right)).getText().toString());
        // Robolectric's WebView shadow records each object passed to addJavascriptInterface, so
        // the bridge is looked up by the name the page uses.
        WebViewActivity.JsBridge bridge = (WebViewActivity.JsBridge) shadowOf(web).getJavascriptInterface("nbAndroid");
        String url = shadowOf(web).getLastLoadedUrl();
        // Loading the same URL again runs the page-started and page-finished callbacks, so the
        // bridge treats this URL as the current page.
        load(web, url);

        assertEquals("支付成功", post(bridge, "{\"name\":\"aliPay\",\"params\":\"99\"}"));
        // Member 1 on the server's personal center shows that the Alipay answer also reached the
        // server.
        assertEquals(1, TestServer.api(token, "{\"action\":\"user.info.personal.center\"}").getAsJsonObject("data")
                .getAsJsonObject("user").get("member").getAsInt());
        // WeChat pay ends at the install prompt and scan at the upgrade prompt, so neither message
        // does any further work here.
        assertEquals("请先安装微信客户端", post(bridge, "{\"name\":\"wxPay\",\"params\":\"99\"}"));
        assertEquals("请升级到最新版本", post(bridge, "{\"name\":\"scan\"}"));

        // Share is posted directly rather than through post(), because its result comes from the
        // share dialog, not from a toast.
        bridge.postMessage("{\"name\":\"share\"}");
        assertEquals("分享失败", shareOnFirstPlatform(page));

        // A page of another site, reached from this one, gets no answer.
        load(web, "http://other.example/page");
        // After the view moves to a page of another site, jumpToWithdraw neither finishes the
        // activity nor starts anything.
        bridge.postMessage("{\"name\":\"jumpToWithdraw\"}");
        assertFalse(page.isFinishing());
        load(web, url);
        // With the activity's own URL loaded again, the same message finishes the page and starts
        // WithdrawActivity.
        bridge.postMessage("{\"name\":\"jumpToWithdraw\"}");
        assertTrue(page.isFinishing());
        assertEquals(WithdrawActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void checkInPageFromUserCenterAndMapSharesTheBonusPrice() throws Exception {
        TestServer.login(TestServer.newUser("13900000308"));
        UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        center.findViewById(R.id.layout_daily_check_in).performClick();
        // Clicking the daily check-in row starts the intent that checkIn opens and checks.
        WebViewActivity page = checkIn(shadowOf(center).getNextStartedActivity());
        WebView web = (WebView) page.findViewById(R.id.webView);
        WebViewActivity.JsBridge bridge = (WebViewActivity.JsBridge) shadowOf(web).getJavascriptInterface("nbAndroid");
        bridge.postMessage("{\"name\":\"checkInBonusPrice\",\"params\":\"8.88\"}");
        // bonusPrice is private and is read by reflection; it holds the params string exactly as
        // posted.
        Field price = WebViewActivity.class.getDeclaredField("bonusPrice");
        price.setAccessible(true);
        assertEquals("8.88", price.get(page));
        // A page opened by its link has nothing to pay with: a pay message does nothing.
        int toasts = ShadowToast.shownToastCount();
        bridge.postMessage("{\"name\":\"aliPay\",\"params\":\"99\"}");
        assertEquals(toasts, ShadowToast.shownToastCount());

        // The map's red-packet button must lead to the same check-in page, which checkIn verifies
        // again.
        MainActivity map = Robolectric.buildActivity(MainActivity.class).setup().get();
        map.findViewById(R.id.btn_red_packet).performClick();
        checkIn(shadowOf(map).getNextStartedActivity());
    }

    /** Opens the check-in page the intent names: "分享" in its title bar, and its share sheet reaches the share stand-in. */
    private static WebViewActivity checkIn(Intent intent) {
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView web = (WebView) page.findViewById(R.id.webView);
        // The last loaded URL is replayed so the page-finished callback runs before the title bar
        // is read.
        load(web, shadowOf(web).getLastLoadedUrl());
        assertEquals("分享", ((TextView) page.findViewById(R.id.titleBar_right)).getText().toString());
        page.findViewById(R.id.titleBar_right).performClick();
        assertEquals("分享失败", shareOnFirstPlatform(page));
        return page;
    }

    /** Loads the address as the view does, telling its client that the page started and finished. */
    private static void load(WebView web, String url) {
        // The successful-load callbacks are armed before loadUrl so that this load reports start
        // and finish; idling the main looper then runs whatever those callbacks posted.
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        web.loadUrl(url);
        ShadowLooper.idleMainLooper();
    }

    private static String post(WebViewActivity.JsBridge bridge, String message) {
        // The count is taken before posting, so the wait ends only when a toast newer than this
        // message appears; its text is returned.
        final int toasts = ShadowToast.shownToastCount();
        bridge.postMessage(message);
        TestServer.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Picks the first platform of the share dialog; the share stand-in reports it not installed. */
    private static String shareOnFirstPlatform(WebViewActivity page) {
        // Idling commits the fragment transaction, so the dialog tagged "shareDialog" can be
        // found; the wait lets its list lay out at least one platform row.
        ShadowLooper.idleMainLooper();
        DialogFragment share = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("shareDialog");
        final RecyclerView platforms = (RecyclerView) share.getDialog().findViewById(R.id.recyclerView);
        TestServer.waitFor(() -> platforms.getChildCount() > 0);
        platforms.getChildAt(0).performClick();
        return ShadowToast.getTextOfLatestToast();
    }
}
