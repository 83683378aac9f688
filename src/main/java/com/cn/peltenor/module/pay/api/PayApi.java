/*
 * Retrofit interface for three payment calls that all POST a prebuilt JSON body to the same
 * relative path. They differ only in the body contents and in the result type the response is
 * parsed into.
 */
package com.cn.peltenor.module.pay.api;

import com.cn.peltenor.module.pay.bean.AliPayInfo;
import com.cn.peltenor.module.pay.bean.WeChatPayReq;
import com.dorlaria.netlibrary.HttpResult;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PayApi {

    @POST("apiv2.action")
    Observable<HttpResult<AliPayInfo>> aliPayOrder(@Body RequestBody body);

    @POST("apiv2.action")
    Observable<HttpResult<WeChatPayReq>> wechatPayOrder(@Body RequestBody body);

    @POST("apiv2.action")
    Observable<HttpResult> balancePayOrder(@Body RequestBody body);
}
