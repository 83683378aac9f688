/*
 * Empties the internal and external cache directories recursively, leaving the two directories
 * themselves in place.
 */
package com.dorlaria.util;

import android.content.Context;

import java.io.File;

/**
 * 缓存清理
 */
public class CacheUtils {

    /**
     * 删除内部和外部缓存目录中的全部文件
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static void deleteContents(File dir) {
        // The external cache directory can be null when external storage is unavailable.
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Children are deleted first because File.delete fails on a directory that is not
                // empty.
                deleteContents(file);
            }
            file.delete();
        }
    }
}
