/*
 * Lets the user type a bike number to unlock a bike without scanning. onCreate binds the views,
 * keeps the screen on and past the keyguard, and schedules the keyboard. It also wires focus and
 * text listeners that recompute whether the confirm button is enabled. A click on confirm sends
 * the trimmed id to the unlock presenter, which calls onUnlockSuccess back on this view; that
 * opens the lock-opening screen and closes this one. onDestroy cancels the pending keyboard task
 * and releases the presenter.
 */
package com.cn.peltenor.module.scan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cn.peltenor.R;
import com.cn.peltenor.module.bike.ManualUnlockContract;
import com.cn.peltenor.module.bike.ManualUnlockPresenter;
import com.cn.peltenor.module.bike.LockOpeningActivity;
import com.cn.peltenor.widget.InputEditTextView;
import com.dorlaria.base.BaseActivity;
import com.dorlaria.util.KeyboardUtils;
import com.dorlaria.util.ToastUtils;
import com.dorlaria.util.ViewUtils;

//手动输入bikeId
public class InputBikeIdActivity extends BaseActivity implements ManualUnlockContract.View {
    @BindView(R.id.et_bikeId)
    InputEditTextView etBikeId;
    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.btn_confirm)
    TextView btn_confirm;
    private ManualUnlockContract.Presenter presenter;

    public static void start(Context context) {
        Intent intent = new Intent(context, InputBikeIdActivity.class);
        context.startActivity(intent);
    }

    /**
     * Main-thread handler used only to delay the keyboard runnable; the runnable is kept in a
     * field so onDestroy can cancel it.
     */
    private Handler handler=new Handler();
    private Runnable showKeyboardRunnable;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_bike_id);
        // Binding must come before any use of etBikeId, tv_text or btn_confirm below, which stay
        // null until then.
        ButterKnife.bind(this);
        setTitle(R.string.scan_input_bikeId);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD,
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Opens the soft keyboard on etBikeId one second after creation;
        // onDestroy removes it if it is still pending.
        showKeyboardRunnable=new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showSoftInput(InputBikeIdActivity.this,etBikeId);
            }
        };
        handler.postDelayed(showKeyboardRunnable,1000);
        // The activity is passed both as the context and as the view that receives
        // onUnlockSuccess.
        presenter = new ManualUnlockPresenter(this, this);
        // Re-checks when the field gains focus as well as after each edit, so the button state
        // matches the current text even before the user types.
        etBikeId.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    refreshConfirmState();
                }
            }
        });
        etBikeId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshConfirmState();
            }
        });
    }

    /**
     * Enables confirm only when the trimmed id has at least 9 characters: "12345678" (8) keeps it
     * disabled and shows the check-your-number prompt, while "123456789" (9) enables it and shows
     * the compensation warning.
     */
    private void refreshConfirmState() {
        boolean flag;
        if (ViewUtils.getTrimmedText(etBikeId).length() >= 9) {
            flag = true;
        } else {
            flag = false;
        }
        tv_text.setText(flag ? "若因输错自行车编号造成自行车丢失，您将承担2000元的赔偿损失" : "请确认您输入了正确的自行车编码");
        btn_confirm.setEnabled(flag);
    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        String bikeId = ViewUtils.getTrimmedText(etBikeId);
        // Rejects an empty trimmed id with a toast; length is not checked again here, only through
        // the button state.
        if (TextUtils.isEmpty(bikeId)) {
            ToastUtils.show("bikeId为空");
            return;
        }
        presenter.unlockBike(bikeId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the callback stops the delayed keyboard call from running against a destroyed
        // activity.
        handler.removeCallbacks(showKeyboardRunnable);
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void onUnlockSuccess(String bikeId) {
        LockOpeningActivity.start(this,bikeId);
        finish();
    }
}
