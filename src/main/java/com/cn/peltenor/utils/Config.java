/*
 * Holds shared static settings, most of them writable at runtime; BaseUrl is read once from a JVM
 * system property when the class loads, with a built-in fallback.
 */
package com.cn.peltenor.utils;

/**
 * 文件描述：统一的ＵＲＬ
 */
public class Config {
      public static String BaseUrl=System.getProperty("peltenor.legacyBaseUrl", "http://portal.example/");
    public static boolean isStop = false;
    public static String balancePayMoney = "";

    public static String inviteCode="";

    public static int depositjump=0;

    public static final String LOGIN_BROADCAST = "login_broadcast";//未登录时发送此广播

    public static int YaJin=199; //默认压金199

    public static String AppNewurl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.cn.peltenor";
}
