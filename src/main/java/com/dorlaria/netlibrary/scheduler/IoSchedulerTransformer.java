package com.dorlaria.netlibrary.scheduler;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.schedulers.Schedulers;

/**
 * IoSchedulerTransformer
 * <p>
 * Io_线程工作的中转器
 */
public class IoSchedulerTransformer<T> implements ObservableTransformer<T, T> {
    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        // Subscription, disposal and downstream delivery all use Schedulers.io(). Unlike
        // MainSchedulerTransformer, nothing moves to the main thread.
        return upstream.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }
}
