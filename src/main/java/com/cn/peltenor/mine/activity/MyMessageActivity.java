/*
 * Shows the user's messages in a pull-to-refresh list that loads more pages on scroll. Refresh and
 * load-more each wait one second, set currentPage, then call loadMessage. loadMessage posts the
 * page index and passes the parsed reply to the adapter. isRefresh, set by whichever gesture ran
 * last, decides whether the reply replaces or extends the list and which loading state is stopped.
 * currentPage and totalPages come from each reply, so the server's paging decides when load-more
 * stops. A total count of zero puts an empty-state view on screen instead.
 */
package com.cn.peltenor.mine.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cn.peltenor.R;
import com.cn.peltenor.base.BaseActivity;
import com.cn.peltenor.bean.mine.MyMessage;
import com.cn.peltenor.mine.adapter.MyMessageAdapter;
import com.cn.peltenor.myview.TopBarView;
import com.cn.peltenor.swipe.SwipeRecyclerView;
import com.cn.peltenor.utils.Config;
import com.cn.peltenor.utils.ToastUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MyMessageActivity extends BaseActivity {

    @BindView(R.id.message_top_bar)
    TopBarView messageTopBar;
    @BindView(R.id.message_swipe)
    SwipeRecyclerView messageSwipe;

    private MyMessageAdapter messageAdapter;

    /**
     * Starts at 1. onRefresh sets it back to 1, and each successful reply overwrites it with the
     * server's pageIndex.
     */
    private int currentPage = 1;
    /**
     * Stays at 1 until a reply arrives, so a load-more before the first reply fails the 1 < 1
     * check and sends nothing.
     */
    private int totalPages = 1;
    /**
     * Collects the messages of each successful page in the order they arrive.
     */
    private List<MyMessage.DataBean.MessageListBean> messageList = new ArrayList<>();
    /**
     * True for pull-to-refresh and false for load-more. The reply handler reads it to choose
     * between clearing and appending, and onError reads it to decide whether to step the page
     * back.
     */
    private boolean isRefresh = true;

    @Override
    protected int getLayoutResId() {
        return R.layout.mine_message;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        messageTopBar.setTitle("我的消息");
        messageTopBar.setOntopBarClickListener(new TopBarView.onTopBarClickListener() {
            @Override
            public void backClick() {
                finish();
            }
        });

        messageAdapter = new MyMessageAdapter(getApplicationContext());

        messageSwipe.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        messageSwipe.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        messageSwipe.setAdapter(messageAdapter);

        messageSwipe.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {

                // Set before the delay, so the reply handler sees which gesture started this
                // request.
                isRefresh = true;
                // The request starts one second later on this thread's looper, and currentPage is
                // reset only when it does.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        currentPage = 1;
                        loadMessage();
                    }
                }, 1000);

            }

            @Override
            public void onLoadMore() {
                isRefresh = false;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // At the last page nothing is sent. For example, with currentPage 3 and
                        // totalPages 3 the gesture is ignored.
                        if (currentPage < totalPages) {
                            // Advanced before the call because loadMessage sends currentPage as
                            // the page index. onError steps it back if the request fails.
                            currentPage++;
                            loadMessage();
                        }
                    }
                }, 1000);

            }
        });
        // The first page is loaded only through the listener above. Nothing here calls loadMessage
        // directly.
        messageSwipe.setRefreshing(true);
    }

    /**
     * 加载消息
     */
    private void loadMessage() {
        // The callback runs later, so it reads isRefresh and currentPage as they are when the
        // reply arrives, not when the request was sent.
        OkHttpUtils
                .post()
                .url(Config.BaseUrl + "user/userMessage.action")
                .addParams("pageIndex", currentPage + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed next page is asked for again by the next load-more.
                        messageSwipe.complete();
                        // Only load-more advanced the page before its request, so only load-more
                        // is undone. After a failed refresh currentPage stays at 1.
                        if (!isRefresh) {
                            currentPage--;
                        }
                        ToastUtils.showShort(getResources().getString(R.string.net_error));

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        // The page numbers and the message list are all read from the data part of
                        // the parsed object below.
                        MyMessage message = gson.fromJson(response, MyMessage.class);
                        // An error reply carries no data and fails like the network.
                        if (message.getData() == null) {
                            // Passing a null call and exception gives the same toast and page
                            // rollback as a network error. For example, a load-more for page 3
                            // that gets no data puts currentPage back to 2.
                            onError(null, null, id);
                            return;
                        }

                        // 当前没有消息
                        if (message.getData().getTotalCount() == 0) {
                            // Inflated without a parent and then attached to the window with
                            // addContentView, centred by the layout params below.
                            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.list_empty_view, null);
                            TextView tv = (TextView) view.findViewById(R.id.empty_tv);
                            tv.setText("您当前没有消息，快去骑车吧");
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            params.gravity = Gravity.CENTER;
                            tv.setGravity(Gravity.CENTER);
                            addContentView(view, params);
                            messageSwipe.setEmptyView(view);
                            messageSwipe.complete();
                        } else {
                            // Taken from the reply, not counted locally. A refresh that returns
                            // pageIndex 1 and totalPage 4 lets load-more fetch pages 2 to 4.
                            currentPage = message.getData().getPageIndex();
                            totalPages = message.getData().getTotalPage();
                            // A refresh replaces the list. A load-more appends the new page after
                            // the rows already shown.
                            if (isRefresh) {
                                messageAdapter.clearData();
                            }
                            messageAdapter.addDataList(message.getData().getMessageList());
                            messageAdapter.notifyDataSetChanged();
                            // For example, pageIndex 4 of totalPage 4 marks the end, and
                            // onLoadMore's check then blocks further requests until a refresh.
                            if (currentPage >= totalPages) {
                                messageSwipe.onNoMore("已经到底了");
                            }
                            // Stops the loading state that this request's gesture started.
                            if (isRefresh) {
                                messageSwipe.complete();
                            } else {
                                messageSwipe.stopLoadingMore();
                            }
                            messageList.addAll(message.getData().getMessageList());
                        }

                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the activity's layout.
        ButterKnife.bind(MyMessageActivity.this);
    }
}
