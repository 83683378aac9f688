package com.cn.peltenor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.shadows.ShadowLooper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import bikeserver.BikeServer;

/** Starts one backend replacement per JVM on free loopback ports and points the app's settings at it. */
public class TestServer {
    private static BikeServer server;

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
        call("POST", "pay/notify?trade_status=TRADE_SUCCESS&out_trade_no=" + m.group(1), "");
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
