package com.cn.peltenor.module.bike;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.cn.peltenor.TestServer;
import com.google.gson.JsonObject;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Field;
import java.net.URI;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/** Ride steps shared by RidePanelTest, FinishRideTest and BillDetailTest: a rider, a ride started through the server and its lock socket. */
public class Rides {

    /** Registers the phone, pays the deposit (paid notice) and passes real-name check; returns the token of a rider in user state 5. */
    public static String rider(String phone) {
        String token = TestServer.newUser(phone);
        TestServer.paid(token, "{\"action\":\"trade.pay.ali\",\"rechargeMoney\":199,\"rechargeFlag\":0,\"cardId\":\"\"}");
        TestServer.api(token, "{\"action\":\"user.info.certification\",\"personcard\":\"11010519491231002X\",\"realname\":\"张三\"}");
        if (TestServer.server().store().userInfo(phone).get("userState").getAsInt() != 5) throw new IllegalStateException("not ready");
        return token;
    }

    /** Starts a ride as the unlock path does: bike.rent.openLock, then "<code>open" on the lock socket, answered "opensuccess". */
    public static void startRide(String token, String bikeCode) throws Exception {
        JsonObject open = TestServer.api(token, "{\"action\":\"bike.rent.openLock\",\"bikeCode\":\"" + bikeCode + "\"}");
        if (open.get("code").getAsInt() != 0) throw new IllegalStateException(open.toString());
        String answer = lockOpen(bikeCode);
        if (!"opensuccess".equals(answer)) throw new IllegalStateException("lock answered " + answer);
    }

    /** The lock's answer to "<code>open" on the lock socket. */
    public static String lockOpen(final String bikeCode) throws Exception {
        final BlockingQueue<String> got = new LinkedBlockingQueue<>();
        WebSocketClient lock = new WebSocketClient(new URI(System.getProperty("peltenor.socketUrl"))) {
            public void onOpen(ServerHandshake handshake) { send(bikeCode + "open"); }
            public void onMessage(String message) { got.add(message); }
            public void onClose(int code, String reason, boolean remote) { }
            public void onError(Exception e) { got.add(e.toString()); }
        };
        lock.connectBlocking(5, TimeUnit.SECONDS);
        String answer = got.poll(5, TimeUnit.SECONDS);
        lock.closeBlocking();
        return answer;
    }

    /** As the system does on bindService: the app's SocketService is created and its binder handed to whoever binds it. */
    public static void serveSocket(Application app, String bikeCode) {
        Intent intent = new Intent(app, SocketService.class).putExtra("bikeCode", bikeCode);
        ServiceController<SocketService> service = Robolectric.buildService(SocketService.class, intent);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SocketService.class), service.get().onBind(intent));
        service.create();
    }

    /** Waits until the map home knows the user's state from the server (8 = not known yet), as a user waits for the screen to load. */
    public static void ready(MainActivity main) {
        try {
            Field field = MainActivity.class.getDeclaredField("bikePresenter");
            field.setAccessible(true);
            BikeContract.Presenter presenter = (BikeContract.Presenter) field.get(main);
            TestServer.waitFor(() -> presenter.getState() != 8);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
