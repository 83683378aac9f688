/*
 * Shows a lock-opening progress screen for one bike while a socket service reports the outcome.
 * onCreate registers with EventBus, starts and binds SocketService with the bike ID from the
 * Intent, and runs an animator from the current progress up to 100 over a time that scales with
 * what remains. Results arrive as TextHolder events. Each of the five handled texts closes the
 * screen, and opening success or failure also shows a toast. onDestroy cancels the animator,
 * unbinds the service and unregisters, undoing onCreate's setup.
 */
package com.cn.peltenor.module.bike;

import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cn.peltenor.R;
import com.cn.peltenor.model.TextHolder;
import com.jiongbull.jlog.JLog;
import com.dorlaria.base.BaseActivity;
import com.dorlaria.util.ToastUtils;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LockOpeningActivity extends BaseActivity {
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.progress_bar)
    ZzHorizontalProgressBar progressBar;
    @BindView(R.id.iv_bike_loading)
    ImageView ivBikeLoading;
    @BindView(R.id.tv_notice)
    TextView tvNotice;

    /**
     * Bundle key under which the progress survives when the activity is recreated.
     */
    private static final String PROGRESS_KEY = "progress";
    /**
     * Current percentage from 0 to 100, written by the animator and saved in onSaveInstanceState.
     */
    private int progress;

    /**
     * Stays null until onServiceConnected runs.
     */
    private SocketService socketService;
    private ValueAnimator progressAnimator;

    public static void start(Context context, String bikeId) {
        Intent i = new Intent(context, LockOpeningActivity.class);
        // The "bikeid" key must match the getStringExtra call in onCreate.
        i.putExtra("bikeid", bikeId);
        context.startActivity(i);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the progress lets a recreated screen continue the bar from where it was instead
        // of starting again at 0.
        outState.putInt(PROGRESS_KEY, progress);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_opening);
        // Registering before the service starts means events posted from then on reach this
        // subscriber.
        EventBus.getDefault().register(this);

        SocketService.startAndBind(this, getIntent().getStringExtra("bikeid"), serviceConnection);
        setTitle(R.string.scan_code);
        JLog.e("service", "开锁之后LockOpeningActivity绑定service");

        // With no saved state, progress stays 0 and the animation starts from the beginning.
        if (savedInstanceState != null) {
            progress = savedInstanceState.getInt(PROGRESS_KEY);
            updateProgress(progress);
        }

        progressAnimator = ValueAnimator.ofInt(progress, 100);
        // The duration is 100 ms per remaining point: from 0 it is 10000 ms, and from 40 it is
        // (100-40)*10*1000/100 = 6000 ms.
        progressAnimator.setDuration((100 - progress) * 10 * 1000 / 100);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                // The animated value is an Integer because the animator was built with ofInt.
                progress = (int) animator.getAnimatedValue();
                updateProgress(progress);
            }
        });
        progressAnimator.start();
    }

    private void updateProgress(int progress) {
        tvProgress.setText("开锁中 " + progress + "%");
        progressBar.setProgress(progress);
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            JLog.e("Service", "onServiceConnected");
            // The cast works only with a binder of type SocketService.LocalBinder, as returned by
            // a service running in this process.
            SocketService.LocalBinder binder = (SocketService.LocalBinder) service;
            socketService = binder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            JLog.e("Service", "onServiceDisconnected");
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops update callbacks from writing to the views of a destroyed activity.
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
        // Bound in onCreate, so the binding is released even when no connection has arrived yet.
        unbindService(serviceConnection);
        EventBus.getDefault().unregister(this);
    }


    /**
     * ThreadMode.MAIN delivers events on the UI thread, so toasts and finish run there no matter
     * which thread posts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveSocketEvent(TextHolder holder) {
        // Texts other than the five listed leave the screen open.
        switch (holder.getText()) {
            case "opensuccess":
                ToastUtils.show("开锁成功");
                finish();
                break;
            case "openfail":
                ToastUtils.show("我是故障车");
                finish();
                break;
            case "closesuccess":
                finish();
                break;
            // Socket errors and closes end the screen silently, with no toast.
            case "socket_exception":
                finish();
                break;
            case "socket_close":
                finish();
                break;
        }
    }
}
