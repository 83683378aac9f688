/*
 * Signs a user in with a phone number and an SMS code, then routes them by the jump flag in the
 * server's reply. Typing a phone number updates the delete button, the send-code button and the
 * label color, and moves focus to the code field once the number is valid. Typing a code updates
 * the confirm button and its label color. The send-code countdown starts only after the server
 * accepts the request. A successful login saves the user, registers for push, opens the deposit,
 * name or main screen and closes this one.
 */
package com.cn.peltenor.module.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.cn.peltenor.R;
import com.cn.peltenor.common.ErrorHandler;
import com.cn.peltenor.module.bike.MainActivity;
import com.cn.peltenor.module.common.WebViewActivity;
import com.cn.peltenor.module.login.model.LoginRepository;
import com.cn.peltenor.module.login.model.LoginRepositoryImpl;
import com.cn.peltenor.module.login.widget.TextInputLayout;
import com.cn.peltenor.module.user.bean.User;
import com.cn.peltenor.module.user.bean.UserEntity;
import com.cn.peltenor.push.PushManager;
import com.cn.peltenor.utils.UserUtils;
import com.dorlaria.base.BaseActivity;
import com.dorlaria.netlibrary.HttpResult;
import com.dorlaria.util.ToastUtils;
import com.dorlaria.util.ValidateUtils;
import com.dorlaria.util.ViewUtils;
import com.dorlaria.widget.AuthCodeButton;

import io.reactivex.functions.Consumer;

public class PhoneConfirmActivity extends BaseActivity implements View.OnFocusChangeListener, AuthCodeButton.OnAuthClickListener {
    /**
     * Request code checked by onActivityResult; a matching RESULT_OK opens name identification.
     */
    private static final int REQUEST_CODE = 100;

    @BindView(R.id.btn_sendCode)
    AuthCodeButton btnSendCode;

    @BindView(R.id.btn_delete)
    ImageView btnDelete;

    @BindView(R.id.btn_confirm)
    TextView btnConfirm;

    @BindView(R.id.et_phone)
    EditText etPhone;

    @BindView(R.id.et_code)
    EditText etCode;

    @BindView(R.id.layout_code)
    TextInputLayout layout_code;

    @BindView(R.id.layout_phone)
    TextInputLayout layout_phone;

    @BindView(R.id.tv_law)
    TextView tvLaw;

    private LoginRepository loginRepository = new LoginRepositoryImpl();

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, PhoneConfirmActivity.class);
        activity.startActivity(intent);
        // Modal open animations. finish below plays the matching close pair, so both directions
        // animate as a modal.
        activity.overridePendingTransition(R.anim.modal_activity_open_enter, R.anim.modal_activity_open_exit);
    }

    @Override
    public void finish() {
        super.finish();
        // Called right after super.finish so it replaces the default exit animation.
        overridePendingTransition(R.anim.modal_activity_close_enter, R.anim.modal_activity_close_exit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_confirm);
        setTitle(R.string.phone_confirm);
        // The link text here and the tv_law click case below both open the same agreement page.
        ViewUtils.setLinkText(tvLaw, R.string.user_agreement, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebViewActivity.startWithUrl(PhoneConfirmActivity.this, "http://static.rental.example/app/agreement");
            }
        });
        btnSendCode.setOnAuthClickListener(this);
        // Both fields share this activity as focus listener; onFocusChange tells them apart by
        // view id.
        etPhone.setOnFocusChangeListener(this);
        etCode.setOnFocusChangeListener(this);
    }

    @Override
    protected void onDestroy() {
        // Stops the send-code countdown before the base teardown runs.
        btnSendCode.stopCountdown();
        super.onDestroy();
    }

    @OnClick({R.id.tv_law, R.id.btn_delete, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_law:
                WebViewActivity.startWithUrl(this, "http://static.rental.example/app/agreement");
                break;

            case R.id.btn_delete:
                // Clearing the text fires onPhoneTextChanged. That hides this button again and,
                // unless a countdown is running, disables the send-code button.
                etPhone.getEditableText().clear();
                break;

            case R.id.btn_confirm:
                // Both values are trimmed; login validates them before sending any request.
                final String code = ViewUtils.getTrimmedText(etCode);
                final String phone = ViewUtils.getTrimmedText(etPhone);
                login(phone, code);
                break;
        }
    }

    private void login(final String phone, final String code) {
        // Nothing is sent unless ValidateUtils accepts both values.
        if (ValidateUtils.validatePhoneAndCode(phone, code)) {
            // 登陆：保存用户信息
            onShow();
            addDisposable(loginRepository.register(phone, code).subscribe(new Consumer<UserEntity>() {
                @Override
                public void accept(UserEntity userEntity) throws Exception {
                    onHide();
                    User user = userEntity.getUser();
                    // The user is saved and push is registered before routing, whatever the flag
                    // value is.
                    UserUtils.saveUser(user);
                    PushManager.register(PhoneConfirmActivity.this);
                    int jumpFlag = user.getUserJumpflag();
                    // Flag 1 opens deposit payment, flag 2 opens name identification and flag 4
                    // opens the main screen; each closes this one. Any other value leaves this
                    // screen open, with the user already saved.
                    switch (jumpFlag) {
                        case 1:
                            // 转入押金界面
                            PayDepositActivity.start(PhoneConfirmActivity.this);
                            finish();
                            break;

                        case 2:
                            // 转入姓名验证界面
                            NameIdentifyActivity.start(PhoneConfirmActivity.this);
                            finish();
                            break;

                        case 4:
                            ToastUtils.show("登录成功");
                            MainActivity.start(PhoneConfirmActivity.this);
                            finish();
                            break;
                    }
                }
            }, new ErrorHandler() {
                @Override
                public void accept(Throwable e) throws Exception {
                    // The base handler runs first, then the indicator is hidden so the form can be
                    // used again.
                    super.accept(e);
                    onHide();
                }
            }));
        }
    }

    @Override
    public void onAuthCodeClick() {
        final String phone = ViewUtils.getTrimmedText(etPhone);
        // Only a phone number that passes validation triggers the request.
        if (ValidateUtils.validatePhone(phone)) {
            onShow();
            addDisposable(loginRepository.sendVerificationCode(phone).subscribe(new Consumer<HttpResult>() {
                @Override
                public void accept(HttpResult result) throws Exception {
                    onHide();
                    if (result.isSuccess()) {
                        ToastUtils.showCodeSent();
                        // The countdown starts only when the server accepted the request. A
                        // refusal shows the server's message and leaves the button usable.
                        btnSendCode.startCountdown();
                    } else {
                        ToastUtils.show(result.getMessage());
                    }
                }

            }, new ErrorHandler() {
                @Override
                public void accept(Throwable e) throws Exception {
                    super.accept(e);
                    onHide();
                }
            }));
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Only gaining focus matters; losing focus changes nothing.
        if (hasFocus) {
            switch (view.getId()) {
                case R.id.et_phone:
                    // Passing false keeps focus on the phone field when the user taps back into
                    // it, even if the number is already valid.
                    updatePhoneState(false);
                    break;

                case R.id.et_code:
                    // Gaining focus refreshes the confirm button, including the automatic move
                    // from the phone field.
                    updateCodeState();
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            NameIdentifyActivity.start(this);
        }
    }

    @OnTextChanged(value = R.id.et_phone, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onPhoneTextChanged(CharSequence s, int start, int before, int count) {
        updatePhoneState(true);
    }

    private void updatePhoneState(boolean switchFocus) {
        // 处理删除按钮与发送验证码按钮状态
        final String phone = ViewUtils.getTrimmedText(etPhone);
        boolean valid = ValidateUtils.isPhoneNumber(phone);
        // Empty text counts as invalid, whatever isPhoneNumber returns for it.
        final boolean phoneValid = !TextUtils.isEmpty(phone) && valid;
        // INVISIBLE keeps the button's space, so the layout does not shift when the button
        // appears.
        btnDelete.setVisibility(phone.length() > 0 ? View.VISIBLE : View.INVISIBLE);
        // Only typing passes true. Requesting focus on etCode fires onFocusChange, which runs
        // updateCodeState.
        if (switchFocus && phoneValid) {// 电话号码有效后，自动切换焦点
            etCode.requestFocus();
        }
        // While a countdown runs, editing the number does not change the send-code button's
        // enabled state.
        if (!btnSendCode.isCounting()) {
            btnSendCode.setEnabled(phoneValid);
        }

        // 更新电话号码提示信息颜色
        int color = R.color.gray;
        // For example, 10 characters stay gray whatever they are. At 11 or more characters the
        // label is light_green if isPhoneNumber accepts the text and red if it does not.
        if (phone.length() >= 11) {// 是否验证完成
            color = valid ? R.color.light_green : R.color.red;
        }
        layout_phone.setColor(color);
    }

    @OnTextChanged(value = R.id.et_code, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onCodeTextChanged(CharSequence s, int start, int before, int count) {
        updateCodeState();
    }

    /**
     * Runs on every code edit and whenever the code field gains focus; ViewUtils sets the confirm
     * button's state from both fields.
     */
    private void updateCodeState() {
        // 处理登录按钮状态
        ViewUtils.setButtonEnabled(etPhone, etCode, btnConfirm);

        // 更新验证码提示信息颜色
        String code = ViewUtils.getTrimmedText(etCode);
        // For example, a 5-character code shows gray and a 6-character code shows light_green;
        // longer codes stay light_green.
        int color = code.length() < 6 ? R.color.gray : R.color.light_green;
        layout_code.setColor(color);
    }

}
