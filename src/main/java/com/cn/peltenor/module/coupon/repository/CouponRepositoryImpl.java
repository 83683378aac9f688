/*
 * Builds JSON request bodies that name a remote method and sends them through the Retrofit-created
 * CouponApi. The resulting Observables are returned with a transformer applied.
 */
package com.cn.peltenor.module.coupon.repository;

import com.cn.peltenor.module.coupon.bean.Coupon;
import com.cn.peltenor.network.ApiClient;
import com.cn.peltenor.network.JsonBuilder;
import com.dorlaria.netlibrary.HttpResult;
import com.dorlaria.netlibrary.scheduler.ApiMainTransformer;
import com.dorlaria.netlibrary.scheduler.MainSchedulerTransformer;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

public class CouponRepositoryImpl implements CouponRepository{

    private CouponApi api;

    public CouponRepositoryImpl() {
        api = ApiClient.getInstance().create(CouponApi.class);
    }

    @Override
    public Observable<List<Coupon>> loadCoupons() {
        RequestBody requestBody = new JsonBuilder()
                .build("user.info.redeems");
        return api.fetchCoupons(requestBody)
                .compose(new ApiMainTransformer<>());
    }

    @Override
    public Observable<HttpResult> exchangeCoupon(String code) {
        // The code to redeem travels as the redeemCode string beside the method name.
        RequestBody requestBody = new JsonBuilder()
                .addString("redeemCode", code)
                .build("user.msg.exchange");
        return api.exchangeCoupon(requestBody)
                .compose(new MainSchedulerTransformer<>());
    }
}
