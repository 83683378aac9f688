/*
 * Shows trip records fetched from the server as a paged list with pull-to-refresh and load-more.
 * initView sets up the top bar and the list. The swipe listener sets isRefresh and pageIndex and
 * then calls getDataServer, which posts the page number. Its callback merges the returned page
 * into data, and the inner adapter renders that list. pageIndex, totalPage and isRefresh are
 * shared by the listener and the callback, so each response is handled in the mode set by the most
 * recent gesture.
 */
package com.cn.peltenor.mine.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.cn.peltenor.R;
import com.cn.peltenor.base.BaseActivity;
import com.cn.peltenor.bean.mine.Trip;
import com.cn.peltenor.myview.TopBarView;
import com.cn.peltenor.swipe.SwipeRecyclerView;
import com.cn.peltenor.utils.Config;
import com.cn.peltenor.utils.DateUtil;
import com.cn.peltenor.utils.GetResourcesUtils;
import com.cn.peltenor.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class TripActivity extends BaseActivity implements View.OnClickListener
{

    @BindView(R.id.mine_account_top)
    TopBarView mineAccountTop;
    @BindView(R.id.mine_trip)
    SwipeRecyclerView recyclerView;
    private RecyclerViewAdapter adapter;
    private List<Trip> data;

    /**
     * Relative to Config.BaseUrl. Each request posts only a pageIndex form field.
     */
    private String url = Config.BaseUrl + "user/userRentInfo.action";

    /**
     * pageIndex is the page last requested or confirmed by the server. totalPage is replaced from
     * each non-empty response and starts at 1, so load-more requests nothing until a response
     * reports more pages.
     */
    private int pageIndex = 1;
    private int totalPage = 1;
    /**
     * Tells the callback whether to replace or append to data, and which spinner to stop: refresh
     * or load-more.
     */
    private boolean isRefresh = true;

    @Override
    protected void initView(Bundle savedInstance)
    {
        mineAccountTop.setTitle("我的行程");
        mineAccountTop.setOntopBarClickListener(new TopBarView.onTopBarClickListener()
        {
            @Override
            public void backClick()
            {
                TripActivity.this.finish();
            }
        });
        recyclerViewSet();
    }


    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
        }
    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.mine_trip;
    }


    /**
     * Creates the adapter and its backing list, styles the swipe wrapper, attaches the load
     * listener and ends by switching the refresh indicator on.
     */
    private void recyclerViewSet()
    {
        adapter = new RecyclerViewAdapter();
        data = new ArrayList<Trip>();
        recyclerView.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        recyclerView.setFootTextColor(R.color.mine_text_color);
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(TripActivity.this));
        recyclerView.setAdapter(adapter);

        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener()
        {
            @Override
            public void onRefresh()
            {
                // The mode is set at once, but the fetch waits one second on a main-thread
                // Handler. A load-more started within that second changes isRefresh before this
                // refresh's response is handled.
                isRefresh = true;
                new Handler().postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // A refresh always restarts from the first page.
                        pageIndex = 1;
                        getDataServer();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore()
            {
                isRefresh = false;
                new Handler().postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // With pageIndex 2 and totalPage 3, this asks for page 3. Once pageIndex
                        // reaches totalPage, nothing is requested and the load-more state is left
                        // as it is.
                        if (pageIndex < totalPage)
                        {
                            pageIndex = pageIndex + 1;
                            getDataServer();
                        }
                    }
                }, 1000);
            }
        });

        recyclerView.setRefreshing(true);
    }

    private void getDataServer()
    {
        // The page number is sent as a string form field, for example "1" on refresh.
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", pageIndex + "");
        OkHttpUtils.post()
                .params(params)
                .url(url)
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                        // A failed next page is asked for again by the next load-more.
                        recyclerView.complete();
                        if (!isRefresh)
                        {
                            pageIndex = pageIndex - 1;
                        }
                        ToastUtils.showShort(GetResourcesUtils.getResourcesString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id)
                    {
                        Log.e("Error", "成功啦。。。。。");
                        try
                        {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only code 1 counts as success. Any other code shows the server's
                            // message and is handled like a failed request.
                            if (1 == jsonObject.getInt("code"))
                            {
                                JSONObject dataJ = jsonObject.getJSONObject("data");
                                int total = dataJ.getInt("totalCount");
                                // With zero records, an empty-state layout is inflated with a "no
                                // trips yet, go ride" message, centred over the activity's content
                                // and given to the list as its empty view.
                                if (total == 0)
                                {
                                    View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.list_empty_view, null);
                                    TextView tv = view.findViewById(R.id.empty_tv);
                                    tv.setText("您当前没有行程记录，快去骑车吧");
                                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                                    params.gravity = Gravity.CENTER;
                                    tv.setGravity(Gravity.CENTER);
                                    addContentView(view, params);
                                    recyclerView.setEmptyView(view);
                                    recyclerView.setRefreshing(false);
                                }
                                else
                                {
                                    // The server's page numbers overwrite the local counters. A
                                    // response for page 2 of 5 leaves pageIndex 2 and totalPage 5
                                    // for the next load-more.
                                    pageIndex = dataJ.getInt("pageIndex");
                                    totalPage = dataJ.getInt("totalPage");
                                    // rentInfoList is parsed with fastjson into Trip beans.
                                    List<Trip> list = JSON.parseArray(dataJ.getString("rentInfoList"), Trip.class);

                                    // A refresh replaces the list contents; a load-more appends
                                    // after the existing rows.
                                    if (isRefresh)
                                    {
                                        data.clear();
                                    }
                                    data.addAll(list);
                                    // When the returned page is the last one (for example 5 of 5),
                                    // the footer shows the end-of-list text.
                                    if (pageIndex >= totalPage)
                                    {
                                        recyclerView.onNoMore("已经到底了");
                                    }
                                    adapter.notifyDataSetChanged();
                                    // Each mode stops only its own indicator.
                                    if (isRefresh)
                                    {
                                        recyclerView.complete();
                                    }
                                    else
                                    {
                                        recyclerView.stopLoadingMore();
                                    }
                                }
                            }
                            else
                            {
                                ToastUtils.showShort(jsonObject.getString("message"));
                                recyclerView.complete();
                                if (!isRefresh)
                                {
                                    pageIndex = pageIndex - 1;
                                }
                            }
                        } catch (JSONException e)
                        {
                            e.printStackTrace();
                            // A malformed body goes down the same failure path with a null Call.
                            // It shows the network-error toast and rolls back a load-more page.
                            onError(null, e, id);
                        }
                    }
                });
    }

    /**
     * Row holder whose four text fields are filled by ButterKnife from the item layout inside the
     * constructor.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.mine_trip_time)
        TextView mineTripTime;
        @BindView(R.id.mine_trip_number)
        TextView mineTripNumber;
        @BindView(R.id.mine_trip_long)
        TextView mineTripLong;
        @BindView(R.id.mine_trip_cost)
        TextView mineTripCost;

        public ItemViewHolder(View view)
        {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Reads the activity's data list directly. getItemCount returns 0 while data is still null.
     */
    private class RecyclerViewAdapter extends RecyclerView.Adapter<ItemViewHolder>
    {

        @Override
        public int getItemCount()
        {
            return data == null ? 0 : data.size();
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            View view = LayoutInflater.from(TripActivity.this).inflate(R.layout.mine_trip_item, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position)
        {
            Trip trip = data.get(position);
            holder.mineTripCost.setText(trip.getRentPrice());
            // The start time is formatted by DateUtil. The duration line shows the minutes between
            // start and end time as DateUtil computes them.
            holder.mineTripTime.setText(DateUtil.dateToStringNoyearHaveS(trip.getRentStarttime()));
            holder.mineTripNumber.setText("自行车编号：" + trip.getbBikeCode());
            holder.mineTripLong.setText("时间：" + DateUtil.differMinuterFinal(trip.getRentStarttime(), trip.getRentEndtime()) + "分钟");
        }
    }


}
