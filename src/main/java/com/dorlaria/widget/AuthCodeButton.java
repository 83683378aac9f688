/*
 * Button for requesting a verification code. A click calls the listener only while no countdown
 * runs. Once sending succeeds, the caller calls startCountdown, which disables the button and
 * shows the remaining seconds once a second for 60 seconds. stopCountdown then restores it with
 * the resend label. The counting flag and the timer are the state both paths keep in step.
 */
package com.dorlaria.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.View;

import com.dorlaria.mylibrary.R;

/**
 * 获取验证码按钮：点击回调，发送成功后倒计时，倒计时期间不可用
 */
public class AuthCodeButton extends AppCompatButton implements View.OnClickListener {

    private static final long COUNTDOWN_MILLIS = 60 * 1000;

    private OnAuthClickListener listener;
    private CountDownTimer timer;
    private boolean counting;

    public AuthCodeButton(Context context) {
        this(context, null);
    }

    public AuthCodeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(R.string.auth_code_get);
        setOnClickListener(this);
    }

    public void setOnAuthClickListener(OnAuthClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (!counting && listener != null) {
            listener.onAuthCodeClick();
        }
    }

    public void startCountdown() {
        // Cancels any earlier timer, so two timers never update the text at once.
        stopCountdown();
        counting = true;
        setEnabled(false);
        timer = new CountDownTimer(COUNTDOWN_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, so 59400 ms left shows as 59.
                setText(getContext().getString(R.string.auth_code_countdown, (int) (millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                // Finishing goes through the same path as a manual stop, so the label and the
                // enabled state are restored in one place.
                stopCountdown();
            }
        }.start();
    }

    public void stopCountdown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // The restore runs only when a countdown was active, so stopping an idle button keeps its
        // initial label.
        if (counting) {
            counting = false;
            setEnabled(true);
            setText(R.string.auth_code_resend);
        }
    }

    public boolean isCounting() {
        return counting;
    }

    public interface OnAuthClickListener {
        void onAuthCodeClick();
    }
}
