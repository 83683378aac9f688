// Stand-in for the Alipay billing SDK (not served here): answers unpaid (resultStatus 6001); when test code sets PayTask.paid it answers paid (9000) and posts the paid notice to the order's notify_url, as the payment service would.
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PayTask {

    /**
     * Set only by test code: true makes pay() answer paid.
     */
    public static volatile boolean paid = false;

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        if (!paid) {
            return "resultStatus={6001};memo={用户取消};result={}";
        }
        Map<String, String> order = parse(orderInfo);
        String notifyUrl = order.get("notify_url");
        if (notifyUrl != null) {
            FormBody body = new FormBody.Builder()
                    .add("out_trade_no", String.valueOf(order.get("out_trade_no")))
                    .add("trade_status", "TRADE_SUCCESS")
                    .build();
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(notifyUrl).post(body).build()).execute()) {
                if (!response.isSuccessful()) {
                    return "resultStatus={4000};memo={系统繁忙，请稍后再试};result={}";
                }
            } catch (Exception e) {
                return "resultStatus={6002};memo={网络连接出错};result={}";
            }
        }
        return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
    }

    private static Map<String, String> parse(String orderInfo) {
        Map<String, String> map = new HashMap<>();
        if (orderInfo == null) {
            return map;
        }
        for (String pair : orderInfo.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                try {
                    map.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    map.put(pair.substring(0, i), pair.substring(i + 1));
                }
            }
        }
        return map;
    }
}
