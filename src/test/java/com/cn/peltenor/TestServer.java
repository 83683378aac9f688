package com.cn.peltenor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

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

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String call(String method, String path) {
        start();
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getHttpPort() + "/" + path).openConnection();
            c.setRequestMethod(method);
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
