/*
 * Defines the two-way contract for the bike map screen: the view asks the presenter for nearby
 * bikes and the order state, and the presenter answers through these view callbacks.
 */
package com.cn.peltenor.module.bike;

import com.amap.api.maps.model.LatLng;
import com.cn.peltenor.module.bike.bean.Action;
import com.cn.peltenor.module.bike.bean.BikeEntity;
import com.dorlaria.base.presenter.LifecycleDelegate;

import java.util.List;

public class BikeContract {
    public interface Presenter extends LifecycleDelegate {

        int getState();

        void requestBikes(LatLng latLng);

        void refreshOrderState();

        void reloadOrderState();
    }

    public interface View {

        void showBikes(List<BikeEntity.Bike> result);

        void showAction(Action action);

        void onRideReady();

        void onLoginExpired();
    }
}
