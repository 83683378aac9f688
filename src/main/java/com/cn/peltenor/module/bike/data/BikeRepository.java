package com.cn.peltenor.module.bike.data;

import com.amap.api.maps.model.LatLng;
import com.cn.peltenor.module.bike.appointment.bean.Appointment;
import com.cn.peltenor.module.bike.bean.BikeEntity;
import com.cn.peltenor.module.trip.bean.Trip;
import com.dorlaria.netlibrary.HttpResult;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.List;

public interface BikeRepository {
    Observable<BikeEntity> findBikes(LatLng latLng);

    /**
     * The whole answer {code, msg, data{orderState, result}}; the caller reads the code.
     */
    Observable<JsonObject> checkOrder();

    Observable<List<Trip>> getUserRentInfo(int page);

    /**
     * Data {bikeCode} of the bike whose lock is to be opened.
     */
    Observable<JsonObject> unlockBike(String bikeCode);

    Observable<HttpResult<JsonObject>> searchLock(String bikeId, String rentInfoId);

    Observable<Appointment> appointBike(String bikeId);

    Observable<HttpResult> cancelAppointment(String bikeId);

    Observable<HttpResult> findBike(String bikeId);
}
