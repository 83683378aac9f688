/*
 * Sends a manual unlock request and shows the progress callback while it runs. On success the bike
 * code from the answer goes to the view. On failure the progress is hidden first, then the shared
 * ErrorHandler deals with the error.
 */
package com.cn.peltenor.module.bike;

import com.cn.peltenor.common.ErrorHandler;
import com.cn.peltenor.module.bike.data.BikeRepository;
import com.cn.peltenor.module.bike.data.BikeRepositoryImpl;
import com.dorlaria.base.presenter.BasePresenter;
import com.dorlaria.ui.ViewCallback;
import com.google.gson.JsonObject;

import io.reactivex.functions.Consumer;

public class ManualUnlockPresenter extends BasePresenter<ManualUnlockContract.View> implements ManualUnlockContract.Presenter {

    private BikeRepository model = new BikeRepositoryImpl();

    public ManualUnlockPresenter(ManualUnlockContract.View view, ViewCallback viewCallback) {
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
                        // The answer must hold a bikeCode string. If the key is missing, get
                        // returns null and the call throws, and RxJava passes that exception to
                        // the error consumer below.
                        getView().onUnlockSuccess(data.get("bikeCode").getAsString());
                    }
                }, new ErrorHandler() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Hides the progress first so it closes whatever the error handler then
                        // does.
                        getUiCallback().onHide();
                        super.accept(throwable);
                    }
                }));
    }
}
