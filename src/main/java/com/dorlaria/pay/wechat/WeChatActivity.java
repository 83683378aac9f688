/*
 * WeChat launches this activity to deliver results. It takes the shared IWXAPI and handler from
 * the WeChatManager singleton, hands the launching intent to handleIntent with itself as the
 * callback, and forwards onReq and onResp to that handler. It finishes immediately if handleIntent
 * rejects the intent, and after any response.
 */
package com.dorlaria.pay.wechat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 接收微信回调，并转交给 {@link WeChatManager} 中注册的处理器
 */
public class WeChatActivity extends AppCompatActivity implements IWXAPIEventHandler {

    private IWXAPI api;
    private IWXAPIEventHandler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WeChatManager weChatManager = WeChatManager.getInstance(this);
        api = weChatManager.getApi();
        // The handler is read once, at creation. A later setHandler or clearHandler does not
        // affect this instance, and a null handler means every event is dropped.
        handler = weChatManager.getHandler();
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that getIntent returns the newest WeChat delivery rather
        // than the original one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }


    /**
     * Forwards a request from WeChat to the registered handler.
     */
    @Override
    public void onReq(BaseReq req) {
        if (handler != null) {
            handler.onReq(req);
        }
    }

    /**
     * Forwards a response from WeChat to the registered handler and closes this activity.
     */
    @Override
    public void onResp(BaseResp resp) {
        if (handler != null) {
            handler.onResp(resp);
        }
        // Closes the activity even when no handler is registered, so it does not stay open over
        // the app.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
