/*
 * Clears the app cache when started, on the schedulers set by MainSchedulerTransformer, then shows
 * a toast and stops itself. Binding returns a binder through which a client registers a callback
 * that is told after a successful clear. The callback is dropped when the service is destroyed. A
 * client binds first to set the callback and then starts the service to run the clear.
 */
package com.cn.peltenor.module.setting;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.jiongbull.jlog.JLog;
import com.dorlaria.netlibrary.scheduler.MainSchedulerTransformer;
import com.dorlaria.util.CacheUtils;
import com.dorlaria.util.ToastUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

//清理缓存Service
public class ClearCacheService extends Service {
    private final ClearCacheBinder binder = new ClearCacheBinder();
    /**
     * Shared between the binder and the success handler; null means no client is listening, which
     * the handler checks before calling it.
     */
    public ClearCacheCallback cacheCallback;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        JLog.e(ClearCacheService.class.getSimpleName(),"onBind");
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        JLog.e(ClearCacheService.class.getSimpleName(),"onStartCommand");
        // Every start request runs a new clear; the emitter sends true once, or forwards any
        // exception to the error handler.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                try {
                    //清理缓存
                    CacheUtils.clearAllCache(ClearCacheService.this);
                    emitter.onNext(true);
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        }).compose(new MainSchedulerTransformer<Boolean>()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                ToastUtils.show("清理缓存成功");
                if (cacheCallback != null) {
                    cacheCallback.onCacheCleared();
                }
                // Stopping after the callback lets the service end once no client remains bound.
                stopSelf();
            }
        }, new Consumer<Throwable>() {
            // On failure only a toast is shown, and the service stops as on success.
            @Override
            public void accept(Throwable throwable) throws Exception {
                ToastUtils.show("清理缓存失败");
                stopSelf();
            }
        });
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        JLog.e(ClearCacheService.class.getSimpleName(),"onCreate");
    }

    @Override
    public boolean onUnbind(Intent intent) {
        JLog.e(ClearCacheService.class.getSimpleName(),"onUnbind");
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        JLog.e(ClearCacheService.class.getSimpleName(),"onDestroy");
        // Clearing the reference here drops the callback's hold on its client once the service
        // ends.
        cacheCallback=null;
        super.onDestroy();
    }

    /**
     * Declared as an inner class so its setter writes the outer service's field directly.
     */
    public class ClearCacheBinder extends Binder {
        public void setCacheCallback(ClearCacheCallback callback) {
            cacheCallback = callback;
        }
    }

    public interface ClearCacheCallback {
        void onCacheCleared();
    }

}
