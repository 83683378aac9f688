/*
 * Runs a bike reservation on the map. It plans a walking route to the bike, looks up the bike's
 * address with AMap's search services and keeps a per-second countdown of the reservation's
 * remaining time. Search answers come back through the listener methods and go to the view, with
 * null standing for a failed search. appointBike feeds the server's appointment into
 * handleAppointment, which restarts the countdown; a successful cancel or onDestroy stops it, and
 * only one countdown is held, in countdown.
 */
package com.cn.peltenor.module.bike.appointment;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.cn.peltenor.common.ErrorHandler;
import com.cn.peltenor.module.bike.appointment.bean.Appointment;
import com.cn.peltenor.module.bike.data.BikeRepository;
import com.cn.peltenor.module.bike.data.BikeRepositoryImpl;
import com.cn.peltenor.module.map.MapUtils;
import com.dorlaria.base.presenter.BasePresenter;
import com.dorlaria.netlibrary.HttpResult;
import com.dorlaria.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class AppointmentPresenter extends BasePresenter<AppointmentContract.View> implements AppointmentContract.Presenter,
        RouteSearch.OnRouteSearchListener, GeocodeSearch.OnGeocodeSearchListener {

    private BikeRepository model = new BikeRepositoryImpl();
    private RouteSearch routeSearch;
    private GeocodeSearch geocodeSearch;
    private Disposable countdown;

    public AppointmentPresenter(AppointmentContract.View view, Context context) {
        super(view);
        // Both searches report back to this presenter, so the listener methods below run for every
        // query started here.
        routeSearch = new RouteSearch(context);
        routeSearch.setRouteSearchListener(this);
        geocodeSearch = new GeocodeSearch(context);
        geocodeSearch.setOnGeocodeSearchListener(this);
    }

    @Override
    public void planRoute(LatLng start, LatLng end) {
        // The end point is converted once and reused for the reverse geocode, so the address shown
        // is that of the route's destination.
        LatLonPoint endPoint = MapUtils.toLatLonPoint(end);
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(MapUtils.toLatLonPoint(start), endPoint);
        routeSearch.calculateWalkRouteAsyn(new RouteSearch.WalkRouteQuery(fromAndTo, RouteSearch.WalkDefault));
        queryAddress(endPoint);
    }

    private void queryAddress(LatLonPoint point) {
        // 200 is the search radius in metres around the point, and GeocodeSearch.AMAP marks the
        // point as AMap coordinates.
        geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(point, 200, GeocodeSearch.AMAP));
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int rCode) {
        // A failure code, a null result and an empty path list all become null, so the view needs
        // only one null check.
        if (rCode == AMapException.CODE_AMAP_SUCCESS && result != null && result.getPaths() != null
                && !result.getPaths().isEmpty()) {
            getView().showWalkRoute(result);
        } else {
            getView().showWalkRoute(null);
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS && result != null && result.getRegeocodeAddress() != null) {
            getView().showAddress(result.getRegeocodeAddress().getFormatAddress());
        } else {
            getView().showAddress(null);
        }
    }

    @Override
    public void handleAppointment(Appointment appointment) {
        getView().showAppointment(appointment);
        // The address is looked up from the appointment's own point, not from a planned route.
        queryAddress(appointment.getLatLonPoint());
        // remainTime is in seconds; the view gets "mm:ss" every second until it reaches 0.
        final long remain = appointment.getRemainTime();
        stopCountdown();
        // intervalRange emits remain + 1 ticks, 0 to remain, starting at once and one second
        // apart. With remain 3 the view sees 00:03, 00:02, 00:01 and 00:00, then
        // onCountdownFinished runs when the range completes. A remain of -1 completes at once, and
        // anything lower makes intervalRange throw.
        countdown = Observable.intervalRange(0, remain + 1, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) throws Exception {
                        getView().showRemainingTime(formatRemain(remain - tick));
                    }
                }, new ErrorHandler(), new Action() {
                    @Override
                    public void run() throws Exception {
                        getView().onCountdownFinished();
                    }
                });
    }

    @Override
    public void appointBike(String bikeId) {
        addDisposable(model.appointBike(bikeId)
                .subscribe(new Consumer<Appointment>() {
                    @Override
                    public void accept(Appointment appointment) throws Exception {
                        // A new reservation goes through the same path as a known one, restarting
                        // the countdown and the address lookup.
                        handleAppointment(appointment);
                    }
                }, new ErrorHandler()));
    }

    @Override
    public void cancelAppointment(String bikeId) {
        addDisposable(model.cancelAppointment(bikeId)
                .subscribe(new Consumer<HttpResult>() {
                    @Override
                    public void accept(HttpResult result) throws Exception {
                        // A reply that reports failure leaves the countdown running. A network
                        // error goes to ErrorHandler and also leaves it running.
                        if (result.isSuccess()) {
                            stopCountdown();
                            getView().onAppointmentCancelled();
                        } else {
                            getView().onCancelFailed();
                        }
                    }
                }, new ErrorHandler()));
    }

    @Override
    public void searchLock(String bikeId) {
        addDisposable(model.findBike(bikeId)
                .subscribe(new Consumer<HttpResult>() {
                    @Override
                    public void accept(HttpResult result) throws Exception {
                        // Only the server's message is shown to the user.
                        ToastUtils.show(result.getMessage());
                    }
                }, new ErrorHandler()));
    }

    @Override
    public void onDestroy() {
        // countdown is held outside addDisposable, so it has to be stopped here as well.
        stopCountdown();
        super.onDestroy();
    }

    private void stopCountdown() {
        if (countdown != null) {
            countdown.dispose();
            countdown = null;
        }
    }

    static String formatRemain(long seconds) {
        // Minutes are not wrapped at 60: 3725 seconds gives 62:05.
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Only walking routes are queried, so the other route callbacks have nothing to handle.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult result, int rCode) {
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int rCode) {
    }

    /**
     * Only reverse geocoding is requested, so forward geocode results are ignored.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
    }
}
