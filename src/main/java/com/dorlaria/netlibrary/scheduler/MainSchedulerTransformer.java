package com.dorlaria.netlibrary.scheduler;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * MainSchedulerTransformer
 * <p>
 * Main_线程工作的中转器
 */
public class MainSchedulerTransformer<T> implements ObservableTransformer<T, T> {
    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        // Only observeOn differs from IoSchedulerTransformer. Work and disposal stay on
        // Schedulers.io(), while items and terminal events reach observers on the Android main
        // thread.
        return upstream.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
