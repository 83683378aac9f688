/*
 * Lists system notices in a swipe-to-refresh list. initView configures the list with load-more
 * turned off and starts loadSysData. Each response is parsed and handed to setData, which replaces
 * the list contents and clears the spinner after a delay. Pull-to-refresh and load-more both call
 * loadSysData again.
 */
package com.cn.peltenor.bike;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cn.peltenor.R;
import com.cn.peltenor.base.BaseActivity;
import com.cn.peltenor.bean.system.SystemMessage;
import com.cn.peltenor.bike.adapter.SysAdapter;
import com.cn.peltenor.myview.TopBarView;
import com.cn.peltenor.swipe.SwipeRecyclerView;
import com.cn.peltenor.utils.Config;
import com.cn.peltenor.utils.GetResourcesUtils;
import com.cn.peltenor.utils.ToastUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class SystemNoticeActivity extends BaseActivity implements SwipeRecyclerView.OnLoadListener {


    @BindView(R.id.system_top)
    TopBarView systemTop;
    @BindView(R.id.system_recy)
    SwipeRecyclerView systemRecy;

    private SysAdapter adapter;
    /**
     * Page number sent as pageIndex; it starts at 1.
     */
    private int currentIndex = 1;
    private int totalPages = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.system_notice;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        systemTop.setTitle("系统公告");
        systemTop.setOntopBarClickListener(new TopBarView.onTopBarClickListener() {
            @Override
            public void backClick() {
                finish();
            }
        });
        adapter = new SysAdapter(getApplicationContext());

        systemRecy.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        systemRecy.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));// 布局管理器。
        systemRecy.setAdapter(adapter);// 设置适配器。
        systemRecy.setOnLoadListener(this); // 监听下拉刷新或加载更多。

        // Shows the spinner for the first load; complete() in setData or onError clears it.
        systemRecy.setRefreshing(true);// 第一次进入页面的时候显示加载进度条。
        // With load-more off, new loads after the first come from pull-to-refresh.
        systemRecy.setLoadMoreEnable(false);// 关闭LoadingMore功能。

        loadSysData();
    }

    private void loadSysData() {
        OkHttpUtils.post()
                .url(Config.BaseUrl + "sysMsg/msgList.action")
                .addParams("pageIndex", "" + currentIndex)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the spinner is cleared at once and the current list is kept.
                        systemRecy.complete();
                        ToastUtils.showShort(GetResourcesUtils.getResourcesString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        // setData reads getData().getSysMsgList() directly, so the response must
                        // carry a data object.
                        SystemMessage sysmessage = gson.fromJson(response, SystemMessage.class);
                        setData(sysmessage);

                    }
                });
    }

    /**
     * Replaces the whole list with the response's messages rather than appending, so each load
     * shows only the latest page; the spinner stays up for 1500 ms more before complete() hides
     * it.
     */
    private void setData(SystemMessage sysmessage) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                systemRecy.complete();// 数据加载完成。
            }
        }, 1500);

        adapter.clear();
        adapter.addAllData(sysmessage.getData().getSysMsgList());
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Pull-to-refresh reloads page currentIndex and replaces the list.
     */
    @Override
    public void onRefresh() {
        loadSysData();
    }

    @Override
    public void onLoadMore() {
        loadSysData();
    }
}
