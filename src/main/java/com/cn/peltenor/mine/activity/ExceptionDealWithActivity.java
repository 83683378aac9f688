/*
 * Shows the help topics and a service phone row. initView sets the title bar, attaches a
 * GuideAdapter to the list, fills the phone text and starts loadData, which posts to
 * feedBack/guideDetail.action and replaces the adapter's rows with the parsed guide list. A tapped
 * row opens ExceptionManagerActivity with that row's url and title, read from the same parsed
 * reply the adapter got.
 */
package com.cn.peltenor.mine.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cn.peltenor.R;
import com.cn.peltenor.base.BaseActivity;
import com.cn.peltenor.bean.mine.UserGuide;
import com.cn.peltenor.mine.adapter.GuideAdapter;
import com.cn.peltenor.myview.ScrollListView;
import com.cn.peltenor.myview.TopBarView;
import com.cn.peltenor.utils.Config;
import com.cn.peltenor.utils.GetResourcesUtils;
import com.cn.peltenor.utils.ToastUtils;
import com.cn.peltenor.webview.ExceptionManagerActivity;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 异常处理: the help pages of feedBack/guideDetail.action, each opened in ExceptionManagerActivity,
 * and a row that dials the service phone.
 */
public class ExceptionDealWithActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.exception_top)
    TopBarView exceptionTop;
    @BindView(R.id.exception_rec)
    ScrollListView exceptionRec;
    @BindView(R.id.phone_number)
    TextView phoneNumber;
    @BindView(R.id.call_phone)
    RelativeLayout callPhone;

    private GuideAdapter adapter;
    /**
     * Rows appear only after this is set, so onItemClick can read from it.
     */
    UserGuide guide;

    @Override
    protected int getLayoutResId() {
        return R.layout.mine_exception;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        exceptionTop.setTitle("异常处理");
        exceptionTop.setOntopBarClickListener(new TopBarView.onTopBarClickListener() {
            @Override
            public void backClick() {
                finish();
            }
        });
        // Built on the application context, not the activity, so the adapter does not keep this
        // screen alive.
        adapter = new GuideAdapter(getApplicationContext());
        exceptionRec.setAdapter(adapter);
        exceptionRec.setOnItemClickListener(this);
        phoneNumber.setText(R.string.mine_service_phone);
        callPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed; the number is the text phoneNumber shows.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber.getText()));
                startActivity(intent);
            }
        });
        loadData();
    }

    private void loadData() {
        OkHttpUtils.post()
                .url(Config.BaseUrl + "feedBack/guideDetail.action")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error the list keeps whatever rows it had.
                        ToastUtils.showShort(GetResourcesUtils.getResourcesString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        guide = new Gson().fromJson(response, UserGuide.class);
                        // Clearing first makes a reload replace the rows rather than append to
                        // them.
                        adapter.clear();
                        adapter.addAllData(guide.getData().getGuideList());
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // By this point super.onCreate has already set the layout, bound the views and run
        // initView together with loadData.
        ButterKnife.bind(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(this, ExceptionManagerActivity.class);
        // position indexes the same list the adapter received, so the row and its url match.
        intent.putExtra("url", guide.getData().getGuideList().get(position).getUrl());
        intent.putExtra("name", guide.getData().getGuideList().get(position).getTitle());
        startActivity(intent);
    }
}
