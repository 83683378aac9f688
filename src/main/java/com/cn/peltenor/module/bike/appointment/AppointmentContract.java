/*
 * Sets the contract for reserving a bike. The presenter plans a walking route, reserves, cancels
 * and sends a find request for the bike. The view is given the route, the address, the
 * appointment, each remaining time tick, the end of the countdown and the outcome of a cancel.
 */
package com.cn.peltenor.module.bike.appointment;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.route.WalkRouteResult;
import com.cn.peltenor.module.bike.appointment.bean.Appointment;
import com.dorlaria.base.presenter.LifecycleDelegate;

public class AppointmentContract {
    public interface Presenter extends LifecycleDelegate {

        void planRoute(LatLng start, LatLng end);

        void handleAppointment(Appointment appointment);

        void appointBike(String bikeId);

        void cancelAppointment(String bikeId);

        void searchLock(String bikeId);
    }

    public interface View {

        void showWalkRoute(WalkRouteResult walkRouteResult);

        void onCancelFailed();

        void showAddress(String address);

        void showAppointment(Appointment appointment);

        void showRemainingTime(String remaining);

        void onCountdownFinished();

        void onAppointmentCancelled();
    }
}
