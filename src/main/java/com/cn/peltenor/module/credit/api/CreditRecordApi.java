/*
 * Retrofit interface that POSTs a prebuilt request body to apiv2.action and emits the reply as an
 * HttpResult wrapping a list of CreditRecord.
 */
package com.cn.peltenor.module.credit.api;

import com.cn.peltenor.module.credit.bean.CreditRecord;
import com.dorlaria.netlibrary.HttpResult;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CreditRecordApi {
    @POST("apiv2.action")
    Observable<HttpResult<List<CreditRecord>>> fetchRecords(@Body RequestBody body);
}
