/*
 * Fetches the system configuration once per start request and then shuts the service down. start()
 * launches the service, and each onStartCommand subscribes to the repository's config stream. On
 * success the sign-in flag is saved through CityHelper and the config is posted on the default
 * EventBus before stopSelf. On error the service only stops.
 */
package com.cn.peltenor.module.common;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.cn.peltenor.module.common.repository.CommonRepositoryImpl;
import com.cn.peltenor.module.common.bean.SystemConfig;
import com.cn.peltenor.utils.CityHelper;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

public class BackgroundService extends Service {

    public static void start(Context context) {
        Intent intent = new Intent(context, BackgroundService.class);
        context.startService(intent);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service is started, not bound, so it offers no binder.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new CommonRepositoryImpl()
                .getSystemConfig()
                .subscribe(new Consumer<SystemConfig>() {
                    @Override
                    public void accept(SystemConfig systemConfig) throws Exception {
                        CityHelper.saveSignInState(systemConfig.hasSignIn());
                        EventBus.getDefault().post(systemConfig);
                        // stopSelf() without a start id ends the service even if a later start
                        // request is still waiting on its own fetch.
                        stopSelf();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        stopSelf();
                    }
                });

        return super.onStartCommand(intent, flags, startId);
    }
}
