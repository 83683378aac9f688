/*
 * Builds the FileProvider authority by appending ".fileProvider" to the app's package name.
 */
package com.dorlaria.provider;

import android.content.Context;

public class FileProviderUtils {

    public static String getFileProviderAuthority(Context context) {
        return context.getPackageName() + ".fileProvider";
    }
}
