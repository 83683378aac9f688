/*
 * Callback a view invokes when the user asks to retry a failed load.
 */
package com.dorlaria;

/**
 * 加载出错后的重试回调
 */
public interface ErrorCallback {
    void onRetry();
}
