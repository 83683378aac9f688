package com.cn.peltenor.common;

import android.support.v4.content.FileProvider;

import com.cn.peltenor.ShadowPayTask;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Robolectric runs the tests on this subclass of the real application: static state that one test
 * leaves behind (screens still subscribed on EventBus, ButterKnife's click debounce switched off by a
 * click whose re-enable task was dropped, a paid answer of the billing stand-in, the file provider's folders of that test's files) is cleared after each test.
 */
public class TestMyApp extends MyApp implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        ShadowPayTask.paid = false;
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
            subscribers.setAccessible(true);
            for (Object subscriber : new ArrayList<>(((Map<?, ?>) subscribers.get(EventBus.getDefault())).keySet())) {
                EventBus.getDefault().unregister(subscriber);
            }
            Field paths = FileProvider.class.getDeclaredField("sCache");
            paths.setAccessible(true);
            ((Map<?, ?>) paths.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
