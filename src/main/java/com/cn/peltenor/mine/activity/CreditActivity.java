/*
 * Shows a paged list of credit score records in a pull-to-refresh list. The refresh and load-more
 * callbacks wait one second, set the page number and call getDataServer, which posts that page
 * number to the server. The response either shows an empty-list view, or replaces or extends the
 * shared data list and notifies the adapter. The callbacks and the response handler share
 * pageIndex, totalPage and isRefresh. isRefresh must be set before each request, because the
 * handler uses it to decide whether to clear the list, whether to roll back the page and which
 * indicator to stop.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.cn.peltenor.R;
import com.cn.peltenor.base.BaseActivity;
import com.cn.peltenor.bean.mine.Credit;
import com.cn.peltenor.swipe.SwipeRecyclerView;
import com.cn.peltenor.utils.Config;
import com.cn.peltenor.utils.DateUtil;
import com.cn.peltenor.utils.GetResourcesUtils;
import com.cn.peltenor.utils.JumpActivityUtils;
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

public class CreditActivity extends BaseActivity {

    @BindView(R.id.mine_trip)
    SwipeRecyclerView recyclerView;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.rule)
    ImageView rule;

    /**
     * Backs the adapter; getItemCount treats null as empty, since the list is only created in
     * recyclerViewSet.
     */
    private RecyclerViewAdapter adapter;
    private List<Credit> data;
    private String url = Config.BaseUrl + "user/userIntegral.action";

    private int pageIndex = 1;
    /**
     * Starts at 1, so load-more does nothing until a successful response sets the real page count.
     */
    private int totalPage = 1;


    //判断是刷新还是加载
    private boolean isRefresh = true;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the activity's views; they stay null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        recyclerViewSet();

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.mine_credit;
    }


    /**
     * The back icon closes the activity; the rule icon opens RuleActivity on top of it.
     */
    @OnClick({R.id.back,R.id.rule})
    public void click(View view) {
        switch(view.getId()) {
            case R.id.back:
                finish();
                break;
            case  R.id.rule:
                JumpActivityUtils.simpleJump(this,new RuleActivity());
                break;
            default:
                break;
        }
    }



    private void recyclerViewSet() {
        adapter = new RecyclerViewAdapter();

        data = new ArrayList<>();

        //设置主题颜色
        recyclerView.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.colorPrimary));

        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));

        recyclerView.setAdapter(adapter);

        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // Set at once, so the response handler knows to clear the list and stop the
                // refresh indicator.
                isRefresh = true;

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A refresh always restarts from the first page.
                        pageIndex = 1;
                        getDataServer();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                isRefresh = false;

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // With pageIndex 2 and totalPage 3 this asks for page 3; at pageIndex 3 no
                        // request is sent.
                        if (pageIndex < totalPage) {
                            pageIndex++;
                            getDataServer();
                        }
                    }
                }, 1000);

            }
        });

        recyclerView.setRefreshing(true);

    }

    /**
     * 网络请求数据
     */
    private void  getDataServer() {


        Map<String,String> params = new HashMap<>();
        // Sent as text, so page 2 goes out as "2"; it is the only parameter.
        params.put("pageIndex",pageIndex+"");

        OkHttpUtils
                .post()
                .params(params)
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed next page is asked for again by the next load-more.
                        recyclerView.complete();
                        // A refresh is not rolled back, since it always reloads page 1.
                        if (!isRefresh) {
                            pageIndex--;
                        }
                        ToastUtils.showShort(GetResourcesUtils.getResourcesString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("Error","成功啦。。。。。");
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            // Only code 1 fills the list. Any other code, or a JSON error, leaves
                            // the list as it is, stops the indicators and tells the user.
                            if (1 == jsonObject.getInt("code")) {
                                JSONObject dataJ = jsonObject.getJSONObject("data");

                                int total = dataJ.getInt("totalCount");

                                // A total of zero shows an empty view with a hint instead of the
                                // list, and the page fields are left unchanged.
                                if (total == 0) {
                                    View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.list_empty_view,null);
                                    TextView tv = (TextView) view.findViewById(R.id.empty_tv);
                                    tv.setText("您当前没有信用分记录，快去骑车吧");

                                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                                            FrameLayout.LayoutParams.WRAP_CONTENT);
                                    params.gravity = Gravity.CENTER;
                                    tv.setGravity(Gravity.CENTER);
                                    // The view is added over the activity content, centred across
                                    // the full width, and is also handed to the list as its empty
                                    // view.
                                    addContentView(view,params);
                                    recyclerView.setEmptyView(view);
                                    recyclerView.setRefreshing(false);
                                }else {
                                    // The server's page values replace the local ones, so the next
                                    // load-more asks for the page after the one actually returned.
                                    pageIndex = dataJ.getInt("pageIndex");
                                    totalPage = dataJ.getInt("totalPage");
                                    List<Credit> list = JSON.parseArray(dataJ.getString("integralList"),Credit.class);

                                    if (isRefresh) {
                                        // A refresh replaces the list with page 1; a load-more
                                        // appends to what is shown.
                                        data.clear();
                                    }

                                    data.addAll(list);

                                    // For example, pageIndex 3 of totalPage 3 tells the list there
                                    // is nothing more to load.
                                    if (pageIndex >= totalPage) {
                                        recyclerView.onNoMore("已经到底了");
                                    }

                                    adapter.notifyDataSetChanged();

                                    // Each request stops only the indicator of the kind that
                                    // started it.
                                    if (isRefresh) {
                                        recyclerView.complete();
                                    }else {
                                        recyclerView.stopLoadingMore();
                                    }
                                }
                            } else {
                                ToastUtils.showShort(jsonObject.getString("message"));
                                recyclerView.complete();
                                if (!isRefresh) {
                                    // This is the same rollback as in onError, so a load-more that
                                    // the server rejects is retried at the same page.
                                    pageIndex--;
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A malformed response is handled like a network failure: the
                            // indicator stops, the page is rolled back for a load-more, and the
                            // error toast is shown. The call is passed as null, which onError does
                            // not read.
                            onError(null, e, id);
                        }
                    }
                });

    }

    /**
     * 设置recyclview的适配器
     */
    private class RecyclerViewAdapter extends RecyclerView.Adapter <ItemViewHolder> {


        @Override
        public int getItemCount() {
            // Returns 0 while data is null, before recyclerViewSet has created it.
            return data == null ? 0 : data.size();
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with the parent but not attached, so the RecyclerView adds the row itself.
            View view = LayoutInflater.from(CreditActivity.this).inflate(R.layout.mine_credit_item,parent,false);
            return  new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {

            Credit credit = data.get(position);

            if (credit.getIntegralDealTime() != null) {
                holder.mineCreditTime.setText(DateUtil.dateToStringNoS(credit.getIntegralDealTime()));
            }else {
                // Clears text left over from a record this recycled row showed before.
                holder.mineCreditTime.setText(null);
            }

            int detailNum = credit.getIntegralDetailNum();
            // Zero counts as a gain and shows as "+0" in blue.
            if (detailNum >= 0) {
                holder.mineCreditContent.setText("加分项: "+credit.getiDataDetVal());
                holder.mineCreditGrade.setText("+"+credit.getIntegralDetailNum());
                holder.mineCreditGrade.setTextColor(getResources().getColor(R.color.mine_text_blue));
            }else {
                holder.mineCreditContent.setText("扣分项: "+credit.getiDataDetVal());
                // No sign is added because the number carries its own, so -5 shows as "-5" in red.
                holder.mineCreditGrade.setText(""+credit.getIntegralDetailNum());
                holder.mineCreditGrade.setTextColor(getResources().getColor(R.color.real_red));
            }

        }
    }

    /**
     * Static, so a holder keeps no reference to the activity; its three text views are filled by
     * the matching _ViewBinding class when the constructor calls ButterKnife.bind.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mine_credit_time)
        TextView mineCreditTime;
        @BindView(R.id.mine_credit_content)
        TextView mineCreditContent;
        @BindView(R.id.mine_credit_grade)
        TextView mineCreditGrade;

        public ItemViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this,itemView);
        }
    }
}
