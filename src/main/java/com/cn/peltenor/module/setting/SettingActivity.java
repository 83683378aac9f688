/*
 * Settings screen offering logout, cache clearing and links to web pages. onCreate binds to
 * ClearCacheService so its binder can register a callback. Confirming the clear-cache dialog then
 * starts that same service, which clears the cache and calls the callback. Logout clears the user
 * state and opens the main screen. Dialogs are created on first use and reused, and onDestroy
 * unbinds and dismisses any dialog still showing.
 */
package com.cn.peltenor.module.setting;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.peltenor.R;
import com.cn.peltenor.module.bike.MainActivity;
import com.cn.peltenor.module.common.WebViewActivity;
import com.cn.peltenor.utils.UserUtils;
import com.jiongbull.jlog.JLog;
import com.dorlaria.base.BaseActivity;
import com.dorlaria.dialog.CommonDialog;
import com.dorlaria.util.ToastUtils;

//设置页
public class SettingActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @BindView(R.id.btn_login_out)
    TextView btnLoginOut;
    private CommonDialog logoutDialog;
    private CommonDialog clearCacheDialog;
    /**
     * Registers clearCacheCallback as soon as the connection is made; if a clear finishes before
     * the connection exists, only the service's own toast appears.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            ClearCacheService.ClearCacheBinder binder = (ClearCacheService.ClearCacheBinder) service;
            JLog.e("ClearCacheService", "onServiceConnected");
            binder.setCacheCallback(clearCacheCallback);
        }
    };
    private ClearCacheService.ClearCacheCallback clearCacheCallback = new ClearCacheService.ClearCacheCallback() {
        @Override
        public void onCacheCleared() {
            ToastUtils.show("缓存已清除");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setTitle(R.string.setting);
        // BIND_AUTO_CREATE creates the service if needed, so it exists and can hold the callback
        // before any clear is started.
        bindService(new Intent(this, ClearCacheService.class), serviceConnection, BIND_AUTO_CREATE);
        // INVISIBLE rather than GONE keeps the button's space in the layout for logged-out users.
        btnLoginOut.setVisibility(UserUtils.isLogin() ? View.VISIBLE : View.INVISIBLE);
    }

    @OnClick({R.id.btn_login_out, R.id.layout_deposit_desc, R.id.layout_recharge_desc, R.id.layout_aboutUs, R.id.layout_clearCache, R.id.layout_userAgreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login_out:
                // Each dialog is built once per activity instance and shown again on later clicks.
                if (logoutDialog == null) {
                    logoutDialog = new CommonDialog.Builder(this)
                            .setMessage(R.string.login_out_message)
                            .setConfirmText(R.string.login_out)
                            .setConfirmListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    UserUtils.logout();
                                    MainActivity.start(SettingActivity.this);
                                }
                            })
                            .build();
                }
                logoutDialog.show();
                break;
            case R.id.layout_clearCache:
                if (clearCacheDialog == null) {
                    clearCacheDialog = new CommonDialog.Builder(this)
                            .setMessage("确定清理本地缓存")
                            .setConfirmText(R.string.clearCache)
                            .setConfirmListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // Starting the service this activity is bound to runs
                                    // onStartCommand on that same instance, which already holds
                                    // the callback.
                                    Intent intent = new Intent(SettingActivity.this, ClearCacheService.class);
                                    startService(intent);
                                }
                            })
                            .build();
                }
                clearCacheDialog.show();
                break;
            // Each link row opens a fixed page in WebViewActivity.
            case R.id.layout_deposit_desc:
                WebViewActivity.startWithUrl(this, "http://static.rental.example/app/deposit-agreement");
                break;
            case R.id.layout_recharge_desc:
                WebViewActivity.startWithUrl(this, "http://static.rental.example/app/recharge-agreement");
                break;
            case R.id.layout_aboutUs:
                WebViewActivity.startWithUrl(this, "http://static.rental.example/app/about");
                break;
            case R.id.layout_userAgreement:
                WebViewActivity.startWithUrl(this, "http://static.rental.example/app/agreement");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with bindService in onCreate; the service keeps the callback until it is
        // destroyed.
        unbindService(serviceConnection);
        // Dismissing any dialog still showing before the activity goes avoids leaking its window.
        if (logoutDialog != null && logoutDialog.isShowing()) {
            logoutDialog.dismiss();
        }
        if (clearCacheDialog != null && clearCacheDialog.isShowing()) {
            clearCacheDialog.dismiss();
        }
    }
}
