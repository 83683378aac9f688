/*
 * Adds a single pay operation, taking the order parameters and the chosen platform, on top of the
 * shared payment presenter contract.
 */
package com.cn.peltenor.module.pay;

import com.cn.peltenor.module.pay.bean.PayParam;
import com.cn.peltenor.module.pay.contract.PaymentContract;
import com.dorlaria.pay.PayPlatform;

/**
 * 支付接口
 */
public class PayContract {
    public interface PayPresenter extends PaymentContract.PaymentPresenter{
        void pay(PayParam payParam, PayPlatform selectPlatform);
    }
}
