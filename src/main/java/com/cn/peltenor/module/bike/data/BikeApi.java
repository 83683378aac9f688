/*
 * Declares the Retrofit calls of the bike module. Every call posts to the same apiv2.action path,
 * so the operation is chosen only by what the body holds, as BikeRepositoryImpl builds it. Each
 * return type has to match what that operation answers.
 */
package com.cn.peltenor.module.bike.data;

import com.cn.peltenor.module.bike.appointment.bean.Appointment;
import com.cn.peltenor.module.bike.bean.BikeEntity;
import com.cn.peltenor.module.trip.bean.Trip;
import com.dorlaria.netlibrary.HttpResult;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

interface BikeApi {
    /*附近车辆*/
    @POST("apiv2.action")
    Observable<HttpResult<BikeEntity>> findBikes(@Body RequestBody body);

    /*订单状态，原样返回*/
    @POST("apiv2.action")
    Observable<JsonObject> checkOrder(@Body RequestBody body);

    /*行程*/
    @POST("apiv2.action")
    Observable<HttpResult<List<Trip>>> fetchRentInfo(@Body RequestBody body);

    /*开锁*/
    @POST("apiv2.action")
    Observable<HttpResult<JsonObject>> openLock(@Body RequestBody body);

    /*锁状态*/
    @POST("apiv2.action")
    Observable<HttpResult<JsonObject>> fetchLockState(@Body RequestBody body);

    /*预约*/
    @POST("apiv2.action")
    Observable<HttpResult<Appointment>> appoint(@Body RequestBody body);

    /*取消预约*/
    @POST("apiv2.action")
    Observable<HttpResult> cancelAppointment(@Body RequestBody body);

    /*寻车*/
    @POST("apiv2.action")
    Observable<HttpResult> findBike(@Body RequestBody body);
}
