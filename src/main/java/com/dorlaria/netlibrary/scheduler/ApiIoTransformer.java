/*
 * Applies HttpResultTransformer, then IoSchedulerTransformer. The response stream is first reduced
 * to its payload or an APiException, then subscribed, disposed and observed on Schedulers.io().
 * Observers therefore get results on a background thread.
 */
package com.dorlaria.netlibrary.scheduler;

import com.dorlaria.netlibrary.HttpResult;
import com.dorlaria.netlibrary.HttpResultTransformer;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

/**
 * ApiIoTransformer
 * <p>
 * 中转处理线程切换的工作
 */
public class ApiIoTransformer<T> implements ObservableTransformer<HttpResult<T>, T> {

    @Override
    public ObservableSource<T> apply(Observable<HttpResult<T>> upstream) {
        return upstream.compose(new HttpResultTransformer<T>())
                .compose(new IoSchedulerTransformer<T>());
    }
}
