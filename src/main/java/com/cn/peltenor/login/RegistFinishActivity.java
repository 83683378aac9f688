/*
 * Closes registration by sending an optional invite code to the server and then opening
 * BikeMapActivity. The regist_finish button needs a non-empty trimmed code, while
 * immediately_use_bike sends an empty one. A reply with code 1 stores jump flag "4" and opens the
 * map screen. The top-bar back and the hardware back key go to the map and finish this screen
 * without sending anything.
 */
package com.cn.peltenor.login;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cn.peltenor.R;
import com.cn.peltenor.base.BaseActivity;
import com.cn.peltenor.bike.BikeMapActivity;
import com.cn.peltenor.myview.TopBarView;
import com.cn.peltenor.utils.Config;
import com.cn.peltenor.utils.JumpActivityUtils;
import com.cn.peltenor.utils.SpUtils;
import com.cn.peltenor.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

public class RegistFinishActivity extends BaseActivity {

    @BindView(R.id.regist_finish_topbar)
    TopBarView registFinishTopbar;
    @BindView(R.id.regist_finish)
    ImageView registFinish;
    @BindView(R.id.immediately_use_bike)
    TextView immediatelyUseBike;
    @BindView(R.id.regist_invite)
    EditText registInvite;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_regist_finish;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        registFinishTopbar.setTitle("注册成功");
        registFinishTopbar.setOntopBarClickListener(new TopBarView.onTopBarClickListener() {
            @Override
            public void backClick() {
                // Back from the top bar skips the invite request entirely and leaves the stored
                // jump flag unchanged.
                JumpActivityUtils.JumpActivity(RegistFinishActivity.this, new BikeMapActivity());
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.regist_finish, R.id.immediately_use_bike})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.regist_finish:
                String str = registInvite.getText().toString().trim();
                // Trimmed first, so input made only of spaces counts as empty and is not sent.
                if (str.equals("")) {
                    ToastUtils.showShort("请填写邀请码");
                } else {
                    userInviteCode(str);
                }
                break;
            case R.id.immediately_use_bike:
                // Skipping still calls the server, with an empty code, so this path can also set
                // the jump flag to "4".
                userInviteCode("");
                break;
        }
    }

    public void userInviteCode(String code) {
        OkHttpUtils.post()
                .url(Config.BaseUrl + "user/inviteCode.action")
                .addParams("code", code)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShort(getResources().getString(R.string.net_error));
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jb = new JSONObject(response);
                    int codenum = jb.getInt("code");
                    // Any other code, or a reply that fails to parse, keeps the user on this
                    // screen with no message.
                    if (codenum == 1) {
                        SpUtils.putString(getApplicationContext(), "jumpflag", "4");
                        JumpActivityUtils.JumpActivity(RegistFinishActivity.this, new BikeMapActivity());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back press opens the map and closes this screen; for every key the method returns
        // false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            JumpActivityUtils.JumpActivity(RegistFinishActivity.this, new BikeMapActivity());
            finish();
        }
        return false;
    }
}
