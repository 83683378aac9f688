/*
 * Declares one Retrofit endpoint that posts a prebuilt request body to apiv2.action and emits the
 * server's wrapped activity data as an RxJava Observable.
 */
package com.cn.peltenor.module.message.activity;

import com.cn.peltenor.module.message.bean.ActivityEntity;
import com.dorlaria.netlibrary.HttpResult;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ActivityApi {

    @POST("apiv2.action")
    Observable<HttpResult<ActivityEntity>> fetchActivities(@Body RequestBody body);
}
