/*
 * Loads trip pages for the trip list screen. loadPage asks the bike repository for the rent
 * records of the current page, then passes the list to onDataLoaded. On failure the shared
 * ErrorHandler handles the error and onLoadFailed is called. The subscription is registered
 * through addDisposable so the base presenter tracks it.
 */
package com.cn.peltenor.module.trip;

import com.cn.peltenor.common.ErrorHandler;
import com.cn.peltenor.module.bike.data.BikeRepository;
import com.cn.peltenor.module.bike.data.BikeRepositoryImpl;
import com.cn.peltenor.module.trip.bean.Trip;
import com.dorlaria.base.EmptyStateHandler;
import com.dorlaria.base.ListDisplay;
import com.dorlaria.base.ListPresenter;

import io.reactivex.functions.Consumer;

import java.util.List;

public class TripPresenter extends ListPresenter<Trip, ListDisplay<Trip>> {

    /**
     * Each presenter creates its own repository; trip data comes from its getUserRentInfo call.
     */
    private BikeRepository tripSource = new BikeRepositoryImpl();

    public TripPresenter(ListDisplay<Trip> listDisplay, EmptyStateHandler emptyState) {
        super(listDisplay, emptyState);
    }

    @Override
    protected void loadPage() {
        addDisposable(tripSource.getUserRentInfo(getPage())
                .subscribe(new Consumer<List<Trip>>() {
                    @Override
                    public void accept(List<Trip> trip) throws Exception {
                        onDataLoaded(trip);
                    }
                }, new ErrorHandler() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // super.accept runs ErrorHandler's common handling first, and only after
                        // that is the list told the load failed.
                        super.accept(throwable);
                        onLoadFailed();
                    }
                }));
    }
}
