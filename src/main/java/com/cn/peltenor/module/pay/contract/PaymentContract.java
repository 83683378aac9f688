/*
 * Pairs view callbacks that receive server order data with presenter methods that launch a WeChat
 * or Alipay payment and report through a PayCallback. The presenter contract also extends
 * LifecycleDelegate.
 */
package com.cn.peltenor.module.pay.contract;

import android.app.Activity;

import com.dorlaria.base.presenter.LifecycleDelegate;
import com.dorlaria.pay.PayCallback;
import com.tencent.mm.opensdk.modelpay.PayReq;

public class PaymentContract {
    public interface PaymentView {
        void startWechatPay(PayReq req);

        void startAlipayOrder(String orderInfo);
    }
    public interface PaymentPresenter extends LifecycleDelegate {
        void payWithWechat(Activity context, PayReq req);
        void payWithAlipay(Activity context, String orderInfo);
        void setPayListener(PayCallback callback);
    }
}
