/*
 * Changes the avatar and the nickname through UserProfileActivity and checks the result on the
 * server. The gallery pick and the crop request are both answered by hand, and the crop output is
 * a JPEG written by the test, so the upload can be compared byte for byte. The nickname goes
 * through ModifyTextActivity, whose result is passed back to the profile. The second test opens
 * ModifyTextActivity directly with the extras the profile sends and checks both refusal rules.
 * login here is package-visible and is also used by UserCenterTest and UserLevelTest.
 */
package com.cn.peltenor.module.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.cn.peltenor.R;
import com.cn.peltenor.TestServer;
import com.cn.peltenor.module.ModifyTextActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;


import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile takes a picked and cropped avatar (uploaded, then set on the server) and a new nickname; an empty one is refused. */
@RunWith(RobolectricTestRunner.class)
public class UserProfileTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    /** ButterKnife drops clicks until a runnable it posts has run; one an earlier test left queued went with that test's looper. */
    @Test
    public void avatarAndNicknameAreChanged() throws Exception {
        String phone = "13900000403";
        login(phone);
        // All three permissions are granted up front, so opening the image chooser shows no
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        UserProfileActivity activity = Robolectric.buildActivity(UserProfileActivity.class).setup().get();
        assertEquals("骑友0403", ((TextView) activity.findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals(phone, ((TextView) activity.findViewById(R.id.tv_phone)).getText().toString());

        activity.findViewById(R.id.layout_headImage).performClick();
        ShadowLooper.idleMainLooper();
        // The chooser is a fragment found by its tag; the click has to be idled first so the
        // fragment is added.
        ChooseImageDialog dialog = (ChooseImageDialog) activity.getSupportFragmentManager().findFragmentByTag("chooseImage");
        dialog.getView().findViewById(R.id.item_choose_image).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A blue picture is picked; answering the pick leads the activity to start the crop
        // request, which the test reads next.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(TestServer.picture(".jpg", Color.BLUE))));
        // the system crop page writes the cropped picture where the app asked
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The app names the crop output file in EXTRA_OUTPUT, and the test writes its own JPEG
        // there.
        File cropped = new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        byte[] jpeg = jpeg();
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            out.write(jpeg);
        }
        // The looper is idled before the crop result is delivered, so work posted after the pick
        // has run.
        ShadowLooper.idleMainLooper();
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        TestServer.waitFor(() -> "图片修改成功".equals(ShadowToast.getTextOfLatestToast()));
        String url = TestServer.server().store().userInfo(phone).get("profileImage").getAsString();
        // The server must hold exactly the bytes written as the crop output, not the picked blue
        // picture.
        assertArrayEquals(jpeg, read(url));

        activity.findViewById(R.id.layout_nickname).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
        // Built from the intent the profile started, so the editor is prefilled with the current
        // nickname.
        ModifyTextActivity modify = Robolectric.buildActivity(ModifyTextActivity.class, edit.intent).setup().get();
        assertEquals("骑友0403", ((EditText) modify.findViewById(R.id.editText)).getText().toString());
        ((EditText) modify.findViewById(R.id.editText)).setText("晨风骑手");
        modify.findViewById(R.id.titleBar_right).performClick();
        // The editor finishes only after the save, so the test waits for that before checking the
        // toast and the server.
        TestServer.waitFor(modify::isFinishing);
        assertEquals("修改昵称成功", ShadowToast.getTextOfLatestToast());
        assertEquals("晨风骑手", TestServer.server().store().userInfo(phone).get("nickname").getAsString());
        // Passing the editor's result back makes the profile update its nickname label.
        shadowOf(activity).receiveResult(edit.intent, shadowOf(modify).getResultCode(), shadowOf(modify).getResultIntent());
        assertEquals("晨风骑手", ((TextView) activity.findViewById(R.id.tv_nickname)).getText().toString());
    }

    @Test
    public void emptyOrLongNicknameIsRefused() {
        String phone = "13900000413";
        login(phone);
        // These two extras stand in for what the profile sends, so the editor can be tested
        // without the profile.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyTextActivity.class)
                .putExtra("text", "骑友0413").putExtra("requestCode", UserProfileActivity.REQUEST_NICKNAME);
        ModifyTextActivity modify = Robolectric.buildActivity(ModifyTextActivity.class, intent).setup().get();
        EditText text = (EditText) modify.findViewById(R.id.editText);
        // A nickname of spaces only is treated as empty and refused.
        text.setText("   ");
        modify.findViewById(R.id.titleBar_right).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        // Sixteen characters against a limit of 15, so the counter reads 16/15 and saving is
        // refused.
        text.setText("一二三四五六七八九十一二三四五六");
        assertEquals("16/15", ((TextView) modify.findViewById(R.id.text)).getText().toString());
        modify.findViewById(R.id.titleBar_right).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("字数超过上限", ShadowToast.getTextOfLatestToast());
        assertFalse(modify.isFinishing());
        // After both refusals the server still holds the original nickname.
        assertEquals("骑友0413", TestServer.server().store().userInfo(phone).get("nickname").getAsString());
    }

    /** Logs in as the app does after the SMS code: token, then the profile it fetches. */
    static void login(String phone) {
        // TestServer.newUser creates the user and returns its token, which TestServer.login then
        // uses.
        TestServer.login(TestServer.newUser(phone));
    }

    /**
     * Encodes a 40 by 40 solid blue bitmap as a JPEG at quality 90; the assertion fails the test
     * if encoding fails.
     */
    private static byte[] jpeg() {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        assertTrue(bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out));
        return out.toByteArray();
    }

    /**
     * Reads the URL to the end in 4096-byte chunks; the loop stops when read returns -1 at end of
     * stream.
     */
    private static byte[] read(String url) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new URL(url).openStream()) {
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        }
        return out.toByteArray();
    }
}
