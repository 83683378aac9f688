/*
 * Declares fields for an Alipay task, a WeChat manager and a payment callback, and has no methods.
 */
package com.dorlaria.pay;

import com.dorlaria.pay.alipay.AlipayTask;
import com.dorlaria.pay.wechat.WeChatManager;

public class PayManager {

    private AlipayTask alipayTask;
    private WeChatManager weChatManager;

    private PayCallback callback;

}
