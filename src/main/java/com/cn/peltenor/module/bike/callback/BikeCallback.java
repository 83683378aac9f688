/*
 * Callback with a completion signal and an error path that carries a message string.
 */
package com.cn.peltenor.module.bike.callback;

public interface BikeCallback {
    void onComplete();

    void onError(String error);
}
