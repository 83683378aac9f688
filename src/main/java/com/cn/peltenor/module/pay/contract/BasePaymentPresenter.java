/*
 * Runs the client side of WeChat and Alipay payments and routes their outcome to a shared
 * PayCallback. setPayListener must be called before the first payWithWechat or payWithAlipay,
 * because the callback is captured when the WeChat handler or Alipay task is created. onDestroy
 * releases the WeChat handler and registration and cancels an Alipay task that is still running.
 */
package com.cn.peltenor.module.pay.contract;

import android.app.Activity;
import android.os.AsyncTask;

import com.dorlaria.base.presenter.BasePresenter;
import com.dorlaria.pay.PayCallback;
import com.dorlaria.pay.alipay.AlipayTask;
import com.dorlaria.pay.wechat.WeChatManager;
import com.dorlaria.pay.wechat.WeChatRespHandler;
import com.tencent.mm.opensdk.modelpay.PayReq;

public class BasePaymentPresenter<T extends PaymentContract.PaymentView> extends BasePresenter<T> implements PaymentContract.PaymentPresenter{
    protected PayCallback payListener;
    private WeChatManager wechatPayHelper;
    private AlipayTask alipayTask;
    public  BasePaymentPresenter(T view) {
        super(view);
    }

    @Override
    public void payWithWechat(Activity context, PayReq req) {
        // WeChat setup happens once per presenter. Later calls reuse the manager and its handler,
        // so a listener set afterwards is not picked up there.
        if(wechatPayHelper==null){
            wechatPayHelper = WeChatManager.getInstance(context);
            wechatPayHelper.setHandler(new WeChatRespHandler(payListener));
            wechatPayHelper.registerApp();
        }
        // If the WeChat client is not installed, the request is dropped with no callback.
        if (wechatPayHelper.isAppInstalled()){
            wechatPayHelper.getApi().sendReq(req);
        }
    }

    @Override
    public void payWithAlipay(Activity context, String orderInfo) {
        // A new task is created on each call because an AsyncTask can be executed only once.
        alipayTask = new AlipayTask(context);
        alipayTask.setCallback(payListener);
        alipayTask.execute(orderInfo);
    }

    @Override
    public void setPayListener(PayCallback callback) {
        this.payListener = callback;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (wechatPayHelper != null) {
            wechatPayHelper.clearHandler();
            wechatPayHelper.unregisterApp();
        }

        // Only a task that is still running is cancelled; a finished task is left alone.
        if (alipayTask != null && alipayTask.getStatus() == AsyncTask.Status.RUNNING) {
            alipayTask.cancel(true);
        }
    }
}
