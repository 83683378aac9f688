/*
 * Lists the user's vouchers and lets the user redeem a code. initView sets up the title bar and
 * refresh colour, requests the list from userRedeemCode.action and wires the redeem button. That
 * button posts the trimmed code to exchange.action and reloads the list when the reply state is
 * "success". Each list reply either adds an empty-state view (total count 0) or installs a fresh
 * adapter holding all returned items, mirrored in localList. Pulling to refresh only hides its
 * spinner after two seconds.
 */
package com.cn.peltenor.mine.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cn.peltenor.R;
import com.cn.peltenor.base.BaseActivity;
import com.cn.peltenor.bean.mine.ExchangeCoupon;
import com.cn.peltenor.bean.mine.MyCoupon;
import com.cn.peltenor.mine.adapter.MyCouponAdapter;
import com.cn.peltenor.myview.ScrollListView;
import com.cn.peltenor.myview.TopBarView;
import com.cn.peltenor.utils.Config;
import com.cn.peltenor.utils.GetResourcesUtils;
import com.cn.peltenor.utils.ToastUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MyCouponActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.my_coupon_top)
    TopBarView myCouponTop;
    @BindView(R.id.my_coupon_list)
    ScrollListView myCouponList;
    @BindView(R.id.coupon_scroll)
    ScrollView couponScroll;
    @BindView(R.id.coupon_refresh)
    SwipeRefreshLayout couponRefresh;
    @BindView(R.id.et_exchangeCoupon)
    EditText etExchangeCoupon;
    @BindView(R.id.exchange_coupon)
    TextView exchangeCoupon;
    private MyCouponAdapter myCouponAdapter;
    /**
     * Copy of the items from the last non-empty reply; it is cleared and refilled each time, and
     * stays as it was after empty or failed replies.
     */
    private List<MyCoupon.DataBean.UserToRedeemsBean> localList = new ArrayList<>();


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_coupon;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields, which initView uses, so binding must already be done when
        // initView runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        myCouponTop.setTitle("我的代金券");
        //topBar的backClickListener
        myCouponTop.setOntopBarClickListener(new TopBarView.onTopBarClickListener() {
            @Override
            public void backClick() {
                finish();
            }
        });

        // The request completes later in its callback, which builds its own adapter, so it does
        // not depend on the adapter set a few lines below.
        loadMyCoupon();
        //设置刷新样式的颜色
        couponRefresh.setColorSchemeResources(R.color.colorPrimary);
        //设置下拉刷新监听
        couponRefresh.setOnRefreshListener(this);
        // Gives the list an adapter before the first reply arrives.
        myCouponAdapter = new MyCouponAdapter(getApplicationContext());
        myCouponList.setAdapter(myCouponAdapter);


        exchangeCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed first, so a code made only of spaces counts as empty and only the prompt
                // toast is shown.
                String redeemCode = etExchangeCoupon.getText().toString().trim();
                if (redeemCode.equals("")) {
                    ToastUtils.showShort("请输入兑换码");
                } else {
                    exchangeCoupon(redeemCode);
                }

            }
        });

    }

    /*
    兑换优惠券
     */
    public void exchangeCoupon(String redeemCode) {
        // Sends the code as the redeemCode form parameter; a network failure shows the shared
        // net_error string.
        OkHttpUtils.post()
                .url(Config.BaseUrl+"user/exchange.action")
                .addParams("redeemCode",redeemCode)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort(GetResourcesUtils.getResourcesString(R.string.net_error));
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        ExchangeCoupon exchangeCoupon = gson.fromJson(response, ExchangeCoupon.class);
                        // On "success" the server message is shown and the whole list is fetched
                        // again. Any other state shows only the message, and the list is left as
                        // it is.
                        if (exchangeCoupon.getReturnState().equals("success")) {
                            ToastUtils.showShort(exchangeCoupon.getMessage());
                            loadMyCoupon();
                        }else{
                           ToastUtils.showShort(exchangeCoupon.getMessage());
                        }

                    }
                });
    }
    private void loadMyCoupon() {
        // Posts without parameters; the reply carries the full voucher list and its total count.
        OkHttpUtils.post()
                .url(Config.BaseUrl+"user/userRedeemCode.action")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort("获取代金券失败");
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        MyCoupon myCoupon = gson.fromJson(response, MyCoupon.class);
                        // A reply without a data object is treated as a failed load: the failure
                        // toast is shown, and the list and localList stay as they were.
                        if (myCoupon.getData() == null) {
                            ToastUtils.showShort("获取代金券失败");
                            return;
                        }
                        // The choice rests on the reported total count, not on the size of the
                        // returned list. Zero inflates an empty-state view, centres it over the
                        // content with addContentView and registers it as the list's empty view.
                        if (myCoupon.getData().getTotalCount()==0){
                            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.list_empty_view, null);
                            TextView tv = (TextView) view.findViewById(R.id.empty_tv);
                            tv.setText("您当前没有代金券");
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            params.gravity = Gravity.CENTER;
                            tv.setGravity(Gravity.CENTER);
                            addContentView(view, params);

                            myCouponList.setEmptyView(view);
                        }else {
                            // The reply holds every voucher, so a reload (after a redemption)
                            // replaces the adapter's items, and localList keeps the same items
                            // alongside it.
                            myCouponAdapter = new MyCouponAdapter(getApplicationContext());
                            myCouponList.setAdapter(myCouponAdapter);
                            localList.clear();
                            myCouponAdapter.addData(myCoupon.getData().getUserToRedeems());
                            myCouponAdapter.notifyDataSetChanged();
                            localList.addAll(myCoupon.getData().getUserToRedeems());
                        }
                    }
                });
    }

    /**
     * The Handler is created on the thread calling onRefresh and hides the spinner 2000 ms later.
     * No request is sent, so the list content is not changed by pulling.
     */
    @Override
    public void onRefresh() {
        // 2 秒后结束刷新动画
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                couponRefresh.setRefreshing(false);
            }
        }, 2000);
    }

}
