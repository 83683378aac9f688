/*
 * Checks how the home map screen and the message list present the server's promotional activities
 * for one user. On a fresh start the last unread activity pops up once and fills the notice bar;
 * it then counts as read, so the next start shows the one before it. A recreated screen updates
 * the notice bar without a popup, and once every activity is recorded as read the bar shows the
 * first one. popups counts ad dialogs shown so far in the test, so each wait compares against a
 * running total.
 */
package com.cn.peltenor.module.message;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cn.peltenor.R;
import com.cn.peltenor.TestServer;
import com.cn.peltenor.module.bike.MainActivity;
import com.cn.peltenor.module.common.WebViewActivity;
import com.cn.peltenor.module.message.bean.Activity;
import com.cn.peltenor.utils.UserUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Notice bar, one popup ad per start, the paged message list, and taps opening the page (phone 13900000308). */
@RunWith(RobolectricTestRunner.class)
public class PromotionsTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @Before
    public void locationGranted() {
        // Location is granted up front so the map screen starts without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test
    public void noticePopupAndMessagesOpenTheirPages() {
        UserUtils.saveToken(TestServer.newUser("13900000308"));
        // First start: the last unread activity (the server's third, without a page) pops up and fills the notice bar.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the first popup ad, which arrives after the activity list loads.
        TestServer.waitFor(() -> popups() == 1);
        assertEquals("邀请好友得5元红包", text(main, R.id.tv_notice));
        // The arrow stays hidden because this activity has no page to open.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.iv_arrow).getVisibility());
        Dialog popup = ShadowDialog.getLatestDialog();
        // Tapping the ad image closes the dialog; with no page, no screen is started.
        popup.findViewById(R.id.iv_image).performClick();
        assertFalse(popup.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());

        // Next start: that one is read now; the one before it, with a page, pops up; the notice opens its page.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A running total of 2: one ad from the first start and one from this start.
        TestServer.waitFor(() -> popups() == 2);
        assertEquals("每日签到领红包", text(main, R.id.tv_notice));
        // This activity has a page, so the arrow shows and tapping the notice opens it.
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_arrow).getVisibility());
        main.findViewById(R.id.layout_notice).performClick();
        assertEquals("每日签到领红包", opened(shadowOf(main).getNextStartedActivity()).getActivityTitle());

        main.findViewById(R.id.btn_message).performClick();
        // The message screen is built from the intent that the message button started.
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        final RecyclerView list = (RecyclerView) messages.findViewById(R.id.recyclerView);
        // The list stays empty until the first page of messages returns.
        TestServer.waitFor(() -> list.getChildCount() > 0);
        assertEquals("新用户注册送骑行券", ((TextView) list.getChildAt(0).findViewById(R.id.tv_activity_title)).getText().toString());
        assertEquals("2024-03-01 09:00", ((TextView) list.getChildAt(0).findViewById(R.id.tv_activity_time)).getText().toString());
        // Scrolling to the end asks for page 2, which is empty: the list ends.
        TestServer.waitFor(() -> {
            // Each round scrolls further, so the adapter reaches its end and loads the next page;
            // the loop stops when the last row is the end-of-list text.
            list.scrollBy(0, 500);
            View last = list.getChildAt(list.getChildCount() - 1);
            return last instanceof TextView && "没有更多了".equals(((TextView) last).getText().toString());
        });
        // Three messages from page 1 plus the one end-of-list row; the empty page 2 adds nothing.
        assertEquals(3 + 1, list.getAdapter().getItemCount());
        list.scrollToPosition(0);
        // Running the main looper lets the scroll back to the top lay out the first row before it
        // is clicked.
        ShadowLooper.idleMainLooper();
        list.getChildAt(0).performClick();
        assertEquals("新用户注册送骑行券", opened(shadowOf(messages).getNextStartedActivity()).getActivityTitle());
    }

    @Test
    public void noPopupWhenRecreatedOrAllRead() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        TestServer.waitFor(() -> popups() == 1);
        // Recreating rebuilds the screen from the same controller, which the screen does not treat
        // as a new start.
        controller.recreate();
        final MainActivity recreated = controller.get();
        // Recreated (not a start): the next unread shows in the notice bar but does not pop up.
        TestServer.waitFor(() -> "每日签到领红包".equals(text(recreated, R.id.tv_notice)));
        // Still only the one popup from the original start.
        assertEquals(1, popups());

        // Records all three activity ids as read.
        for (String id : new String[]{"1", "2", "3"}) UserUtils.recordActivity(RuntimeEnvironment.getApplication(), id);
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.waitFor(() -> "新用户注册送骑行券".equals(text(main, R.id.tv_notice)));
        // With nothing unread there is no new popup, and the bar shows the first activity.
        assertEquals(1, popups());
    }

    /**
     * Counts only PopupAdDialog instances among all dialogs shown, so other dialogs do not change
     * the total.
     */
    private static int popups() {
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof PopupAdDialog) n++;
        return n;
    }

    /**
     * Asserts that the intent targets the web page screen, then returns the Activity bean it
     * carries under "activity".
     */
    private static Activity opened(Intent intent) {
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getParcelableExtra("activity");
    }

    /**
     * The parameter is spelled out as android.app.Activity because the bean class Activity is
     * imported under that short name.
     */
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
