/*
 * Applies HttpResultTransformer, then MainSchedulerTransformer. The request runs and is disposed
 * on Schedulers.io(), while the unwrapped payload or APiException is delivered on the Android main
 * thread.
 */
package com.dorlaria.netlibrary.scheduler;

import com.dorlaria.netlibrary.HttpResult;
import com.dorlaria.netlibrary.HttpResultTransformer;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

/**
 * ApiMainTransformer
 * <p>
 * 中转处理线程切换的工作
 */
public class ApiMainTransformer<T> implements ObservableTransformer<HttpResult<T>, T> {
    @Override
    public ObservableSource<T> apply(Observable<HttpResult<T>> upstream) {
        return upstream.compose(new HttpResultTransformer<T>())
                .compose(new MainSchedulerTransformer<T>());
    }


}
