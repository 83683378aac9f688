/*
 * Lets the user edit their nickname and send it to the server. The text box starts with the string
 * passed in the intent extra named pic, and the submit button posts the box's text as nickName.
 * When the JSON reply has code 1, a MyEvent with refreshFlag 1 is posted, which EditActivity
 * answers by reloading the profile, and this screen closes.
 */
package com.cn.peltenor.mine.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.cn.peltenor.R;
import com.cn.peltenor.base.BaseActivity;
import com.cn.peltenor.myview.MyEvent;
import com.cn.peltenor.myview.TopBarView;
import com.cn.peltenor.utils.Config;
import com.cn.peltenor.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class EditNameActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.mine_edit_top)
    TopBarView mineEditTop;
    @BindView(R.id.mine_edit_name)
    EditText mineEditName;
    @BindView(R.id.mine_edit_submit)
    TextView mineEditSubmit;

    private String nickname;
    /**
     * Endpoint that receives the nickName form field sent by setDataServer.
     */
    private String url = Config.BaseUrl + "user/updateUserInfo.action";

    private Context context = this;
    @Override
    protected void initView(Bundle savedInstanceState) {

        mineEditTop.setTitle("编辑昵称");
        mineEditTop.setOntopBarClickListener(new TopBarView.onTopBarClickListener() {
            @Override
            public void backClick() {
                finish();
            }
        });

        //初始化昵称
        nickname = getIntent().getStringExtra("pic");
        // A missing extra gives null, which setText shows as an empty box.
        mineEditName.setText(nickname);

        //提交昵称
        mineEditSubmit.setOnClickListener(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.mine_edit_name;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.mine_edit_submit:
                setDataServer();
                break;
        }
    }

    private void setDataServer() {
        Map<String ,String> map = new HashMap<>();
        // Concatenating with an empty string turns the Editable into a plain String; an empty box
        // sends an empty nickName.
        map.put("nickName",""+mineEditName.getText());
        OkHttpUtils.post().params(map).url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Network failures are only logged; the screen stays open and shows no message.
                Log.e("Error","很抱歉。。。。。");
                Log.e("Error",e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("Error","成功啦。。。。。");
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing "code" throws JSONException, which is caught here and reported.
                    // Any code other than 1 keeps the screen open without feedback.
                    if (1 == jsonObject.getInt("code")){
                        MyEvent event = new MyEvent();
                        event.setRefreshFlag(1);
                        // The event is posted before finish, so EditActivity, registered with
                        // EventBus, starts its refetch while this screen closes.
                        EventBus.getDefault().post(event);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showShort("修改失败");
                }
            }
        });
    }
}
