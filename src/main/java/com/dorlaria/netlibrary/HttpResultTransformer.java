/*
 * Turns a stream of HttpResult envelopes into a stream of their payloads. A successful result
 * passes through and is unwrapped. Any other code becomes an APiException carrying that code and
 * message, which ends the stream with an error.
 */
package com.dorlaria.netlibrary;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

/**
 * HttpResultTransformer
 * <p>
 * 处理{@link HttpResult}的统一中转
 */
public class HttpResultTransformer<T> implements ObservableTransformer<HttpResult<T>, T> {

    @Override
    public ObservableSource<T> apply(Observable<HttpResult<T>> upstream) {
        // flatMap with a result selector. The inner Observable.just(result) emits one item, and
        // the BiFunction receives the original result alongside it. On the error branch the
        // selector never runs.
        return upstream.flatMap(new Function<HttpResult<T>, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(HttpResult<T> result) throws Exception {
                if (result.isSuccess()) {
                    return Observable.just(result);
                } else {
                    return Observable.error(new APiException(result.getCode(), result.getMessage()));
                }
            }
        }, new BiFunction<HttpResult<T>, Object, T>() {
            @Override
            public T apply(HttpResult<T> result, Object o) throws Exception {
                // RxJava 2 forbids null items, so a successful result whose data is null ends the
                // stream with a NullPointerException error.
                return result.getResult();
            }
        });
    }
}
