/*
 * Drives one ride from unlock to order detail. unlockBike asks the server to open the lock and
 * hands the bike code to the view. startUnlock then shows the ride and runs a one-second timer
 * that pushes hh:mm:ss ride times. showOrderDetail or onDestroy stops that timer, and only one
 * timer is held at a time, in rideTimer.
 */
package com.cn.peltenor.module.bike;

import com.cn.peltenor.common.ErrorHandler;
import com.cn.peltenor.module.bike.bean.OrderDetail;
import com.cn.peltenor.module.bike.bean.RentBikeInfo;
import com.cn.peltenor.module.bike.data.BikeRepository;
import com.cn.peltenor.module.bike.data.BikeRepositoryImpl;
import com.dorlaria.base.presenter.BasePresenter;
import com.dorlaria.netlibrary.HttpResult;
import com.dorlaria.ui.ViewCallback;
import com.dorlaria.util.ToastUtils;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class UnlockPresenter extends BasePresenter<UnlockContract.View> implements UnlockContract.Presenter {

    private BikeRepository model = new BikeRepositoryImpl();
    /**
     * The running ride timer, or null. It is kept apart from addDisposable so it can be stopped on
     * its own when the ride ends.
     */
    private Disposable rideTimer;

    public UnlockPresenter(UnlockContract.View view, ViewCallback viewCallback) {
        super(view, viewCallback);
    }

    @Override
    public void unlockBike(String bikeId) {
        getUiCallback().onShow();
        addDisposable(model.unlockBike(bikeId)
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject data) throws Exception {
                        getUiCallback().onHide();
                        getView().startUnlockStatus(data.get("bikeCode").getAsString());
                    }
                }, new ErrorHandler() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getUiCallback().onHide();
                        super.accept(throwable);
                    }
                }));
    }

    @Override
    public void startUnlock(RentBikeInfo rentBikeInfo) {
        getView().onBikeUnlockSuccess(rentBikeInfo);
        // rideTime is the seconds ridden when the order state was read; the timer counts on from it.
        final long rideSeconds = rentBikeInfo.getRideTime();
        // Stops any timer left by an earlier call so two timers never update the view at once.
        stopRideTimer();
        // interval emits 0 at once and then 1, 2, … each second, so the first update shows
        // rideSeconds itself. observeOn moves the ticks onto the main thread for the view.
        rideTimer = Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) throws Exception {
                        getView().onRideTimeUpdate(formatTime(rideSeconds + tick));
                    }
                });
    }

    @Override
    public void showOrderDetail(OrderDetail orderDetail) {
        stopRideTimer();
        getView().onOrderDetail(orderDetail);
    }

    @Override
    public void requestLockSearch(String bikeId, String rentInfoId) {
        // Only the server message is shown; the lock state in the data is not read here.
        addDisposable(model.searchLock(bikeId, rentInfoId)
                .subscribe(new Consumer<HttpResult<JsonObject>>() {
                    @Override
                    public void accept(HttpResult<JsonObject> result) throws Exception {
                        ToastUtils.show(result.getMessage());
                    }
                }, new ErrorHandler()));
    }

    @Override
    public void onDestroy() {
        // The timer was not passed to addDisposable, so it is stopped here explicitly.
        stopRideTimer();
        super.onDestroy();
    }

    private void stopRideTimer() {
        if (rideTimer != null) {
            rideTimer.dispose();
            rideTimer = null;
        }
    }

    static String formatTime(long seconds) {
        // Hours are not wrapped at 24: 3725 seconds gives 01:02:05, and 90000 gives 25:00:00.
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
