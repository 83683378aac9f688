/*
 * Builds each payment request from a PayParam and sends it through PayApi, choosing the call by
 * channel: Alipay, WeChat or wallet balance. Each method takes the builder from the parameter
 * object and finishes it with a channel string through build. It then composes a transformer from
 * the network library.
 */
package com.cn.peltenor.module.pay.api;

import com.cn.peltenor.module.pay.bean.AliPayInfo;
import com.cn.peltenor.module.pay.bean.PayParam;
import com.cn.peltenor.module.pay.bean.WeChatPayReq;
import com.cn.peltenor.network.ApiClient;
import com.dorlaria.netlibrary.HttpResult;
import com.dorlaria.netlibrary.scheduler.ApiMainTransformer;
import com.dorlaria.netlibrary.scheduler.MainSchedulerTransformer;

import io.reactivex.Observable;

public class PayRepository {

    private PayApi api;

    public PayRepository() {
        api = ApiClient.getInstance().create(PayApi.class);
    }

    public Observable<AliPayInfo> payByAli(PayParam param) {
        // ApiMainTransformer turns HttpResult<AliPayInfo> into plain AliPayInfo, as the declared
        // return type shows.
        return api.aliPayOrder(param.toJsonBody().build("trade.pay.ali"))
                .compose(new ApiMainTransformer<>());
    }

    public Observable<WeChatPayReq> payByWeChat(PayParam param) {
        return api.wechatPayOrder(param.toJsonBody().build("trade.pay.wx"))
                .compose(new ApiMainTransformer<>());
    }

    /**
     * Unlike the other two calls, this keeps the HttpResult wrapper, so callers check success
     * themselves instead of receiving an unwrapped payload.
     */
    public Observable<HttpResult> payByBalance(PayParam param) {
        return api.balancePayOrder(param.toJsonBody().build("trade.pay.balance"))
                .compose(new MainSchedulerTransformer<>());
    }
}
