/*
 * A lazily created singleton that owns the IWXAPI. On the first getInstance, it reads the app id
 * from the Application if that implements WeChatAppIdProvider. It then creates the API with the
 * application context and registers the app only when WeChat is installed. It also holds one
 * IWXAPIEventHandler, which WeChatActivity reads when it is created. Call setHandler before
 * starting a WeChat payment, and clearHandler when done.
 */
package com.dorlaria.pay.wechat;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatManager {

    /**
     * Stays empty when the Application does not implement WeChatAppIdProvider; the API is still
     * created with the empty id, and only an error log marks it.
     */
    private String appId = "";

    private static final String TAG = "WeChatManager";

    private static WeChatManager instance;

    private IWXAPI api;//IWXAPI 是第三方app和微信通信的openapi接口
    private IWXAPIEventHandler handler;

    /**
     * Uses the application context rather than the passed context, so the long-lived singleton
     * keeps no reference to an activity.
     */
    private WeChatManager(Context context) {
        if (context.getApplicationContext() instanceof WeChatAppIdProvider) {
            appId = ((WeChatAppIdProvider) context.getApplicationContext()).getAppId();
        }
        if (TextUtils.isEmpty(appId)) {
            Log.e(TAG, "weChat appId is null ,please implement WeChatAppId in your application");
        }

        //通过appId收取注册到微信
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId);
        // When WeChat is not installed at creation, no registration happens here; registerApp can
        // be called later to register with the same id.
        if (api.isWXAppInstalled()) {
            api.registerApp(appId);
        }
    }

    public static WeChatManager getInstance(Context context) {
        // This is double-checked locking. Only the first caller's context is used. Later calls
        // ignore their argument and return the same instance.
        if (instance == null) {
            synchronized (WeChatManager.class) {
                if (instance == null) {
                    instance = new WeChatManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Only one handler is stored. Setting a new one replaces the previous handler for any
     * WeChatActivity created afterwards.
     */
    public void setHandler(IWXAPIEventHandler handler) {
        this.handler = handler;
    }

    public void clearHandler() {
        this.handler = null;
    }

    public IWXAPIEventHandler getHandler() {
        return handler;
    }

    public boolean isAppInstalled() {
        return api.isWXAppInstalled();
    }

    public void registerApp() {
        api.registerApp(appId);

    }

    public void unregisterApp() {
        api.unregisterApp();
    }

    public IWXAPI getApi() {
        return api;
    }


    /**
     * 打印微信返回的响应，{@link SendMessageToWX.Resp} 时按错误码输出说明
     */
    private void logResponse(BaseResp resp) {
        // Serializes the response into a Bundle only so that its fields can be logged together
        // with the response class and type.
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        Log.e("WeChatActivity", "onResp:" + bundle.toString()
                + resp.getClass() + "," + resp.getType());
        // Per-code messages are logged only for SendMessageToWX.Resp. Other response types produce
        // just the bundle line above.
        if (resp instanceof SendMessageToWX.Resp) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_SENT_FAILED:
                    Log.e(TAG, "发送失败");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    Log.e(TAG, "用户取消");
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    Log.e(TAG, "认证被否决");
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    Log.e(TAG, "一般错误");
                    break;
                case BaseResp.ErrCode.ERR_UNSUPPORT:
                    Log.e(TAG, "不支持错误");
                    break;
                case BaseResp.ErrCode.ERR_BAN:
                    Log.e(TAG, "被屏蔽所有操作，可能由于签名不正确或无权限");
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    Log.e(TAG, "正确返回");
                    break;
                default:
                    Log.e(TAG, "onResp返回");
                    break;
            }
        }
    }
}
