/*
 * Declares the Retrofit calls used by CommonRepositoryImpl. All four POST to the same relative
 * path, apiv2.action. The JSON body, built by the caller with JsonRequestBody, names the
 * operation, and each reply is wrapped in an HttpResult of the matching bean.
 */
package com.cn.peltenor.module.common.repository;

import com.cn.peltenor.module.common.bean.AliYunSecureCode;
import com.cn.peltenor.module.common.bean.Banner;
import com.cn.peltenor.module.common.bean.SystemConfig;
import com.cn.peltenor.module.common.bean.Update;
import com.dorlaria.netlibrary.HttpResult;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Package-private, so only code in this package can use it; CommonRepositoryImpl obtains it from
 * ApiClient.
 */
interface CommonApi {


    @POST("apiv2.action")
    Observable<HttpResult<AliYunSecureCode>> fetchSecureCode(@Body RequestBody body);

    @POST("apiv2.action")
    Observable<HttpResult<Update>> fetchUpdate(@Body RequestBody body);


    @POST("apiv2.action")
    Observable<HttpResult<Banner>> fetchBanner(@Body RequestBody body);

    @POST("apiv2.action")
    Observable<HttpResult<SystemConfig>> fetchSystemConfig(@Body RequestBody body);

}
