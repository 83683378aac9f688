/*
 * Pairs the view and presenter for activity popups: the presenter loads activities, and the view
 * either shows one or also pops it up.
 */
package com.cn.peltenor.module.message;

import com.cn.peltenor.module.message.bean.Activity;
import com.dorlaria.base.presenter.LifecycleDelegate;

public interface MessageContract {

    interface ActivityView {

        void showActivity(Activity activity);

        void showPopupActivity(Activity activity);
    }

    interface ActivityPresenter extends LifecycleDelegate {

        void loadActivities(boolean allowStart);
    }

}
