/*
 * Tops up the user's balance through WeChat Pay or Alipay. initView loads the recharge plans into
 * the grid and wires up the payment choices and the submit button. Submit reads the amount from
 * Config.balancePayMoney and, depending on payType, asks the server for a WeChat order or a signed
 * Alipay string. A WeChat order goes to the WeChat SDK as a PayReq. An Alipay string is paid on a
 * worker thread, and the result comes back through mHandler, which shows the outcome and closes
 * the screen. Both order requests send the stored user id with rechargeFlag 1.
 */
package com.cn.peltenor.mine.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.cn.peltenor.R;
import com.cn.peltenor.base.BaseActivity;
import com.cn.peltenor.bean.mine.AliPay;
import com.cn.peltenor.bean.mine.PayBalanceType;
import com.cn.peltenor.bean.mine.WXPay;
import com.cn.peltenor.mine.adapter.RechargeAdapter;
import com.cn.peltenor.myview.CheckBoxView;
import com.cn.peltenor.myview.TopBarView;
import com.cn.peltenor.payment.aliPay.util.PayResult;
import com.cn.peltenor.utils.Config;
import com.cn.peltenor.utils.SpUtils;
import com.cn.peltenor.utils.ToastUtils;
import com.cn.peltenor.webview.PayProtocolActivity;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class RechargeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.mine_account_top)
    TopBarView mineAccountTop;
    @BindView(R.id.mine_recharge_submit)
    TextView mineRechargeSubmit;
    @BindView(R.id.recharge_grid)
    GridView rechargeGrid;
    @BindView(R.id.mine_recharge_text2)
    TextView mineRechargeText;
    @BindView(R.id.recharge_zfb)
    CheckBoxView rechargeZfb;
    @BindView(R.id.recharge_wx)
    CheckBoxView rechargeWx;

    /**
     * Filled by getDataServer with the server's plan list. Submit reads the amount from
     * Config.balancePayMoney, not from this adapter.
     */
    private RechargeAdapter rechargeAdapter;
    /**
     * Holds the last parsed plan reply. It is null until getDataServer's request returns.
     */
    PayBalanceType pay;
    private List<Map<String,Object>> list = new ArrayList<Map<String,Object>>();
    private String url = Config.BaseUrl + "redeemCode/recharPlanList.action";

    // 定义支付方式
    private int payType = 2;
    /**
     * Tag for the Alipay result message. mHandler builds a PayResult only for this value.
     */
    private static final int SDK_PAY_FLAG = 1;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showShort("支付成功");
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtils.showShort("支付结果确认中");
                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            ToastUtils.showShort("支付失败");
                        }
                    }
                    break;
                default:
                    break;
            }
            // Runs for every message, so the screen closes after success, pending or failure
            // alike.
            finish();
        }
    };
    /**
     * Created on the first WeChat payment and reused after that. GoWXPayMoney needs it to be set
     * already.
     */
    private IWXAPI mWxApi;

    @Override
    protected void initView(Bundle savedInstanceState) {

        mineAccountTop.setTitle("余额充值");
        mineAccountTop.setOntopBarClickListener(new TopBarView.onTopBarClickListener() {
            @Override
            public void backClick() {
                finish();
            }
        });
        rechargeAdapter = new RechargeAdapter(this);
        rechargeGrid.setAdapter(rechargeAdapter);

        // The plans load asynchronously, so the grid stays empty until the reply arrives.
        getDataServer();

        loadPayType();
        mineRechargeText.setText(Html.fromHtml("<u>充值协议</u>"));
        // WeChat starts checked to match payType's initial value of 2.
        rechargeWx.check();
        rechargeZfb.setOnClickListener(this);
        rechargeWx.setOnClickListener(this);
        mineRechargeSubmit.setOnClickListener(this);

        mineRechargeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(RechargeActivity.this, PayProtocolActivity.class);
                startActivity(intent);
            }
        });

    }

    private void loadPayType() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.recharge_zfb:
                // Clicking either option calls check() on both boxes. Only payType records which
                // method was picked.
                rechargeZfb.check();
                rechargeWx.check();
                // At submit, 1 leads to PayUseAli and 2 leads to PayUseWX.
                payType = 1;
                break;
            case R.id.recharge_wx:
                rechargeZfb.check();
                rechargeWx.check();
                payType = 2;
                break;
            case R.id.mine_recharge_submit:

                // Only an empty amount is stopped here. Any other value is sent to the server as
                // it is.
                if (Config.balancePayMoney.equals("")) {
                    ToastUtils.showShort("请输入要充值的金额");
                } else {
                    if (payType == 1) {
                        PayUseAli(Config.balancePayMoney);
                    } else if (payType == 2) {
                        // 微信支付
                        PayUseWX(Config.balancePayMoney);
                    }
                }

                break;
            default:
                break;
        }


    }

    /**
     * 充值微信
     */
    private void PayUseWX(String money) {

        // Created and registered once per activity instance, and later payments reuse the same
        // client.
        if (mWxApi == null) {
            mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
            mWxApi.registerApp("YOUR_WX_APP_ID");
        }

        // If no user id is stored, an empty string is sent.
        final String uid = SpUtils.getString(getApplicationContext(), "userid", "");
        OkHttpUtils
                .post()
                .url(Config.BaseUrl + "wx/generateOrder.action")
                .addParams("userId", uid)
                .addParams("money", money)
                .addParams("rechargeFlag", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort("充值失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        WXPay wxPay = gson.fromJson(response, WXPay.class);

                        // 调用微信支付
                        if (wxPay != null && wxPay.getData() != null) {
                            GoWXPayMoney(wxPay);
                        } else {
                            ToastUtils.showShort("充值失败");
                        }


                    }
                });


    }

    private void GoWXPayMoney(WXPay wxPay) {

        final PayReq request = new PayReq();
        request.appId = "YOUR_WX_APP_ID";

        // Every field, appId included, is taken from the server's order, so the value set just
        // above is replaced.
        request.appId = wxPay.getData().getAppid();
        request.partnerId = wxPay.getData().getPartnerid();
        request.prepayId = wxPay.getData().getPrepayid();
        request.packageValue = wxPay.getData().getPackageX();
        request.nonceStr = wxPay.getData().getNoncestr();
        request.timeStamp = wxPay.getData().getTimestamp();
        request.sign = wxPay.getData().getSign();
        // This only passes the request to the WeChat client. Unlike the Alipay path, nothing here
        // waits for the outcome or closes the screen.
        mWxApi.sendReq(request);

    }

    /**
     * 充值支付宝
     */
    private void PayUseAli(String money) {
        final String uid = SpUtils.getString(getApplicationContext(), "userid", "");
        OkHttpUtils
                .post()
                .url(Config.BaseUrl + "ali/pay.action")
                .addParams("userId", uid)
                .addParams("money", money)
                .addParams("rechargeFlag", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort("充值失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        AliPay alipay = gson.fromJson(response, AliPay.class);
                        // A null parse result, as for an empty body, or an error without data
                        // shows the failure toast instead of starting Alipay.
                        if (alipay != null && alipay.getData() != null) {
                            GoAliPayMoney(alipay);
                        } else {
                            ToastUtils.showShort("充值失败");
                        }

                    }
                });

    }

    private void GoAliPayMoney(AliPay alipay) {

        // The signed order string from the server is passed to Alipay unchanged.
        final String payInfo = alipay.getData().getAliSigned();
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(RechargeActivity.this);
                // pay blocks until the user finishes in Alipay, which is why it runs off the UI
                // thread. The true argument asks the SDK to show its loading indicator.
                String result = alipay.pay(payInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Sends the raw result string to the UI thread, where mHandler parses it into a
                // PayResult.
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void getDataServer() {
        // Asks for the plan list with no parameters. On success the plans go to the adapter and
        // the grid is redrawn.
        OkHttpUtils.post().url(Config.BaseUrl + "redeemCode/recharPlanList.action")
                .build().execute(new StringCallback() {

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                pay = gson.fromJson(response, PayBalanceType.class);
                // A null parse, as for an empty body, or a reply without data counts as a load
                // failure and leaves the grid as it was.
                if (pay == null || pay.getData() == null) {
                    ToastUtils.showShort("加载充值方案失败");
                    return;
                }
                rechargeAdapter.addData(pay.getData().getRechargePlanList());
                rechargeAdapter.notifyDataSetChanged();
            }


            @Override
            public void onError(Call call, Exception e, int id) {
                // 加载充值方案失败
                ToastUtils.showShort("加载充值方案失败");
            }
        });

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.mine_recharge;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the activity's layout.
        ButterKnife.bind(RechargeActivity.this);
    }
}
