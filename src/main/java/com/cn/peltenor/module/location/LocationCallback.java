/*
 * Receives the outcome of each location update, either a result or a failure.
 */
package com.cn.peltenor.module.location;

public interface LocationCallback {
    /**
     * 定位结果
     */
    void onLocationResult(LocationInfo locationInfo);

    /**
     * 定位失败
     */
    void onLocationFailed();
}
