/*
 * Unit tests of StateResolver and BikePresenter that use no server. The first maps parsed
 * UserStateEntity JSON to integer state codes. The second replaces the presenter's private model
 * field, by reflection, with a repository whose checkOrder returns queued answers, one per call.
 * It then records which view method or presenter hook each answer reaches.
 */
package com.cn.peltenor.module.bike;

import com.cn.peltenor.module.bike.appointment.bean.Appointment;
import com.cn.peltenor.module.bike.bean.Action;
import com.cn.peltenor.module.bike.bean.BikeEntity;
import com.cn.peltenor.module.bike.bean.OrderDetail;
import com.cn.peltenor.module.bike.bean.RentBikeInfo;
import com.cn.peltenor.module.bike.bean.UserStateEntity;
import com.cn.peltenor.module.bike.data.BikeRepositoryImpl;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.Observable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Ride states: the user state a server answer resolves to, and what each order state shows. */
@RunWith(RobolectricTestRunner.class)
public class BikeStateTest {

    private static int resolve(String json) {
        // A null JSON string passes a null entity rather than parsing it.
        return StateResolver.resolveState(json == null ? null : new Gson().fromJson(json, UserStateEntity.class));
    }

    @Test
    public void userStateFollowsPrecedence() {
        // A missing entity resolves to 8.
        assertEquals(8, resolve(null));
        // inRefund outranks the jumpflag, the deposit and a negative balance, giving 7.
        assertEquals(7, resolve("{\"inRefund\":true,\"jumpflag\":1,\"payDeposit\":true,\"availableBalance\":-3}"));
        assertEquals(6, resolve("{\"jumpflag\":1,\"payDeposit\":true}"));
        // jumpflag 2 gives 3 even with a negative balance.
        assertEquals(3, resolve("{\"jumpflag\":2,\"payDeposit\":true,\"availableBalance\":-3}"));
        // With jumpflag 4, a paid deposit and a negative balance give 2.
        assertEquals(2, resolve("{\"jumpflag\":4,\"payDeposit\":true,\"availableBalance\":-3}"));
        // Without a paid deposit, the same negative balance gives 4.
        assertEquals(4, resolve("{\"jumpflag\":4,\"availableBalance\":-0.5}"));
        // A zero balance with a deposit amount but no payDeposit flag gives 5.
        assertEquals(5, resolve("{\"jumpflag\":4,\"availableBalance\":0,\"deposit\":199}"));
    }

    @Test
    public void orderStateReachesItsViewCall() throws Exception {
        final List<String> calls = new ArrayList<>();
        BikeContract.View view = new BikeContract.View() {
            public void showBikes(List<BikeEntity.Bike> result) { calls.add("bikes"); }
            public void showAction(Action action) { calls.add("action" + action.getActionType()); }
            public void onRideReady() { calls.add("ready"); }
            public void onLoginExpired() { calls.add("expired"); }
        };
        // Overriding the package-private hooks records the order-state paths without building any
        // screen; the second argument is null.
        BikePresenter presenter = new BikePresenter(view, null) {
            @Override
            void showAppointment(Appointment appointment) { calls.add("appointment " + appointment.getBikeCode()); }
            @Override
            void showRentInfo(RentBikeInfo info) { calls.add("ride " + info.getRentInfoId()); }
            @Override
            void showOrderDetail(OrderDetail detail) { calls.add("detail " + detail.getRentTime()); }
        };
        final List<String> answers = new ArrayList<>();
        answers.add("{\"code\":0,\"data\":{\"orderState\":0,\"result\":{\"jumpflag\":2}}}");
        answers.add("{\"code\":0,\"data\":{\"orderState\":0,\"result\":{\"jumpflag\":4}}}");
        answers.add("{\"code\":0,\"data\":{\"orderState\":1,\"result\":{\"bikeCode\":\"100000001\",\"remainTime\":900}}}");
        answers.add("{\"code\":0,\"data\":{\"orderState\":2,\"result\":{\"bikeCode\":\"100000001\",\"rentInfoId\":\"7\"}}}");
        answers.add("{\"code\":0,\"data\":{\"orderState\":3,\"result\":{\"rentTime\":12,\"payMoney\":1}}}");
        answers.add("{\"code\":102,\"msg\":\"token invalid\"}");
        // The presenter offers no way to pass a model, so the field is swapped by reflection.
        Field model = BikePresenter.class.getDeclaredField("model");
        model.setAccessible(true);
        model.set(presenter, new BikeRepositoryImpl() {
            @Override
            public Observable<JsonObject> checkOrder() {
                // remove(0) hands out the answers in order; a seventh call would find the list
                // empty and throw.
                return Observable.just(new JsonParser().parse(answers.remove(0)).getAsJsonObject());
            }
        });
        for (int i = 0; i < 6; i++) {
            presenter.refreshOrderState();
        }
        // Under order state 0, jumpflag 2 reaches showAction with type 3 and jumpflag 4 reaches
        // onRideReady; states 1, 2 and 3 reach the appointment, ride and detail hooks; code 102
        // reaches onLoginExpired.
        assertEquals("[action3, ready, appointment 100000001, ride 7, detail 12, expired]", calls.toString());
        assertEquals(5, presenter.getState());
    }
}
