/*
 * Checks a phone number by SMS code and then registers or logs in the user. Tapping get_code
 * checks the number's format and posts it to the server. A reply with code 1 swaps the button for
 * a countdown label, which runnable lowers once a second through mHandler until it reaches zero
 * and swaps back. start_confirm needs the terms flag isCheck, a legal number and a non-empty code
 * before userRegist posts the number and code. On success it stores the token, user id, jump flag
 * and login state in preferences, calls MyApp.initOkHttpUtils, and picks the next screen from the
 * jump flag.
 */
package com.cn.peltenor.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cn.peltenor.common.MyApp;
import com.cn.peltenor.R;
import com.cn.peltenor.base.BaseActivity;
import com.cn.peltenor.bean.login.LoginUser;
import com.cn.peltenor.myview.TopBarView;
import com.cn.peltenor.utils.Config;
import com.cn.peltenor.utils.JumpActivityUtils;
import com.cn.peltenor.utils.PhoneFormatCheckUtils;
import com.cn.peltenor.utils.SpUtils;
import com.cn.peltenor.utils.ToastUtils;
import com.cn.peltenor.webview.RegistProtocolActivity;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

public class PhoneConfirmActivity extends BaseActivity {

    @BindView(R.id.phone_confirm_top_bar)
    TopBarView phoneConfirmTopBar;
    @BindView(R.id.phone_number)
    EditText phoneNumber;
    @BindView(R.id.get_code)
    TextView getCode;
    @BindView(R.id.code_text_time)
    TextView codeTextTime;
    @BindView(R.id.code_ll)
    LinearLayout codeLl;
    @BindView(R.id.code_number)
    EditText codeNumber;
    @BindView(R.id.confirm_check)
    ImageView confirmCheck;
    @BindView(R.id.regist_protocal)
    ImageView registProtocal;
    @BindView(R.id.start_confirm)
    ImageView startConfirm;
    /**
     * Seconds left before a code can be requested again. Each successful send sets it to 60, and
     * runnable lowers it by one per tick.
     */
    private int time_count = 60;
    /**
     * Set by tapping confirm_check; start_confirm refuses to submit while it is false.
     */
    private boolean isCheck = false;

    /**
     * Delay in milliseconds between countdown ticks, so one tick is one second.
     */
    private static final int TICK_MILLIS = 1000;
    /**
     * Serves only to schedule runnable with postDelayed; the countdown arrives as posted
     * Runnables, not as Messages.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.old_activity_phone_confirm;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        phoneConfirmTopBar.setTitle("手机验证");
        phoneConfirmTopBar.setOntopBarClickListener(new TopBarView.onTopBarClickListener() {
            @Override
            public void backClick() {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and connects the @OnClick handler to views in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.get_code, R.id.start_confirm, R.id.confirm_check, R.id.regist_protocal})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.get_code:
                String phone = phoneNumber.getText().toString();
                // An invalid number only shows a toast and no request is sent.
                if (PhoneFormatCheckUtils.isChinaPhoneLegal(phone)) {
                    loadCode(phone);
                } else {
                    ToastUtils.showLong("请输入正确的手机号");
                }
                break;
            case R.id.start_confirm:
                if (isCheck) {
                    String phoneNum = phoneNumber.getText().toString();
                    String code = codeNumber.getText().toString();
                    if (PhoneFormatCheckUtils.isChinaPhoneLegal(phoneNum)) {
                        // Only an exactly empty string is rejected here; the code is sent as
                        // typed, without trimming.
                        if (!code.equals("")) {
                            userRegist(phoneNum, code);
                        } else {
                            ToastUtils.showShort("请输入验证码");
                        }
                    } else {
                        ToastUtils.showShort("请输入正确的手机号");
                    }
                } else {
                    ToastUtils.showShort("请阅读条款");
                }

                break;
            case R.id.confirm_check:
                // Toggles the flag and swaps the background together, so the image always shows
                // the current isCheck value.
                if (isCheck) {
                    isCheck = false;
                    confirmCheck.setBackgroundResource(R.drawable.no_confirm);
                } else {
                    isCheck = true;
                    confirmCheck.setBackgroundResource(R.drawable.confirm);
                }
                break;
            case R.id.regist_protocal:
                // Opens the protocol screen without finishing this one, so back returns here with
                // the typed fields intact.
                Intent intent = new Intent();
                intent.setClass(PhoneConfirmActivity.this, RegistProtocolActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Posts telphone and telCode to user/regist.action; a network failure only shows a toast and
     * leaves the user on this screen.
     */
    private void userRegist(String phoneNum, String code) {
        OkHttpUtils.post()
                .url(Config.BaseUrl + "user/regist.action")
                .addParams("telphone", phoneNum)
                .addParams("telCode", code)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShort("登录失败,请检查网络设置");
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                LoginUser user = gson.fromJson(response, LoginUser.class);
                // Only code 1 with data.user counts as success; an empty body or a reply without
                // the user is a failed login.
                if (user != null && user.getCode() == 1 && user.getData() != null && user.getData().getUser() != null) {
                    SpUtils.putString(getApplicationContext(), "token", user.getData().getUser().getUserToken());
                    // Appending "" turns the user id and jump flag into text for the string-only
                    // preference store.
                    SpUtils.putString(getApplicationContext(), "userid", user.getData().getUser().getUserId() + "");
                    SpUtils.putString(getApplicationContext(), "jumpflag", user.getData().getUser().getUserJumpflag() + "");
                    SpUtils.putBoolean(getApplicationContext(), "islogin", true);
                    MyApp app = MyApp.getInstance();
                    app.initOkHttpUtils();
                    // JumpActivityUtils picks the next screen from the jump flag string.
                    JumpActivityUtils.LoginJudgeFlag(PhoneConfirmActivity.this, user.getData().getUser().getUserJumpflag() + "");
                } else {
                    ToastUtils.showShort("登录失败");
                }
            }
        });
    }

    /**
     * Posts the phone to user/msgCode.action. Only a reply whose "code" is 1 starts the countdown;
     * other codes do nothing, and unparsable JSON or a missing "code" key is caught and printed.
     */
    private void loadCode(String phone) {
        OkHttpUtils.post()
                .url(Config.BaseUrl + "user/msgCode.action")
                .addParams("phone", phone)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShort("验证码发送失败,请检查网络设置");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jb = new JSONObject(response);
                    int code = jb.getInt("code");
                    if (code == 1) {
                        ToastUtils.showShort("验证码发送成功");
                        // Hiding the button stops a second request until the countdown finishes.
                        getCode.setVisibility(View.GONE);
                        codeTextTime.setVisibility(View.VISIBLE);
                        // The label shows 60 at once; the first tick, one second later, shows 59.
                        time_count = 60;
                        codeTextTime.setText(time_count + "");
                        // Starts the tick chain; each later tick is re-posted by runnable itself.
                        mHandler.postDelayed(runnable, TICK_MILLIS);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            try {
                // Worked trace: with 60 ticks the label goes 59, 58 … 1. On the tick that takes 1
                // to 0, the else branch hides the label and shows get_code again. No further post
                // is made, so the chain stops about 60 seconds after the send.
                time_count--;
                if (time_count > 0) {
                    codeTextTime.setText(String.valueOf(time_count));
                    mHandler.postDelayed(this, TICK_MILLIS);
                } else if (time_count <= 0) {
                    codeTextTime.setVisibility(View.GONE);
                    getCode.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };
}
