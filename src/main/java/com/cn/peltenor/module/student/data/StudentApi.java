/*
 * Retrofit interface for the student calls. Both calls post to the same apiv2.action path, and the
 * request body alone chooses the operation.
 */
package com.cn.peltenor.module.student.data;

import com.cn.peltenor.module.student.bean.School;
import com.dorlaria.netlibrary.HttpResult;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface StudentApi {

    @POST("apiv2.action")
    Observable<HttpResult> submitCertification(@Body RequestBody body);

    @POST("apiv2.action")
    Observable<HttpResult<List<School>>> loadSchools(@Body RequestBody body);
}
