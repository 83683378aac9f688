/*
 * Walks student-card verification across four screens: user center, identify form, school picker
 * and success page. Each screen is built from the intent the previous one started, and results go
 * back by hand through receiveResult. Photos come from two helpers: choosePhoto answers a gallery
 * pick with a generated picture, and takePhoto writes a picture to the URI the app handed the
 * camera, or cancels. After submitting, the test reads the stored server user by reflection to
 * check that both uploads are JPEGs and that the card photo is the green one, then resolves the
 * pending review and reopens the user center. The second test follows the refusal toasts in the
 * order the form checks its fields.
 */
package com.cn.peltenor.module.student;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.cn.peltenor.R;
import com.cn.peltenor.TestServer;
import com.cn.peltenor.module.student.bean.School;
import com.cn.peltenor.module.user.ChooseImageDialog;
import com.cn.peltenor.module.user.UserCenterActivity;
import com.google.gson.Gson;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;

import javax.imageio.ImageIO;

import bikeserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the user center a verified user picks a school, types the card number, picks two photos and submits; the status follows the review. */
@RunWith(RobolectricTestRunner.class)
public class StudentIdentifyTest {

    @BeforeClass
    public static void server() {
        // Both tests call the server through login and the activities, so it is started once
        // before them.
        TestServer.start();
    }

    /** ButterKnife drops clicks until a runnable it posts has run; one an earlier test left queued went with that test's looper. */
    @Test
    public void studentCardIsSubmittedAndApproved() throws Exception {
        String phone = "13900000406";
        login(phone);
        UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        final TextView state = (TextView) center.findViewById(R.id.tv_studentIdentify_state);
        // The status text is filled in from a server reply, so the test waits for it to be
        // non-empty before comparing.
        TestServer.waitFor(() -> state.getText().length() > 0);
        assertEquals("未认证", state.getText().toString());
        center.findViewById(R.id.layout_studentIdentify).performClick();
        // Building from the started intent gives the activity the same extras the user center's
        // click put into it.
        StudentIdentifyActivity activity = Robolectric.buildActivity(StudentIdentifyActivity.class,
                shadowOf(center).getNextStartedActivity()).setup().get();
        // The name shown is the real name certified in login.
        assertEquals("王小雨", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());

        activity.findViewById(R.id.layout_school).performClick();
        ShadowActivity.IntentForResult pickSchool = shadowOf(activity).getNextStartedActivityForResult();
        SchoolActivity schools = Robolectric.buildActivity(SchoolActivity.class, pickSchool.intent).setup().get();
        final RecyclerView list = (RecyclerView) schools.findViewById(R.id.recyclerView);
        // The test reads the row at index 1, so it waits for more than one child before doing so.
        TestServer.waitFor(() -> list.getChildCount() > 1);
        assertEquals("浙江工业大学", ((TextView) list.getChildAt(1).findViewById(R.id.tv_school_name)).getText().toString());
        // A row click sets a result and finishes the picker; the next lines copy that result code
        // and intent into the form as the system would.
        list.getChildAt(1).performClick();
        assertTrue(schools.isFinishing());
        shadowOf(activity).receiveResult(pickSchool.intent, shadowOf(schools).getResultCode(), shadowOf(schools).getResultIntent());
        assertEquals("浙江工业大学", ((TextView) activity.findViewById(R.id.tv_schoolName)).getText().toString());
        ((EditText) activity.findViewById(R.id.et_studentId)).setText("201903150021");
        // Each tag is the fragment tag the helper uses to find the ChooseImageDialog that belongs
        // to that image view.
        choosePhoto(activity, R.id.iv_frontImg, "schoolheadimg", Color.GREEN);
        takePhoto(activity, R.id.iv_handImg, "schoolheadimghand", Color.YELLOW);
        // Opening the camera and backing out keeps the chosen photo.
        takePhoto(activity, R.id.iv_frontImg, "schoolheadimg", null);

        activity.findViewById(R.id.btn_submit).performClick();
        // A dialog without a dialog_title view does not end the wait, so the test stops only at
        // the dialog that carries a title.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title) != null);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("提交成功", ((TextView) done.findViewById(R.id.dialog_title)).getText().toString());
        // Each stored URL must serve a file that starts with bytes 0xFF then 0xD8, which is the
        // JPEG start-of-image marker.
        for (String key : new String[]{"cardPhoto", "handCardPhoto"}) {
            try (InputStream in = new URL(userField(phone, key)).openStream()) {
                assertEquals(0xFF, in.read());
                assertEquals(0xD8, in.read());
            }
        }
        // The card photo sent is the green one picked, not the file the camera never wrote.
        BufferedImage card = ImageIO.read(new URL(userField(phone, "cardPhoto")));
        // The pixel at the centre is sampled; getRGB returns packed ARGB, so rgb >> 8 & 0xFF is
        // green and rgb >> 16 & 0xFF is red.
        int rgb = card.getRGB(card.getWidth() / 2, card.getHeight() / 2);
        // Color.GREEN has green 0xFF and red 0x00, so it passes even after JPEG loss shifts it a
        // little; a yellow picture has red near 0xFF and fails. The hex pixel is the failure
        // message.
        assertTrue(Integer.toHexString(rgb), (rgb >> 8 & 0xFF) > 0xF0 && (rgb >> 16 & 0xFF) < 0x10);
        // After submission the server holds status 1; the refusal test asserts 0 for an untouched
        // user.
        assertEquals(1, TestServer.server().store().userInfo(phone).get("studentStatus").getAsInt());
        done.findViewById(R.id.btn_confirm_single).performClick();
        assertTrue(activity.isFinishing());

        // The review is resolved on the server, and a fresh user center is built because the old
        // one already shows the earlier status.
        TestServer.server().store().finishPending();
        center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        final TextView approved = (TextView) center.findViewById(R.id.tv_studentIdentify_state);
        TestServer.waitFor(() -> "认证成功".equals(approved.getText().toString()));
        center.findViewById(R.id.layout_studentIdentify).performClick();
        // The success screen is built from the intent the center starts once the status reads as
        // approved.
        StudentIdentifySuccessActivity success = Robolectric.buildActivity(StudentIdentifySuccessActivity.class,
                shadowOf(center).getNextStartedActivity()).setup().get();
        assertEquals("浙江工业大学", ((TextView) success.findViewById(R.id.tv_schoolName)).getText().toString());
        assertEquals("201903150021", ((TextView) success.findViewById(R.id.tv_studentId)).getText().toString());
    }

    @Test
    public void missingItemIsRefused() throws Exception {
        login("13900000416");
        // The form is opened directly with a Student parsed from JSON with status 0, skipping the
        // user center.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudentIdentifyActivity.class)
                .putExtra("student", new Gson().fromJson("{\"studentStatus\":0,\"privilege1\":\"a\",\"privilege2\":\"b\"}",
                        com.cn.peltenor.module.user.bean.Student.class));
        StudentIdentifyActivity activity = Robolectric.buildActivity(StudentIdentifyActivity.class, intent).setup().get();
        // The checks come in this order: student ID, school, card photo, then hand-held photo;
        // each step supplies one item and expects the next refusal.
        submitRefused(activity, "请输入学号");
        ((EditText) activity.findViewById(R.id.et_studentId)).setText("201903150021");
        submitRefused(activity, "请选择学校");
        Intent school = new Intent().putExtra("school", new Gson().fromJson("{\"schoolId\":1,\"schoolName\":\"浙江大学\"}", School.class));
        // The row click records the picker intent, and receiveResult pairs the hand-made school
        // result with that intent.
        activity.findViewById(R.id.layout_school).performClick();
        ShadowLooper.idleMainLooper();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, school);
        submitRefused(activity, "请上传学生证件照");
        choosePhoto(activity, R.id.iv_frontImg, "schoolheadimg", Color.GREEN);
        submitRefused(activity, "请上传手持学生证件照");
        // No refused submit reached the server, so the stored status is still 0.
        assertEquals(0, TestServer.server().store().userInfo("13900000416").get("studentStatus").getAsInt());
    }

    /**
     * Asserts the latest toast and that the form stayed open; it idles first so the toast posted
     * by the click has been shown.
     */
    private static void submitRefused(StudentIdentifyActivity activity, String toast) {
        activity.findViewById(R.id.btn_submit).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    /** A user with deposit and real name (jump flag 4), logged in as the app does. */
    private static void login(String phone) {
        String token = TestServer.newUser(phone);
        TestServer.paid(token, "{\"action\":\"trade.pay.ali\",\"rechargeFlag\":0}");
        TestServer.api(token, "{\"action\":\"user.info.certification\",\"personcard\":\"11010519491231002X\",\"realname\":\"王小雨\"}");
        TestServer.login(token);
    }

    /**
     * Storage permissions are granted first so the click opens the chooser and no permission
     * request is shown. The ACTION_PICK is then answered with a file Uri to a generated JPEG of
     * the given colour, and the looper is idled so the activity handles the result.
     */
    private static void choosePhoto(StudentIdentifyActivity activity, int view, String tag, int color) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(view).performClick();
        ShadowLooper.idleMainLooper();
        ChooseImageDialog dialog = (ChooseImageDialog) activity.getSupportFragmentManager().findFragmentByTag(tag);
        dialog.getView().findViewById(R.id.item_choose_image).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(TestServer.picture(".jpg", color))));
        ShadowLooper.idleMainLooper();
    }

    /** The camera writes the picture to the address it is handed (the app's file provider); a null colour backs out. */
    private static void takePhoto(StudentIdentifyActivity activity, int view, String tag, Integer color) throws Exception {
        // With CAMERA granted, the click goes straight to the chooser instead of a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.findViewById(view).performClick();
        ShadowLooper.idleMainLooper();
        ((ChooseImageDialog) activity.getSupportFragmentManager().findFragmentByTag(tag)).getView()
                .findViewById(R.id.item_take_photo).performClick();
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A picture is written only for a non-null colour; a cancel writes nothing, so any file
        // left at the camera address is still empty.
        if (color != null) {
            try (OutputStream out = activity.getContentResolver().openOutputStream((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
                Files.copy(TestServer.picture(".jpg", color).toPath(), out);
            }
        }
        // The camera result carries no data Intent either way; only the result code tells the
        // activity whether a picture was taken.
        shadowOf(activity).receiveResult(camera, color == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
    }

    /** The server keeps the card photo URLs on the user (userInfo does not list them). */
    private static String userField(String phone, String name) throws Exception {
        // Reads the private users map of the Store, keyed by phone, then the named field of that
        // user object as a String. It throws if either field is missing, and fails with a
        // NullPointerException if the phone has no user.
        Field users = Store.class.getDeclaredField("users");
        users.setAccessible(true);
        Object user = ((Map<?, ?>) users.get(TestServer.server().store())).get(phone);
        Field field = user.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (String) field.get(user);
    }
}
