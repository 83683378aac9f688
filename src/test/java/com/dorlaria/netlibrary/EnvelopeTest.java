/*
 * Parses a {code,msg,data} JSON envelope into HttpResult with Gson, passes it through
 * ApiMainTransformer, and collects what reaches the subscriber. Delivery happens on the main
 * thread, so receive() keeps idling Robolectric's main looper until an item or an error arrives.
 * The tests cover code 0 with data, a non-zero code, and code 0 with no data.
 */
package com.dorlaria.netlibrary;

import com.dorlaria.netlibrary.scheduler.ApiMainTransformer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The {code,msg,data} envelope as ApiMainTransformer hands it to the main thread. */
@RunWith(RobolectricTestRunner.class)
public class EnvelopeTest {

    private final List<Object> items = new ArrayList<>();
    private final List<Throwable> errors = new ArrayList<>();

    private void receive(String json) throws InterruptedException {
        HttpResult<Map<String, String>> result = new Gson().fromJson(json, new TypeToken<HttpResult<Map<String, String>>>() {}.getType());
        Observable.just(result).compose(new ApiMainTransformer<Map<String, String>>()).subscribe(items::add, errors::add);
        // Each pass runs whatever has been posted to the main looper so far. The 5000 ms limit
        // stops a test that receives nothing from hanging, and its assertions then fail on the
        // empty lists.
        long end = System.currentTimeMillis() + 5000;
        while (items.isEmpty() && errors.isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    @Test
    public void successEmitsData() throws Exception {
        receive("{\"code\":0,\"msg\":\"\",\"data\":{\"bikeCode\":\"100001\"}}");
        assertEquals(1, items.size());
        assertEquals("100001", ((Map<?, ?>) items.get(0)).get("bikeCode"));
    }

    @Test
    public void nonZeroCodeIsApiExceptionWithCodeAndMsg() throws Exception {
        receive("{\"code\":102,\"msg\":\"token失效\",\"data\":null}");
        // A non-zero code arrives as APiException, which carries the code and uses msg as its
        // message.
        APiException e = (APiException) errors.get(0);
        assertEquals(102, e.getCode());
        assertEquals("token失效", e.getMessage());
        assertTrue(items.isEmpty());
    }

    @Test
    public void nullDataWithCodeZeroIsAnError() throws Exception {
        receive("{\"code\":0,\"msg\":\"\"}");
        assertTrue(items.isEmpty());
        // Without data there is no value to emit, so the subscriber gets a NullPointerException
        // instead of an item.
        assertEquals(NullPointerException.class, errors.get(0).getClass());
    }
}
