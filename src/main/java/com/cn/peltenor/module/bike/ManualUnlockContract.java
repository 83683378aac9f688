/*
 * Pairs the manual unlock presenter, which takes a bike id, with a view told of a successful
 * unlock.
 */
package com.cn.peltenor.module.bike;

import com.dorlaria.base.presenter.LifecycleDelegate;

public class ManualUnlockContract {
    public interface Presenter extends LifecycleDelegate {

        void unlockBike(String bikeId);
    }

    public interface View {

        void onUnlockSuccess(String bikeId);
    }
}
