// Stand-in for the Xiaomi push SDK (not served here): registration and alias are accepted and kept; no push arrives.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    static String alias;

    public static void registerPush(Context context, String appId, String appKey) {
    }

    public static void setAlias(Context context, String alias, String category) {
        MiPushClient.alias = alias;
    }
}
