/*
 * Robolectric tests that drive the older profile screens against a local test server started once
 * per class. Each test logs in a fresh phone number through the login helpers, which also grant
 * the storage and camera permissions. Activities are then built from the intents earlier screens
 * started, so the real navigation is followed. Screen text is compared with the server's stored
 * user record, which user reads directly. Asynchronous answers are awaited by condition rather
 * than by a fixed delay.
 */
package com.cn.peltenor.mine;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.cn.peltenor.R;
import com.cn.peltenor.TestServer;
import com.cn.peltenor.bike.BikeMapActivity;
import com.cn.peltenor.login.NameIdentifyActivity;
import com.cn.peltenor.login.PhoneConfirmActivity;
import com.cn.peltenor.mine.activity.EditActivity;
import com.cn.peltenor.mine.activity.EditNameActivity;
import com.cn.peltenor.mine.activity.MineActivity;
import com.cn.peltenor.myview.MineGuideItemView;
import com.cn.peltenor.utils.SpUtils;
import com.google.gson.JsonObject;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the older map, the profile hub shows the user; its edit screen uploads an avatar, renames the user and logs off. */
@RunWith(RobolectricTestRunner.class)
public class OldProfileTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
        // The older screens read the legacy base URL, so it is pointed at the same test server as
        // the newer code.
        System.setProperty("peltenor.legacyBaseUrl", System.getProperty("peltenor.baseUrl"));
    }

    @Test
    public void profileAvatarNicknameAndLogOff() throws Exception {
        String phone = "13900000601";
        // The returned token is needed right away to certify the user on the server.
        String token = login(phone);
        // Certifying before any screen opens means the hub and the edit screen later load the real
        // name and the verified state.
        TestServer.api(token, "{\"action\":\"user.info.certification\",\"personcard\":\"11010519491231002X\",\"realname\":\"张三\"}");
        BikeMapActivity map = Robolectric.buildActivity(BikeMapActivity.class).setup().get();
        map.findViewById(R.id.img_myself).performClick();
        // The hub is built from the intent the map's avatar button started, not from a fresh
        // intent.
        MineActivity mine = Robolectric.buildActivity(MineActivity.class, shadowOf(map).getNextStartedActivity()).setup().get();
        // The name fills in only once the hub's profile request answers, so the test waits for it.
        TestServer.waitFor(() -> "张三".equals(text(mine, R.id.mine_name)));
        // The credit line must equal the integral field of the server record.
        assertEquals(user(phone).get("integral").getAsString(), text(mine, R.id.mine_credit));

        mine.findViewById(R.id.mine_name).performClick();
        Intent open = shadowOf(mine).getNextStartedActivity();
        // With no avatar uploaded yet, the hub hands the edit screen an empty pic extra.
        assertEquals("", open.getStringExtra("pic"));
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, open).setup().get();
        // The account row filling in shows the edit screen's profile request has answered, and the
        // next two asserts rely on that.
        TestServer.waitFor(() -> phone.equals(item(edit, R.id.mine_edit_account).getValue()));
        // Both tests expect the default nickname to end with the phone's last four digits:
        // 13900000601 gives 骑友0601.
        assertEquals("骑友0601", item(edit, R.id.mine_edit_nickname).getValue());
        assertEquals("已认证", item(edit, R.id.mine_edit_confirm).getValue());

        // avatar: badge tap, album, a picked image → uploaded; the hub refetches and passes the new picture on
        edit.findViewById(R.id.mine_head_out).performClick();
        // The picture source sheet is the dialog most recently shown.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.mine_edit_pic_by_album).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        // A generated blue PNG is fed back as the picked image, and the upload starts from this
        // result.
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(TestServer.picture(".png", Color.BLUE))));
        TestServer.waitFor(() -> !user(phone).get("profileImage").getAsString().isEmpty());
        // The new image value is captured once, so the hub's later intent can be compared with it.
        String image = user(phone).get("profileImage").getAsString();
        // The hub refetches in the background, so its avatar is tapped repeatedly until the
        // started intent carries the new picture; each tap's intent is consumed by
        // getNextStartedActivity.
        TestServer.waitFor(() -> {
            mine.findViewById(R.id.mine_head_in).performClick();
            return image.equals(shadowOf(mine).getNextStartedActivity().getStringExtra("pic"));
        });

        // nickname: the editor starts from the shown one; saved → the profile reloads
        edit.findViewById(R.id.mine_edit_nickname).performClick();
        Intent rename = shadowOf(edit).getNextStartedActivity();
        EditNameActivity name = Robolectric.buildActivity(EditNameActivity.class, rename).setup().get();
        EditText field = (EditText) name.findViewById(R.id.mine_edit_name);
        // The name editor starts from the nickname the edit screen shows.
        assertEquals("骑友0601", field.getText().toString());
        field.setText("追风少年");
        name.findViewById(R.id.mine_edit_submit).performClick();
        // The name screen finishes only after the save, so waiting on isFinishing orders the next
        // server check after it.
        TestServer.waitFor(name::isFinishing);
        assertEquals("追风少年", user(phone).get("nickname").getAsString());
        // The edit screen must reload its profile after the rename and show the new nickname.
        TestServer.waitFor(() -> "追风少年".equals(item(edit, R.id.mine_edit_nickname).getValue()));

        // log off: login state gone, the older screens close; the map jump finds no login and asks the map to open login
        edit.findViewById(R.id.mine_logoff).performClick();
        // The login flag is checked straight after the click, without idling, so it is cleared
        // synchronously.
        assertFalse(SpUtils.getBoolean(RuntimeEnvironment.getApplication(), "islogin", false));
        // Running the queued main-thread work lets the older screens close.
        ShadowLooper.idleMainLooper();
        assertTrue(edit.isFinishing() && mine.isFinishing() && map.isFinishing());
        // With no login left, the map's next started screen is the phone confirmation.
        assertEquals(PhoneConfirmActivity.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyNicknameIsRefused() {
        String phone = "13900000602";
        login(phone);
        // The starting nickname is passed in the extra named pic.
        EditNameActivity name = Robolectric.buildActivity(EditNameActivity.class, new Intent().putExtra("pic", "骑友0602")).setup().get();
        ((EditText) name.findViewById(R.id.mine_edit_name)).setText("");
        name.findViewById(R.id.mine_edit_submit).performClick();
        // Waiting until OkHttp has no running calls ensures any request the submit started has
        // finished; idling the looper then delivers its callbacks.
        TestServer.waitFor(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        ShadowLooper.idleMainLooper();
        // An empty name must leave the screen open and the server nickname unchanged.
        assertFalse(name.isFinishing());
        assertEquals("骑友0602", user(phone).get("nickname").getAsString());
    }

    @Test
    public void unverifiedRowLeadsToRealName() {
        String phone = "13900000607";
        // The user is created without certification, so the confirm row must read unverified.
        String token = TestServer.newUser(phone);
        TestServer.paid(token, "{\"action\":\"trade.pay.ali\",\"rechargeMoney\":199,\"rechargeFlag\":0,\"cardId\":\"\"}");
        // This login overload reuses the token created above instead of creating a second user.
        login(phone, token);
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, new Intent().putExtra("pic", "")).setup().get();
        TestServer.waitFor(() -> "未认证".equals(item(edit, R.id.mine_edit_confirm).getValue()));
        edit.findViewById(R.id.mine_edit_confirm).performClick();
        // Tapping the unverified row opens the real-name screen.
        assertEquals(NameIdentifyActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
    }

    /** A camera photo (written to the file behind the camera's FileProvider address) becomes the avatar; the album waits for the storage permission. */
    @Test
    public void cameraPhotoAndAlbumPermission() throws Exception {
        String phone = "13900000610";
        login(phone);
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, new Intent().putExtra("pic", "")).setup().get();
        edit.findViewById(R.id.mine_head_out).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mine_edit_pic_by_photo).performClick();
        // The camera request is the next activity started for a result.
        ShadowActivity.IntentForResult shot = shadowOf(edit).getNextStartedActivityForResult();
        Uri out = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", out.getScheme());
        // The photo is written where the content URI's last segment points in the external cache;
        // REPLACE_EXISTING avoids failing when that file already exists.
        Files.copy(TestServer.picture(".jpg", Color.RED).toPath(), new File(edit.getExternalCacheDir(), out.getLastPathSegment()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        // The result intent carries no data, because the photo is read from the output file.
        shadowOf(edit).receiveResult(shot.intent, Activity.RESULT_OK, new Intent());
        TestServer.waitFor(() -> !user(phone).get("profileImage").getAsString().isEmpty());

        // Storage was granted by login, so it is denied here to test the album path.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        edit.findViewById(R.id.mine_head_out).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mine_edit_pic_by_album).performClick();
        // The album tap must start only the permission request; the null check shows no picker was
        // started alongside it.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(edit).getNextStartedActivityForResult().intent.getAction());
        assertNull(shadowOf(edit).getNextStartedActivityForResult());
    }

    /** The hub is left before its profile (with a picture) arrives. */
    @Test
    public void hubLeftBeforeItsProfileArrives() {
        String token = login("13900000611");
        // Giving the user a picture URL on the test server makes the hub's profile answer carry an
        // image.
        TestServer.api(token, "{\"action\":\"user.msg.uploadFile\",\"photo\":\"" + System.getProperty("peltenor.baseUrl") + "img/none.png\"}");
        synchronized (TestServer.server().store()) { // the server answers once the hub is gone
            ActivityController<MineActivity> hub = Robolectric.buildActivity(MineActivity.class).setup();
            hub.get().findViewById(R.id.mine_return).performClick();
            hub.pause().stop().destroy();
        }
        // After the lock is released, the held answer reaches the destroyed hub; the test has no
        // assert and passes only if that handling does not throw.
        TestServer.settle();
    }

    static String login(String phone) {
        // Creates the user on the server and logs in with its new token.
        return login(phone, TestServer.newUser(phone));
    }

    static String login(String phone, String token) {
        // Both permissions are granted up front so picture flows are not stopped by permission
        // requests; cameraPhotoAndAlbumPermission later denies one.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        return TestServer.oldLogin(phone, token);
    }

    static JsonObject user(String phone) {
        // Reads the server-side record directly, independent of what any screen shows.
        return TestServer.server().store().userInfo(phone);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Rows of the edit screen are MineGuideItemView, whose getValue returns the shown value.
     */
    private static MineGuideItemView item(Activity activity, int id) {
        return (MineGuideItemView) activity.findViewById(id);
    }
}
