/*
 * Retrofit endpoint for red-packet records: a request body is posted to apiv2.action, and the
 * reply comes back as an Observable of an HttpResult that wraps the record list.
 */
package com.cn.peltenor.module.redpacket.api;

import com.cn.peltenor.module.redpacket.bean.RedPacketRecord;
import com.dorlaria.netlibrary.HttpResult;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RedPacketApi {

    @POST("apiv2.action")
    Observable<HttpResult<List<RedPacketRecord>>> queryRecords(@Body RequestBody requestBody);
}
