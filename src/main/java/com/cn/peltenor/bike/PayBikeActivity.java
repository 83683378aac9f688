/*
 * Shows the bill for the user's current bike rental and submits its payment. initView sets the
 * title and starts loadRecoveryPage, whose response supplies the rent info id that loadRentMessage
 * uses to fetch the bill into stopPay. The submit button sends that bill to payBike, which on
 * success opens the points screen and closes this one. Both the top bar back button and the
 * hardware back key answer with a toast asking the user to pay.
 */
package com.cn.peltenor.bike;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cn.peltenor.R;
import com.cn.peltenor.base.BaseActivity;
import com.cn.peltenor.bean.bike.RentBike;
import com.cn.peltenor.bean.bike.StopPay;
import com.cn.peltenor.bike.utils.ShowProgressDialogUtils;
import com.cn.peltenor.myview.TopBarView;
import com.cn.peltenor.utils.Config;
import com.cn.peltenor.utils.ToastUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

public class PayBikeActivity extends BaseActivity {


    @BindView(R.id.pay_bike_top)
    TopBarView payBikeTop;
    @BindView(R.id.pay_much)
    TextView payMuch;
    @BindView(R.id.pay_coupon)
    TextView payCoupon;
    @BindView(R.id.pay_submit)
    ImageView paySubmit;
    @BindView(R.id.bike_time)
    TextView bikeTime;


    /**
     * Set from the recovery page response; payBike reads its rent info id again for the points
     * screen, so it must be loaded before a payment succeeds.
     */
    RentBike rentBike;
    /**
     * Bill from loadRentMessage; it stays null until that response parses, and click ignores the
     * submit button while it is null.
     */
    private StopPay stopPay;

    /**
     * Coupon and amount come from the starting Intent; coupon is forced to an empty string when
     * the extra is absent, and money defaults to 0.
     */
    private String coupon="";
    private int money;
    private boolean isPay=false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pay_bike;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        payBikeTop.setTitle(getResources().getString(R.string.bike_stop));
        // Back in the top bar does not close the screen; it only shows a toast asking the user to
        // pay first.
        payBikeTop.setOntopBarClickListener(new TopBarView.onTopBarClickListener() {
            @Override
            public void backClick() {
                ToastUtils.showShort("请您先付款");
            }
        });
        loadRecoveryPage();


        Intent intent = getIntent();
        coupon = intent.getStringExtra("coupon");
        money = intent.getIntExtra("money", 0);
        if(coupon==null)
            coupon="";


    }

    /**
     * First of two chained requests: this one yields the rent info id, and loadRentMessage uses it
     * to fetch the bill. The progress dialog opened here is closed by this request's callbacks when
     * there is no bill, else by loadRentMessage's callbacks.
     */
    public void loadRecoveryPage(){
        ShowProgressDialogUtils.showDialog(this,"正在获取账单信息");
        OkHttpUtils.post()
                .url(Config.BaseUrl + "user/recoveryPage.action")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ShowProgressDialogUtils.cancelDialog();
                        ToastUtils.showShort(getResources().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        rentBike = gson.fromJson(response, RentBike.class);
                        // No data or no rent info means there is no open bill, so loadRentMessage
                        // never runs; the dialog must be closed here, and the server's message is
                        // shown instead.
                        if (rentBike.getData() == null || rentBike.getData().getBikeRentInfo() == null) {
                            ShowProgressDialogUtils.cancelDialog();
                            ToastUtils.showShort(rentBike.getMessage());
                            return;
                        }
                        loadRentMessage(rentBike.getData().getBikeRentInfo().getRentInfoId());

                    }
                });
    }
    /**
     * 获取账单
     * @param id
     */
    public void loadRentMessage(long id) {
        OkHttpUtils.post()
                .url(Config.BaseUrl + "bikeRent/rentBike.action")
                .addParams("rentInfoId",""+id)
                .addParams("payFlag","1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ShowProgressDialogUtils.cancelDialog();
                        ToastUtils.showShort("获取账单失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        stopPay = gson.fromJson(response, StopPay.class);
                        // The dialog opened in loadRecoveryPage is closed here before the views
                        // are filled.
                        ShowProgressDialogUtils.cancelDialog();
                        if(stopPay!=null){
                            // The rent price is shown as sent, and less the coupon after it; unit price is only logged.
                            String price = stopPay.getData().getUnitPrice()+"";
                            Log.e("price",price);
                            payMuch.setText(stopPay.getData().getBikeRentInfo().getRentPrice()+"");
                            // The discount line appears only when a redeem code came back; for
                            // example, rent price 10 with code money 3 shows 7.
                            if(stopPay.getData().getRedeemCode()!=null)
                                payCoupon.setText("优惠后费用:"+(stopPay.getData().getBikeRentInfo().getRentPrice()-stopPay.getData().getRedeemCode().getRedeemCodeMoney()));
                            // Rent time is counted in seconds: under 60, e.g. 45, shows 45
                            // seconds; otherwise it shows minutes plus any remainder, so 120 shows
                            // 2 minutes and 125 shows 2 minutes 5 seconds.
                            if(((stopPay.getData().getRentTime())/60)==0)
                                bikeTime.setText("本次骑行时常为："+stopPay.getData().getRentTime()+"秒");
                            else{
                                int time=(stopPay.getData().getRentTime())%60;
                                if(time==0){
                                    bikeTime.setText("本次骑行时常为："+(stopPay.getData().getRentTime())/60+"分钟");
                                }else{
                                    bikeTime.setText("本次骑行时常为："+(stopPay.getData().getRentTime())/60+"分钟"+time+"秒");
                                }

                            }
                        }


                    }
                });
    }

    @OnClick({R.id.pay_submit})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.pay_submit:
                // Nothing is sent until the bill has loaded.
                if(stopPay!=null)
                    payBike(stopPay.getData().getBikeRentInfo().getRentInfoId());
                break;
            default:
                break;
        }
    }

    /**
     * Returns the bike and pays the bill for the given rent info id, which is sent as bikeRentId
     * together with the user's redeem id from stopPay; it relies on stopPay, and on success
     * rentBike, already being set.
     */
    public void payBike(long id) {
        Log.e("ooooo",stopPay.getData().getUserRedeemId()+"");
        ShowProgressDialogUtils.showDialog(this, "正在支付订单");
        OkHttpUtils.post()
                .url(Config.BaseUrl + "bikeRent/returnBike.action")
                .addParams("bikeRentId", "" + id)
                .addParams("userRedeemId", "" + stopPay.getData().getUserRedeemId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ShowProgressDialogUtils.cancelDialog();
                        ToastUtils.showShort(getResources().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Any JSON error, such as a missing code or message field, is caught and
                        // only printed, leaving the user on this screen.
                        try {
                            ShowProgressDialogUtils.cancelDialog();
                            JSONObject jsonObject = new JSONObject(response);
                            // The server message is shown whatever it says; only a paid bill
                            // moves on to the points screen.
                            ToastUtils.showShort(jsonObject.getString("message"));
                            // A code other than 1 keeps the user on this screen with the submit
                            // button still usable.
                            if (1 != jsonObject.getInt("code"))
                                return;
                            Intent intent=new Intent();
                            intent.setClass(PayBikeActivity.this,GainCreditpointsActivity.class);
                            intent.putExtra("rentId",""+rentBike.getData().getBikeRentInfo().getRentInfoId());
                            startActivity(intent);
                            // Finishing keeps this screen out of the back stack once the bill is
                            // paid.
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The @BindView fields stay null until ButterKnife.bind runs after super.onCreate.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key shows a toast asking the user to confirm payment; returning false reports
        // the event as not handled here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ToastUtils.showShort("请您点击确认付款");
        }
        return false;
    }

}
