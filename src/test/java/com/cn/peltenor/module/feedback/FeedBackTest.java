/*
 * Drives FeedBackActivity against the test server. The first test fills in every item and submits:
 * a type chosen by its label, the bike code, text, and a photo picked through ChooseImageDialog.
 * It then reads the stored report back and checks its fields and that the photo URL serves JPEG
 * bytes. The second test submits with items missing one at a time and checks each refusal toast
 * and that the server keeps no report. clickType finds a type row by its text, and lastReport
 * reads the server's report list through reflection.
 */
package com.cn.peltenor.module.feedback;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.cn.peltenor.R;
import com.cn.peltenor.TestServer;
import com.cn.peltenor.module.user.ChooseImageDialog;
import com.cn.peltenor.utils.UserUtils;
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

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.List;

import bikeserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * A fault report with type, typed bike code, a picked photo and text is sent and the screen closes;
 * each missing item is refused. Bike 100000012 is this test's (a fault report would mark it faulty; the
 * report here names the bell, which is no fault, so CreditTest can still ride it).
 */
@RunWith(RobolectricTestRunner.class)
public class FeedBackTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    /** ButterKnife drops clicks until a runnable it posts has run; one an earlier test left queued went with that test's looper. */
    @Test
    public void reportWithPhotoIsSentAndCloses() throws Exception {
        String phone = "13900000401";
        UserUtils.saveToken(TestServer.newUser(phone));
        // Storage and camera permissions are granted on the application before the screen opens,
        // since the photo path needs them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        final FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        final RecyclerView types = (RecyclerView) activity.findViewById(R.id.recyclerView);
        // The fault types come from the server, so rows appear only after the wait.
        TestServer.waitFor(() -> types.getChildCount() > 0);
        clickType(types, "车铃损坏");
        ((EditText) activity.findViewById(R.id.tv_bike_code)).setText("100000012");
        ((EditText) activity.findViewById(R.id.et_extra_info)).setText("车铃按不响");
        // Five characters typed leave 195, so the counter counts down from 200.
        assertEquals("还可输入195字", ((TextView) activity.findViewById(R.id.tv_text_num)).getText().toString());

        activity.findViewById(R.id.iv_image).performClick();
        // Idling commits the dialog fragment tagged "chooseImage", so it can be found.
        ShadowLooper.idleMainLooper();
        ChooseImageDialog dialog = (ChooseImageDialog) activity.getSupportFragmentManager().findFragmentByTag("chooseImage");
        dialog.getView().findViewById(R.id.item_choose_image).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The pick started for a result is answered with RESULT_OK and the file URI of a red JPEG
        // that TestServer.picture makes.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(TestServer.picture(".jpg", Color.RED))));

        // Idling runs posted work, including the post that lets ButterKnife accept the next click.
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.btn_submit).performClick();
        // The screen finishes only after a successful send, so finishing is the signal to read the
        // stored report.
        TestServer.waitFor(activity::isFinishing);
        assertEquals("反馈成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        JsonObject report = lastReport(phone);
        assertEquals("100000012", report.get("bikeCode").getAsString());
        // The type id is stored as the string the server gave the chosen label.
        assertEquals("24", report.get("feedbackTypeId").getAsString());
        assertEquals("车铃按不响", report.get("feedbackContent").getAsString());
        try (InputStream in = new URL(report.get("photo").getAsString()).openStream()) {
            // 0xFF 0xD8 is the JPEG start-of-image marker, showing that the uploaded photo is
            // served back as a JPEG.
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
    }

    @Test
    public void missingItemsAreRefused() {
        // With no token saved, a submit with only a bike code is refused at the type check.
        UserUtils.saveToken(null);
        FeedBackActivity noTypes = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ((EditText) noTypes.findViewById(R.id.tv_bike_code)).setText("100000012");
        noTypes.findViewById(R.id.btn_submit).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请选择故障类型", ShadowToast.getTextOfLatestToast());

        UserUtils.saveToken(TestServer.newUser("13900000402"));
        final FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        final RecyclerView types = (RecyclerView) activity.findViewById(R.id.recyclerView);
        TestServer.waitFor(() -> types.getChildCount() > 0);
        // With the types loaded but no code, the refusal is for the bike code; after a code is
        // typed, it is for the photo.
        activity.findViewById(R.id.btn_submit).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请输入车辆编号", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.tv_bike_code)).setText("100000012");
        activity.findViewById(R.id.btn_submit).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请拍摄故障照片", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // No refused submit may reach the server, so this user's report count stays 0.
        assertEquals(0, TestServer.server().store().userInfo("13900000402").get("feedbacks").getAsInt());
    }

    private static void clickType(RecyclerView types, String name) {
        // Only child views the list has laid out are searched; a label not among them throws.
        for (int i = 0; i < types.getChildCount(); i++) {
            if (name.equals(((TextView) types.getChildAt(i).findViewById(R.id.tv_feedback_type)).getText().toString())) {
                types.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no type " + name);
    }

    /** The server keeps reports in a package-private list (userInfo gives only their count). */
    @SuppressWarnings("unchecked")
    private static JsonObject lastReport(String phone) throws Exception {
        // feedbacks is read by reflection from the Store that the running server exposes.
        Field field = Store.class.getDeclaredField("feedbacks");
        field.setAccessible(true);
        JsonObject last = null;
        for (JsonObject f : (List<JsonObject>) field.get(TestServer.server().store())) {
            // Each match overwrites the last one, so the result is the newest report for the
            // phone, or null if there is none.
            if (phone.equals(f.get("phone").getAsString())) last = f;
        }
        return last;
    }
}
