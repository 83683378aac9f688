/*
 * Contract for loading the user's coupons and redeeming a coupon code, each returned as an
 * Observable for the caller to subscribe to.
 */
package com.cn.peltenor.module.coupon.repository;

import com.cn.peltenor.module.coupon.bean.Coupon;
import com.dorlaria.netlibrary.HttpResult;

import io.reactivex.Observable;

import java.util.List;

public interface CouponRepository {

    Observable<List<Coupon>> loadCoupons();

    Observable<HttpResult> exchangeCoupon(String code);
}
