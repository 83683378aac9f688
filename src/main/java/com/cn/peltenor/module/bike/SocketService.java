/*
 * Bound Android service that opens a WebSocket to the smart-lock server for one bike, sends the
 * open command, then sends a heartbeat every three seconds. Callers bind through startAndBind,
 * which puts the bike code into the intent. onBind reads that code, and onCreate starts the
 * connection on a background thread. Server replies and socket failures are forwarded as
 * TextHolder events on the default EventBus. A close success, an open failure, a socket close, an
 * error or onDestroy stops the heartbeat timer and closes and nulls the client.
 */
package com.cn.peltenor.module.bike;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.os.Binder;
import android.os.IBinder;

import com.cn.peltenor.AppConfig;
import com.cn.peltenor.crash.CrashReporter;
import com.cn.peltenor.crash.ErrorCodes;
import com.cn.peltenor.model.TextHolder;
import com.jiongbull.jlog.JLog;

import org.greenrobot.eventbus.EventBus;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Timer;
import java.util.TimerTask;

public class SocketService extends Service {
    private Binder binder = new LocalBinder();

    private Timer heartbeatTimer;
    private TimerTask heartbeatTask;
    private WebSocketClient client;
    /**
     * Intent extra key shared by startAndBind and onBind.
     */
    private static final String BIKE_CODE_EXTRA = "bikeCode";
    private String bikeCode;

    private static final String HOST = "lock.example";
    private static final int PORT = 7397;
    private static final String ACCESS = "webSocketServer.socket";

    /**
     * BIND_AUTO_CREATE creates the service if needed, so the first bind triggers onCreate and then
     * onBind. Because this method only binds, the service's lifetime follows its bindings.
     */
    public static void startAndBind(Context context, String bikeCode, ServiceConnection connection) {
        Intent intent = new Intent(context, SocketService.class);
        intent.putExtra(BIKE_CODE_EXTRA, bikeCode);
        context.bindService(intent, connection, BIND_AUTO_CREATE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        JLog.e("service", "onBind");
        // Android calls onBind once for intents that differ only in extras, so later binds reuse
        // the binder and bikeCode keeps the first bind's value. onOpen reads this field, so it
        // must be set before the handshake completes.
        bikeCode = intent.getStringExtra(BIKE_CODE_EXTRA);
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        JLog.e("service", "onCreate");
        if (client == null) {
            connect();
        }
    }

    private void connect() {
        URI uri = null;
        try {
            uri = new URI(AppConfig.SOCKET_URL);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        // These callbacks run on the WebSocket library's threads, not the main thread. EventBus
        // subscribers receive the events on whatever thread their thread mode selects.
        client = new WebSocketClient(uri) {
            @Override
            public void onOpen(ServerHandshake serverHandshake) {
                // websocket连接后给智能锁发指令open
                sendOpen(bikeCode);
                // The heartbeat reuses the bikeCode read at open time.
                startHeartbeat(bikeCode);
            }

            @Override
            public void onMessage(String s) {
                // Messages are matched exactly and case-sensitively. Any other text is ignored.
                switch (s) {
                    // 车锁打开
                    case "LockOpen":
                        EventBus.getDefault().post(new TextHolder("LockOpen"));
                        break;
                    // 车锁关闭
                    case "LockClose":
                        EventBus.getDefault().post(new TextHolder("LockClose"));
                        break;
                    // 打开成功
                    case "opensuccess":
                        EventBus.getDefault().post(new TextHolder("opensuccess"));
                        break;
                    // A completed close or a failed open ends the session: after the event is
                    // posted, heartbeats stop and the client is closed and dropped.
                    case "closesuccess":
                        EventBus.getDefault().post(new TextHolder("closesuccess"));
                        stopHeartbeat();
                        disconnect();
                        break;
                    case "openfail":
                        EventBus.getDefault().post(new TextHolder("openfail"));
                        stopHeartbeat();
                        disconnect();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                // stopHeartbeat and disconnect do nothing when their fields are already null, so
                // cleanup repeated from several callbacks is harmless.
                EventBus.getDefault().post(new TextHolder("socket_close"));
                stopHeartbeat();
                disconnect();
            }

            @Override
            public void onError(final Exception e) {
                CrashReporter.reportWithScene(e, ErrorCodes.SCENE_SOCKET_ERROR);

                EventBus.getDefault().post(new TextHolder("socket_exception"));
                stopHeartbeat();
                disconnect();
            }
        };
        // The connection is started from a separate thread, so onCreate does not wait on it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                client.connect();
            }
        }).start();
    }

    /**
     * 智能锁开锁
     */
    public void sendOpen(String bikeCode) {
        // A null client, before connect or after disconnect, makes this a no-op. A send failure
        // becomes a socket_exception event plus a crash report.
        if (client != null) {
            try {
                // The command is the bike code with open appended: bike code 1234 sends 1234open.
                client.send(bikeCode + "open");
            } catch (final Exception e) {
                EventBus.getDefault().post(new TextHolder("socket_exception"));
                CrashReporter.reportWithScene(e, ErrorCodes.SCENE_SEND_OPEN);
            }
        }
    }

    public void sendHeart(String bikeCode) {
        // Read once: the socket's thread may clear the field while the timer sends.
        WebSocketClient client = this.client;
        if (client != null) {
            try {
                // With bike code 1234, each heartbeat sends 1234heart.
                client.send(bikeCode + "heart");
            } catch (final Exception e) {
                EventBus.getDefault().post(new TextHolder("socket_exception"));
                CrashReporter.reportWithScene(e, ErrorCodes.SCENE_SEND_HEARTBEAT);
            }
        }
    }

    public void startHeartbeat(final String bikeCode) {
        // Cancelling first keeps at most one heartbeat timer alive if this is called again.
        stopHeartbeat();

        heartbeatTask = new TimerTask() {
            @Override
            public void run() {
                sendHeart(bikeCode);
            }
        };

        heartbeatTimer = new Timer();
        // A delay of 0 sends the first heartbeat immediately, then one every 3000 ms on the
        // Timer's own thread.
        heartbeatTimer.schedule(heartbeatTask, 0, 3000);
    }

    /**
     * Cancels the task and the timer thread and nulls both, so repeated calls are harmless.
     */
    private void stopHeartbeat() {
        if (heartbeatTask != null) {
            heartbeatTask.cancel();
            heartbeatTask = null;
        }
        if (heartbeatTimer != null) {
            heartbeatTimer.cancel();
            heartbeatTimer = null;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        JLog.e("service", "onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }


    /**
     * The client is nulled in finally, so after even a failed close, later sendOpen and sendHeart
     * calls do nothing.
     */
    private void disconnect() {
        if (client != null) {
            try {
                client.close();
            } catch (Exception e) {
               JLog.e("webSocketClient:closeConnect", e);
                CrashReporter.reportWithScene(e, ErrorCodes.SCENE_SOCKET_CLOSE);
            } finally {
                client = null;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        JLog.e("service", "onDestroy");
        // The heartbeat stops before the socket closes, so the timer does not send on a connection
        // being torn down.
        stopHeartbeat();
        disconnect();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        JLog.e("service", "onUnbind");
        return super.onUnbind(intent);
    }

    @Override
    public void onRebind(Intent intent) {
        JLog.e("service", "onRebind");
        super.onRebind(intent);
    }

    /**
     * Binder handed to bound clients. getService is package-private, so only code in this package
     * can reach the service instance through it.
     */
    class LocalBinder extends Binder {
        SocketService getService() {
            return SocketService.this;
        }
    }
}
