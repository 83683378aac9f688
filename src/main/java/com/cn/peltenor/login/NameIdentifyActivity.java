/*
 * Collects an ID card number, a real name and a six-character code and submits them for real-name
 * certification. On open it fetches a code from the server and shows it in authCode, and tapping
 * that view fetches a new one. Local checks block submission in order: ID card first, then name,
 * then code length, each failing with its own toast. A reply with code 1 stores jumpflag "3" and
 * opens RegistFinishActivity. The back arrow and the back key both go to BikeMapActivity and
 * finish this screen.
 */
package com.cn.peltenor.login;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cn.peltenor.R;
import com.cn.peltenor.base.BaseActivity;
import com.cn.peltenor.bean.login.NameCode;
import com.cn.peltenor.bike.BikeMapActivity;
import com.cn.peltenor.myview.TopBarView;
import com.cn.peltenor.utils.Config;
import com.cn.peltenor.utils.GetResourcesUtils;
import com.cn.peltenor.utils.IdCardUtils;
import com.cn.peltenor.utils.JumpActivityUtils;
import com.cn.peltenor.utils.SpUtils;
import com.cn.peltenor.utils.ToastUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

public class NameIdentifyActivity extends BaseActivity {

    @BindView(R.id.cardid_number)
    EditText cardidNumber;
    @BindView(R.id.user_name)
    EditText userName;
    @BindView(R.id.message_code)
    EditText messageCode;
    @BindView(R.id.auth_code)
    TextView authCode;
    @BindView(R.id.code_ll)
    LinearLayout codeLl;
    @BindView(R.id.start_auth)
    ImageView startAuth;
    @BindView(R.id.identify_top_bar)
    TopBarView identifyTopBar;


    @Override
    protected int getLayoutResId() {
        return R.layout.old_activity_name_identify;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick method to views in this activity's content.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        identifyTopBar.setTitle(GetResourcesUtils.getResourcesString(R.string.name_identify));
        identifyTopBar.setOntopBarClickListener(new TopBarView.onTopBarClickListener() {
            @Override
            public void backClick() {
                JumpActivityUtils.JumpActivity(NameIdentifyActivity.this, new BikeMapActivity());
                finish();
            }
        });
        // Requests a first code as soon as the screen is set up, so the user does not have to tap
        // authCode.
        loadNameCode();
    }

    @OnClick({R.id.auth_code, R.id.start_auth})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.auth_code:
                loadNameCode();
                break;
            case R.id.start_auth:
                String IDcode = cardidNumber.getText().toString().trim();
                String name = userName.getText().toString().trim();
                String code = messageCode.getText().toString().trim();
                // Only the exact string "YES" counts as a valid ID number; any other value
                // returned by IdCardUtils.verify shows the ID error toast.
                String flag = IdCardUtils.verify(IDcode);
                if (!"YES".equals(flag)) {
                    ToastUtils.showShort(GetResourcesUtils.getResourcesString(R.string.name_id_code));
                } else {
                    // The name is checked after trimming, so input of only spaces counts as empty.
                    if (name.equals("")) {
                        ToastUtils.showShort(GetResourcesUtils.getResourcesString(R.string.name_real));
                    } else {
                        // Only the length is checked: "12ab56" passes, while "12345" or "1234567"
                        // show the code error.
                        if (code.length() != 6) {
                            ToastUtils.showShort(GetResourcesUtils.getResourcesString(R.string.name_code));
                        } else {
                            startAuthname(IDcode, name, code);
                        }
                    }
                }
                break;
        }

    }

    private void startAuthname(String IDcode, String name, String code) {
        // Posts the three trimmed values as form fields; a network failure shows the generic
        // network error toast.
        OkHttpUtils
                .post()
                .url(Config.BaseUrl + "user/certification.action")
                .addParams("personcard", IDcode)
                .addParams("realname", name)
                .addParams("code", code)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort(GetResourcesUtils.getResourcesString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject json = new JSONObject(response);
                            // A code of 1 is success; any other code shows the server's message
                            // and stays on this screen.
                            if (json.getInt("code") == 1) {
                                ToastUtils.showShort(json.getString("message"));
                                SpUtils.putString(getApplicationContext(), "jumpflag", "3");
                                JumpActivityUtils.JumpActivity(NameIdentifyActivity.this, new RegistFinishActivity());
                            } else {
                                ToastUtils.showShort(json.getString("message"));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    private void loadNameCode() {
        // The request carries no parameters; the reply is parsed into NameCode and its code
        // becomes the text of authCode.
        OkHttpUtils
                .post()
                .url(Config.BaseUrl + "user/getImgCode.action")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort(GetResourcesUtils.getResourcesString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        // Expects a body holding data.imgCode. An error reply without data shows
                        // its message; an empty body or one that is not JSON shows a failed load.
                        try {
                            NameCode nameCode = gson.fromJson(response, NameCode.class);
                            if (nameCode.getData() != null) {
                                authCode.setText(nameCode.getData().getImgCode());
                            } else {
                                ToastUtils.showShort(nameCode.getMessage());
                            }
                        } catch (Exception e) {
                            ToastUtils.showShort(GetResourcesUtils.getResourcesString(R.string.net_error));
                        }
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super.onKeyDown is never called; back is handled by opening BikeMapActivity and
        // finishing, and false is returned for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            JumpActivityUtils.JumpActivity(this, new BikeMapActivity());
            finish();
        }
        return false;
    }


}
