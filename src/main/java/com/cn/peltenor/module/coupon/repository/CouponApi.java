/*
 * Retrofit interface for the coupon calls. Both post to the same path and differ only in the body
 * they send and the result type they decode.
 */
package com.cn.peltenor.module.coupon.repository;

import com.cn.peltenor.module.coupon.bean.Coupon;
import com.dorlaria.netlibrary.HttpResult;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

interface CouponApi {

    @POST("apiv2.action")
    Observable<HttpResult<List<Coupon>>> fetchCoupons(@Body RequestBody requestBody);

    @POST("apiv2.action")
    Observable<HttpResult> exchangeCoupon(@Body RequestBody requestBody);
}
