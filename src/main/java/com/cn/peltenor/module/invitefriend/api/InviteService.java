/*
 * Retrofit interface that posts both invite requests to the same apiv2.action endpoint. The method
 * name inside the JSON body tells them apart.
 */
package com.cn.peltenor.module.invitefriend.api;

import com.cn.peltenor.module.invitefriend.bean.InviteInfo;
import com.dorlaria.netlibrary.HttpResult;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

interface InviteService {

    @POST("apiv2.action")
    Observable<HttpResult<InviteInfo>> getInviteInfo(@Body RequestBody body);

    @POST("apiv2.action")
    Observable<HttpResult> saveInviteInfo(@Body RequestBody body);
}
