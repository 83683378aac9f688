/*
 * Lists the user's bill entries page by page in a SwipeRecyclerView, with pull-to-refresh and
 * load-more. currentIndex is the shared page counter: onRefresh sets it to 1, onLoadMore raises
 * it, and loadAccountDetail sends it as pageIndex. setDataAccount then overwrites it with the
 * server's pageIndex and total page count. Page 1 replaces the adapter's rows, later pages append
 * to them, and a total count of 0 shows an empty-state message instead.
 */
package com.cn.peltenor.mine.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cn.peltenor.R;
import com.cn.peltenor.base.BaseActivity;
import com.cn.peltenor.bean.mine.AccountDetail;
import com.cn.peltenor.mine.adapter.MyAccountAdapter;
import com.cn.peltenor.myview.TopBarView;
import com.cn.peltenor.swipe.SwipeRecyclerView;
import com.cn.peltenor.utils.Config;
import com.cn.peltenor.utils.GetResourcesUtils;
import com.cn.peltenor.utils.ToastUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Receives the SwipeRecyclerView's refresh and load-more callbacks, registered in initView.
 */
public class AccountDetailActivity extends BaseActivity implements SwipeRecyclerView.OnLoadListener {

    @BindView(R.id.account_detail_top)
    TopBarView accountDetailTop;
    @BindView(R.id.account_swipe)
    SwipeRecyclerView accountSwipe;
    /**
     * One-based number of the page requested or last loaded.
     */
    private int currentIndex = 1;
    private MyAccountAdapter adapter;
    /**
     * Total pages from the last reply, compared with currentIndex to end load-more.
     */
    private int totalPages = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.mine_account_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        accountDetailTop.setTitle("账单明细");
        accountDetailTop.setOntopBarClickListener(new TopBarView.onTopBarClickListener() {
            @Override
            public void backClick() {
                finish();
            }
        });
        loadAccountDetail();

        adapter = new MyAccountAdapter(getApplicationContext());
        // Colours the pull-to-refresh spinner with the primary colour.
        accountSwipe.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        accountSwipe.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        accountSwipe.setAdapter(adapter);
        accountSwipe.setOnLoadListener(this);

    }

    /**
     * 请求我的账单
     */
    private void loadAccountDetail() {

        OkHttpUtils
                .post()
                .url(Config.BaseUrl + "account/detail.action")
                .addParams("pageIndex", "" + currentIndex)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Stops either indicator; a failed next page is asked for again by the
                        // next load-more (a refresh asks for page 1).
                        accountSwipe.complete();
                        // Example: load-more raised the index from 2 to 3, the request fails, and
                        // it drops back to 2. A failed refresh leaves it at 1.
                        if (currentIndex > 1) {
                            currentIndex--;
                        }
                        ToastUtils.showShort(GetResourcesUtils.getResourcesString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        AccountDetail account = gson.fromJson(response, AccountDetail.class);
                        // An error reply carries no data and fails like the network.
                        if (account.getData() == null) {
                            // Reuses the error path, so the indicators stop, the index steps back
                            // and the network error toast appears.
                            onError(null, null, id);
                            return;
                        }
                        // An empty history inflates a message view, adds it over the content
                        // centred, and sets it as the list's empty view.
                        if (account.getData().getTotalCount() == 0) {
                            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.list_empty_view, null);
                            TextView tv = (TextView) view.findViewById(R.id.empty_tv);
                            tv.setText("您当前没有账单，快去骑车吧");
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            params.gravity = Gravity.CENTER;
                            tv.setGravity(Gravity.CENTER);
                            addContentView(view, params);
                            accountSwipe.setEmptyView(view);
                            accountSwipe.setRefreshing(false);


                        } else {
                            setDataAccount(account);
                        }


                    }
                });

    }

    /**
     * 设置账单数据
     *
     * @param account 当前账单
     */
    private void setDataAccount(AccountDetail account) {

        // The server's page number replaces the local counter, so the next load-more continues
        // from it.
        currentIndex = account.getData().getPageIndex();
        totalPages = account.getData().getTotalPage();
        // Page 1 clears the old rows so a refresh replaces them, and complete stops the refresh
        // indicator; later pages only stop the load-more indicator.
        if (currentIndex == 1) {
            adapter.clear();
            accountSwipe.complete();
        } else {
            accountSwipe.stopLoadingMore();
        }
        // Example: pageIndex 3 with totalPage 3 shows the end message, and so does any page number
        // past the total.
        if (currentIndex >= totalPages) {
            accountSwipe.onNoMore("已经到底了");
        }
        // Appended after any clear above, then the whole list is redrawn.
        adapter.addAllData(account.getData().getMoneyLogList());
        adapter.notifyDataSetChanged();
        accountSwipe.setRefreshing(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts from the first page, whatever was loaded before.
        currentIndex = 1;
        loadAccountDetail();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request; the response confirms or overwrites it, and a failure
        // takes it back.
        currentIndex++;
        loadAccountDetail();
    }
}
