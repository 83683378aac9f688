/*
 * Base for screens that give a layout id and an initView step. onCreate sets that layout, binds
 * the annotated views with ButterKnife, registers a receiver for the action
 * "com.cn.peltenor.BaseAvtivity", and only then calls initView. Any such broadcast carrying an
 * "exit_application" extra finishes the screen, and onDestroy unregisters the receiver.
 */
package com.cn.peltenor.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;

/**
 * 文件描述：旧版页面基类，设置布局、绑定控件后调用 initView；收到退出广播时关闭页面
 */
public abstract class BaseActivity extends AppCompatActivity {

    private BroadcastReceiver exitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the presence of the extra counts; its value is not read.
            if (intent.getStringExtra("exit_application") != null) {
                finish();
            }
        }
    };

    protected abstract int getLayoutResId();

    protected abstract void initView(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        ButterKnife.bind(this);
        registerReceiver(exitReceiver, new IntentFilter("com.cn.peltenor.BaseAvtivity"));
        // Runs last, so subclasses may use the layout and the bound views here.
        initView(savedInstanceState);
    }

    //状态栏：fitsSystem 为 false 时透明状态栏，内容延伸到状态栏下
    protected void topType(boolean fitsSystem, View topView) {
        if (!fitsSystem && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (topView != null) {
            topView.setFitsSystemWindows(fitsSystem);
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate, so each instance registers once and unregisters
        // here.
        unregisterReceiver(exitReceiver);
        super.onDestroy();
    }
}
