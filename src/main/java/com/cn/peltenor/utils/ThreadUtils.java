/*
 * Runs tasks either on a new plain thread or, through one shared Handler, on its looper thread.
 */
package com.cn.peltenor.utils;

import android.os.Handler;

/**
 * 文件描述：线程工具类
 */
public class ThreadUtils {

    /**
     * The no-argument Handler binds to the Looper of whichever thread first loads this class.
     */
    private static Handler handler = new Handler();
    //创建子线程
    public static void runInThread(Runnable runnable){
        new Thread(runnable).start();
    }

    //通过Handler投递到其所在线程（主线程）执行
    public static void runOnUiThread(Runnable runnable){
        handler.post(runnable);
    }
}
