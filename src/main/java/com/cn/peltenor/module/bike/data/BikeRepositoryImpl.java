/*
 * Turns each repository call into a JSON request for BikeApi and composes the reply stream with
 * one of two transformers. ApiMainTransformer turns HttpResult<T> into T, as the return types
 * show, and serves callers that want only the data. MainSchedulerTransformer keeps the type as it
 * is, for callers that must see the server's code or message.
 */
package com.cn.peltenor.module.bike.data;

import com.amap.api.maps.model.LatLng;
import com.cn.peltenor.module.bike.appointment.bean.Appointment;
import com.cn.peltenor.module.bike.bean.BikeEntity;
import com.cn.peltenor.module.trip.bean.Trip;
import com.cn.peltenor.network.ApiClient;
import com.cn.peltenor.network.JsonRequestBody;
import com.dorlaria.netlibrary.HttpResult;
import com.dorlaria.netlibrary.scheduler.ApiMainTransformer;
import com.dorlaria.netlibrary.scheduler.MainSchedulerTransformer;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.List;

public class BikeRepositoryImpl implements BikeRepository {
    /**
     * One Retrofit service from the shared ApiClient, created per repository instance; each
     * presenter shown here creates its own instance.
     */
    private BikeApi api = ApiClient.getInstance().create(BikeApi.class);

    @Override
    public Observable<BikeEntity> findBikes(LatLng latLng) {
        // Coordinates are sent as numbers under lat and lng, the same names as the fields of
        // BikeEntity.Bike.
        JsonRequestBody body = new JsonRequestBody.JsonBuilder()
                .addNumber("lat", latLng.latitude)
                .addNumber("lng", latLng.longitude)
                .build("bike.info.findBikes");
        return api.findBikes(body)
                .compose(new ApiMainTransformer<BikeEntity>());
    }

    @Override
    public Observable<JsonObject> checkOrder() {
        // Nothing is added besides what build supplies for bike.order.state.
        return api.checkOrder(new JsonRequestBody.JsonBuilder().build("bike.order.state"))
                .compose(new MainSchedulerTransformer<JsonObject>());
    }

    @Override
    public Observable<List<Trip>> getUserRentInfo(int page) {
        // page goes straight to buildPaged; no range check is done here.
        return api.fetchRentInfo(new JsonRequestBody.JsonBuilder()
                .buildPaged("user.info.rentInfo", page))
                .compose(new ApiMainTransformer<List<Trip>>());
    }

    @Override
    public Observable<JsonObject> unlockBike(String bikeCode) {
        JsonRequestBody body = new JsonRequestBody.JsonBuilder()
                .addString("bikeCode", bikeCode)
                .build("bike.rent.openLock");
        return api.openLock(body)
                .compose(new ApiMainTransformer<JsonObject>());
    }

    @Override
    public Observable<HttpResult<JsonObject>> searchLock(String bikeId, String rentInfoId) {
        JsonRequestBody body = new JsonRequestBody.JsonBuilder()
                .addString("bikeId", bikeId)
                .addString("rentInfoId", rentInfoId)
                .build("bike.rent.lockState");
        // The wrapper is kept so the caller can show the server's message whatever the outcome.
        return api.fetchLockState(body)
                .compose(new MainSchedulerTransformer<HttpResult<JsonObject>>());
    }

    @Override
    public Observable<Appointment> appointBike(String bikeId) {
        JsonRequestBody body = new JsonRequestBody.JsonBuilder()
                .addString("bikeId", bikeId)
                .build("bike.appoint.create");
        return api.appoint(body)
                .compose(new ApiMainTransformer<Appointment>());
    }

    @Override
    public Observable<HttpResult> cancelAppointment(String bikeId) {
        JsonRequestBody body = new JsonRequestBody.JsonBuilder()
                .addString("bikeId", bikeId)
                .build("bike.appoint.cancel");
        // The caller reads isSuccess, so the wrapper is kept.
        return api.cancelAppointment(body)
                .compose(new MainSchedulerTransformer<HttpResult>());
    }

    @Override
    public Observable<HttpResult> findBike(String bikeId) {
        JsonRequestBody body = new JsonRequestBody.JsonBuilder()
                .addString("bikeId", bikeId)
                .build("bike.appoint.findBike");
        // Uses bike.appoint.findBike, which AppointmentPresenter.searchLock calls.
        return api.findBike(body)
                .compose(new MainSchedulerTransformer<HttpResult>());
    }
}
