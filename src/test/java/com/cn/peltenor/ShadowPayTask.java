package com.cn.peltenor;

import com.alipay.sdk.app.PayTask;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Test code alone: the payment service answering paid. Every test runs with this shadow (robolectric.properties);
 * while a test has set paid, pay() sends the order's paid notice and answers 9000, else the stand-in answers (unpaid).
 * TestMyApp clears paid after each test.
 */
@Implements(PayTask.class)
public class ShadowPayTask {
    public static volatile boolean paid;

    @RealObject
    private PayTask real;

    @Implementation
    protected String pay(String orderInfo, boolean isShowPayLoading) {
        if (!paid) {
            return Shadow.directlyOn(real, PayTask.class, "pay", ClassParameter.from(String.class, orderInfo), ClassParameter.from(boolean.class, isShowPayLoading));
        }
        TestServer.paid(orderInfo);
        return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
    }
}
