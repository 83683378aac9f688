/*
 * Defines the unlock flow between screen and presenter. The presenter unlocks a bike, starts the
 * ride once the rent info arrives and shows the final order. The view is told the unlock status,
 * each ride time tick and the order detail.
 */
package com.cn.peltenor.module.bike;

import com.cn.peltenor.module.bike.bean.OrderDetail;
import com.cn.peltenor.module.bike.bean.RentBikeInfo;
import com.dorlaria.base.presenter.LifecycleDelegate;

public class UnlockContract {
    public interface Presenter extends LifecycleDelegate {

        void unlockBike(String bikeId);

        void startUnlock(RentBikeInfo rentBikeInfo);

        void showOrderDetail(OrderDetail orderDetail);

        void requestLockSearch(String bikeId, String rentInfoId);
    }

    public interface View {

        void openScanActivity();

        void startUnlockStatus(String bikeCode);

        void onBikeUnlockSuccess(RentBikeInfo rentBikeInfo);

        void onRideTimeUpdate(String time);

        void onOrderDetail(OrderDetail orderDetail);
    }
}
