package com.cn.peltenor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.cn.peltenor.module.user.bean.User;
import com.cn.peltenor.utils.SpUtils;
import com.cn.peltenor.utils.UserUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import bikeserver.BikeServer;

import static org.robolectric.Shadows.shadowOf;

/** Starts one backend replacement per JVM on free loopback ports and points the app's settings at it. */
public class TestServer {
    private static BikeServer server;
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    public static synchronized void start() {
        if (server != null) return;
        try {
            BikeServer s = new BikeServer(0, 0);
            s.start();
            server = s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("peltenor.baseUrl", "http://127.0.0.1:" + server.getHttpPort() + "/");
        System.setProperty("peltenor.socketUrl", "ws://127.0.0.1:" + server.getWsPort() + "/webSocketServer.socket");
    }

    public static BikeServer server() {
        start();
        return server;
    }

    /** Text of the last SMS the server sent to the phone ("" when none). */
    public static String lastSms(String phone) {
        return call("GET", "sms?phone=" + enc(phone));
    }

    /** Closes the bike's lock: the server ends and charges the ride and pushes closesuccess. */
    public static void closeLock(String bikeCode) {
        call("POST", "lock/close?bikeCode=" + enc(bikeCode));
    }

    /** Posts one apiv2 action as the user of the token (null: no user) and returns the whole envelope. */
    public static JsonObject api(String token, String json) {
        JsonObject body = JsonParser.parseString(json).getAsJsonObject();
        if (token != null) body.addProperty("token", token);
        return JsonParser.parseString(call("POST", "apiv2.action", body.toString())).getAsJsonObject();
    }

    /** Registers (or logs in) the phone with the code the server texted, and returns the user's token. */
    public static String newUser(String phone) {
        api(null, "{\"action\":\"user.info.verificationCode\",\"phone\":\"" + phone + "\"}");
        Matcher m = Pattern.compile("\\d{6}").matcher(lastSms(phone));
        if (!m.find()) throw new IllegalStateException("no code sent");
        return api(null, "{\"action\":\"user.info.register\",\"phone\":\"" + phone + "\",\"code\":\"" + m.group() + "\"}")
                .getAsJsonObject("data").get("token").getAsString();
    }

    /** Sends the payment service's paid notice for an Alipay order string. */
    public static void paid(String aliSigned) {
        Matcher m = Pattern.compile("out_trade_no=([^&]+)").matcher(aliSigned);
        if (!m.find()) throw new IllegalStateException("no order number");
        if (!"success".equals(call("POST", "pay/notify?trade_status=TRADE_SUCCESS&out_trade_no=" + m.group(1), ""))) throw new IllegalStateException("notice refused");
    }

    /** Posts an Alipay order (a trade.pay.ali action) as the user of the token and sends its paid notice. */
    public static void paid(String token, String order) {
        paid(api(token, order).getAsJsonObject("data").get("aliSigned").getAsString());
    }

    /** Logs the app in as it does after the SMS code: the token, then the profile it fetches. */
    public static void login(String token) {
        UserUtils.saveToken(token);
        UserUtils.saveUser(new Gson().fromJson(api(token, "{\"action\":\"user.info.personal.center\"}").getAsJsonObject("data").get("user"), User.class));
    }

    /** Logs the older screens in as the phone's user: login flag, token and the server's jump flag; returns the token. */
    public static String oldLogin(String phone, String token) {
        Context app = RuntimeEnvironment.getApplication();
        SpUtils.putBoolean(app, "islogin", true);
        SpUtils.putString(app, "token", token);
        SpUtils.putString(app, "jumpflag", server().store().userInfo(phone).get("userJumpflag").getAsString());
        return token;
    }

    /** A small one-colour picture in a temp file: PNG for the suffix ".png", else JPEG. */
    public static File picture(String suffix, int color) throws IOException {
        File file = File.createTempFile("picture", suffix);
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(".png".equals(suffix) ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out)) throw new IOException("not written");
        }
        return file;
    }

    /** Builds and sets up a screen that closeScreens() destroys. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * Closed screens leave the event bus, so a later test's payment events reach only its own screens;
     * idling first runs ButterKnife's click re-enable, which the next test's clicks need.
     */
    public static void closeScreens() {
        ShadowLooper.idleMainLooper();
        for (ActivityController<?> controller : opened) controller.pause().stop().destroy();
        opened.clear();
    }

    /** Clicks the activity's view and runs what the click posts. */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Waits for the activity's next start and returns its intent. */
    public static Intent nextStarted(Activity activity) {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Waits until the older screens' requests have answered and runs their callbacks. */
    public static void settle() {
        waitFor(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String call(String method, String path) {
        return call(method, path, null);
    }

    private static String call(String method, String path, String body) {
        start();
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getHttpPort() + "/" + path).openConnection();
            c.setRequestMethod(method);
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                c.getOutputStream().write(body.getBytes("UTF-8"));
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] b = new byte[4096];
                for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
