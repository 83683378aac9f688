/*
 * Build-wide settings: a release build with debug off, the version name and code, and the HTTP and
 * WebSocket server addresses, which JVM system properties can override.
 */
package com.cn.peltenor;

public final class AppConfig {
    public static final boolean DEBUG = false;

    public static final String BUILD_FLAVOR = "";
    public static final String BUILD_TYPE = "release";
    public static final String BUILD_CHANNEL = "";

    public static final int VERSION_CODE = 46;
    public static final String VERSION_NAME = "2.2.2";

    /**
     * System.getProperty is read once, when this class is initialized, so setting the property
     * after that point has no effect.
     */
    public static final String BASE_URL = System.getProperty("peltenor.baseUrl", "http://wechat.company.example/");
    public static final String SOCKET_URL = System.getProperty("peltenor.socketUrl", "ws://lock.company.example:7397/webSocketServer.socket");

}
