/*
 * Lists the host lifecycle events that an activity or fragment forwards to its presentation layer,
 * plus access to the view that layer drives.
 */
package com.dorlaria.base.presenter;

import android.content.Intent;
import android.os.Bundle;

/**
 * 在集成一个表现层的时候，所有相关的生命周期都委托给它处理
 */
public interface LifecycleDelegate<T> {
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onNewIntent(Intent intent);

    void onCreate(Bundle extras);

    void onDestroy();

    T getView();
}
