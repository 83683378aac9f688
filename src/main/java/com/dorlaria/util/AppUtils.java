/*
 * Small lookups about the running app: whether it is debuggable, a process name by pid, and the
 * version name.
 */
package com.dorlaria.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 应用信息工具
 */
public class AppUtils {

    public static boolean isDebuggable(Context context) {
        // Tests the FLAG_DEBUGGABLE bit in the installed application's flags.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Scans the running processes visible to this app and returns the first name whose pid
     * matches. It returns null when none matches or the list is unavailable.
     */
    public static String getProcessNameByPid(int pid) {
        ActivityManager manager = (ActivityManager) AppContext.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Falls back to an empty string when the package lookup fails.
            return "";
        }
    }
}
