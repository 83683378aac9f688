/*
 * Drives the older profile hub's help entries against TestServer. Each screen is opened by
 * clicking its entry on MineActivity, checking the started intent and building the screen from it.
 * The feedback form is filled in, given a photo by answering the picker's request, and submitted;
 * the stored report is then read from the server's store by reflection. The guide, exception help
 * and invite screens are checked through their lists, intents, web view, clipboard and toasts. A
 * second test submits an incomplete form step by step, checking each refusal and that no report
 * was stored.
 */
package com.cn.peltenor.mine;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.peltenor.R;
import com.cn.peltenor.TestServer;
import com.cn.peltenor.mine.activity.ExceptionDealWithActivity;
import com.cn.peltenor.mine.activity.FeedbackActivity;
import com.cn.peltenor.mine.activity.GuideActivity;
import com.cn.peltenor.mine.activity.InviteActivity;
import com.cn.peltenor.mine.activity.MineActivity;
import com.cn.peltenor.myview.CheckBoxView;
import com.cn.peltenor.webview.ExceptionManagerActivity;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import bikeserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the older profile hub's second page, a report with type, bike code, text and a picked photo; the guide
 * list and a guide page; exception help; the invite page. Reports name bike 100000010 (claimed) with the bell, no fault.
 */
@RunWith(RobolectricTestRunner.class)
public class OldHelpTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
        System.setProperty("peltenor.legacyBaseUrl", System.getProperty("peltenor.baseUrl"));
    }

    @Test
    public void feedbackGuideExceptionAndInvite() throws Exception {
        String phone = "13900000605";
        // login returns the token, used later to ask the server for the invite code directly.
        String token = OldProfileTest.login(phone);
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        // The credit field matching the server's integral value shows that the profile has loaded
        // before the pages are used.
        TestServer.waitFor(() -> user(phone).get("integral").getAsString().equals(text(mine, R.id.mine_credit)));
        // Switches the hub to the page holding the feedback, guide and exception entries.
        mine.findViewById(R.id.mine_pager_abnormal).performClick();

        FeedbackActivity feedback = open(mine, R.id.mine_abnormal_feedback, FeedbackActivity.class);
        // The third type box; the stored report below records it as type 24.
        feedback.findViewById(R.id.mine_feedback_check_3).performClick();
        ((EditText) feedback.findViewById(R.id.mine_feedback_bike)).setText("100000010");
        ((EditText) feedback.findViewById(R.id.mine_feedback_content)).setText("车铃按不响");
        RecyclerView photos = (RecyclerView) feedback.findViewById(R.id.recycler_view);
        // Tapping the first cell of the photo list starts the picker, whose request is read next.
        tap(photos, photos.getChildAt(0));
        ShadowActivity.IntentForResult pick = shadowOf(feedback).getNextStartedActivityForResult();
        ArrayList<String> picked = new ArrayList<>();
        picked.add(TestServer.picture(".png", Color.BLUE).getPath());
        // Answers the picker's request with one PNG path under SELECTED_PHOTOS as a successful
        // pick; the counter then reads 1 of 3.
        shadowOf(feedback).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", picked));
        assertEquals("上传照片 (1/3)", text(feedback, R.id.mine_feedback_pic_num));
        feedback.findViewById(R.id.mine_feedback_submit).performClick();
        TestServer.waitFor(() -> "感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));
        // The newest report stored for this phone, checked field by field against what was
        // entered.
        JsonObject report = lastReport(phone);
        assertEquals("100000010", report.get("bikeCode").getAsString());
        assertEquals("24", report.get("feedbackTypeId").getAsString());
        assertEquals("车铃按不响", report.get("feedbackContent").getAsString());
        assertTrue(report.get("photo").getAsString().endsWith(".png"));

        GuideActivity guide = open(mine, R.id.mine_abnormal_guide, GuideActivity.class);
        ListView guides = (ListView) guide.findViewById(R.id.guide_list);
        TestServer.waitFor(() -> guides.getAdapter().getCount() == 3);
        // Position 1 is the second guide, whose page must be titled 如何还车 and load
        // guide-return.html.
        guides.performItemClick(null, 1, 1);
        ExceptionManagerActivity page = Robolectric.buildActivity(ExceptionManagerActivity.class, shadowOf(guide).getNextStartedActivity()).setup().get();
        assertEquals("如何还车", text(page, R.id.top_bar_title));
        assertEquals(System.getProperty("peltenor.baseUrl") + "html/guide-return.html",
                shadowOf((android.webkit.WebView) page.findViewById(R.id.regist_web)).getLastLoadedUrl());
        // A link tapped on the page opens that link.
        WebView web = page.findViewById(R.id.regist_web);
        String link = System.getProperty("peltenor.baseUrl") + "html/guide-unlock.html";
        // The page's client is handed a proxy request whose getUrl returns the link; every other
        // method of the proxy returns null.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> "getUrl".equals(method.getName()) ? Uri.parse(link) : null));
        assertEquals(link, shadowOf(web).getLastLoadedUrl());

        ExceptionDealWithActivity help = open(mine, R.id.mine_abnormal_abnormal, ExceptionDealWithActivity.class);
        ListView entries = (ListView) help.findViewById(R.id.exception_rec);
        TestServer.waitFor(() -> entries.getAdapter().getCount() == 3);
        // The first entry passes its title as the name extra of the screen it starts.
        entries.performItemClick(null, 0, 0);
        assertEquals("如何开锁", shadowOf(help).getNextStartedActivity().getStringExtra("name"));
        help.findViewById(R.id.call_phone).performClick();
        // The call button starts the dialer with the number filled in, rather than placing a call.
        Intent dial = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());

        mine.findViewById(R.id.mine_pager_center).performClick();
        InviteActivity invite = open(mine, R.id.mine_center_invite, InviteActivity.class);
        // Asked of the server directly, so the code on screen is checked against the server's
        // value.
        String code = TestServer.api(token, "{\"action\":\"user.msg.userInviteInfo\"}").getAsJsonObject("data").get("inviteCode").getAsString();
        assertEquals(code, text(invite, R.id.mine_number));
        // Copy puts the code on the clipboard, read back through the application's
        // ClipboardManager.
        invite.findViewById(R.id.mine_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        invite.findViewById(R.id.mine_wx).performClick();
        // Sharing to WeChat ends here in the failure toast.
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void incompleteFeedbackIsRefused() {
        String phone = "13900000606";
        OldProfileTest.login(phone);
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // The empty form is refused in a fixed order: bike number, content, type, photo; each step
        // below fills one field and expects the next refusal.
        feedback.findViewById(R.id.mine_feedback_submit).performClick();
        assertEquals("请输入自行车编号", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.mine_feedback_bike)).setText("100000010");
        feedback.findViewById(R.id.mine_feedback_submit).performClick();
        assertEquals("请选择反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.mine_feedback_content)).setText("车铃按不响");
        feedback.findViewById(R.id.mine_feedback_submit).performClick();
        assertEquals("请选择反馈类型", ShadowToast.getTextOfLatestToast());
        // one type at a time: a second box clears the first
        feedback.findViewById(R.id.mine_feedback_check_1).performClick();
        feedback.findViewById(R.id.mine_feedback_check_3).performClick();
        assertEquals(0, ((CheckBoxView) feedback.findViewById(R.id.mine_feedback_check_1)).flag);
        feedback.findViewById(R.id.mine_feedback_submit).performClick();
        assertEquals("请至少上传一张照片", ShadowToast.getTextOfLatestToast());
        // No refused submit reaches the server, so the user's report count stays at 0.
        assertEquals(0, user(phone).get("feedbacks").getAsInt());
    }

    /**
     * Clicks an entry on the hub, requires the started intent to name the expected screen, and
     * builds that screen from the intent so its extras arrive.
     */
    private static <T extends Activity> T open(MineActivity mine, int entry, Class<T> screen) {
        mine.findViewById(entry).performClick();
        Intent intent = shadowOf(mine).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void tap(View parent, View cell) {
        // The centre of the cell in the parent's coordinates, since the events go to the parent.
        float x = cell.getLeft() + cell.getWidth() / 2f, y = cell.getTop() + cell.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        parent.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down, a short press; idling the looper then runs any
        // click the touch handling posted.
        parent.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    private static JsonObject user(String phone) {
        // Reads the user's record from the server's store in this process, without a request.
        return TestServer.server().store().userInfo(phone);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The server keeps reports in a package-private list (userInfo gives only their count). */
    @SuppressWarnings("unchecked")
    private static JsonObject lastReport(String phone) throws Exception {
        Field field = Store.class.getDeclaredField("feedbacks");
        field.setAccessible(true);
        JsonObject last = null;
        for (JsonObject f : (List<JsonObject>) field.get(TestServer.server().store())) {
            if (phone.equals(f.get("phone").getAsString())) last = f;
        }
        return last;
    }
}
