/*
 * Callback that receives a walking route result from the map search service, plus a separate
 * completion signal.
 */
package com.cn.peltenor.module.bike.callback;

import com.amap.api.services.route.WalkRouteResult;

public interface WalkRouteCallback {
    void onRouteResult(WalkRouteResult walkRouteResult);

    void onComplete();
}
