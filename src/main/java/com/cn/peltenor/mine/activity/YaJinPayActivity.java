/*
 * Tops up a deposit by paying the difference between Config.YaJin and the amount passed in the
 * "yajin" extra, through Alipay or WeChat Pay. initView computes and shows the amount and wires
 * the clicks. The submit click asks this app's server for an order, and the response is handed to
 * the chosen payment SDK. On the Alipay path the SDK runs on a worker thread, and its result
 * returns through mHandler on the main thread, which shows the outcome and finishes the activity.
 * The WeChat path ends once the request has been sent.
 */
package com.cn.peltenor.mine.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.cn.peltenor.R;
import com.cn.peltenor.base.BaseActivity;
import com.cn.peltenor.bean.mine.AliPay;
import com.cn.peltenor.bean.mine.PayBalanceType;
import com.cn.peltenor.bean.mine.WXPay;
import com.cn.peltenor.bike.BikeMapActivity;
import com.cn.peltenor.myview.CheckBoxView;
import com.cn.peltenor.myview.TopBarView;
import com.cn.peltenor.payment.aliPay.util.PayResult;
import com.cn.peltenor.utils.Config;
import com.cn.peltenor.utils.JumpActivityUtils;
import com.cn.peltenor.utils.SpUtils;
import com.cn.peltenor.utils.ToastUtils;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class YaJinPayActivity extends BaseActivity implements View.OnClickListener
{
    @BindView(R.id.pay_top)
    TopBarView payTop;
    @BindView(R.id.pay_money)
    TextView payMoney;
    @BindView(R.id.recharge_zfb)
    CheckBoxView rechargeZfb;
    @BindView(R.id.recharge_wx)
    CheckBoxView rechargeWx;
    @BindView(R.id.yajin_recharge_submit)
    TextView yajinRechargeSubmit;

    /**
     * Computed once in initView and sent unchanged to either server endpoint.
     */
    private double payDoubleMoney;
    PayBalanceType pay;
    /**
     * 1 selects Alipay and 2 selects WeChat. It defaults to 2, so the WeChat option starts
     * checked.
     */
    private int payType = 2;

    /**
     * The what code of the Alipay result message posted to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    @Override
    protected int getLayoutResId()
    {
        return R.layout.mine_pay_yajin;
    }

    @Override
    protected void initView(Bundle bundle)
    {
        payTop.setTitle("押金充值");
        payTop.setOntopBarClickListener(new TopBarView.onTopBarClickListener()
        {
            @Override
            public void backClick()
            {
                YaJinPayActivity.this.finish();
            }
        });

        // A missing extra reads as 0, which charges the full Config.YaJin amount. If Config.YaJin
        // is 299 and the extra is 100, payDoubleMoney becomes 199.0.
        Double yajin = getIntent().getDoubleExtra("yajin", 0);

        payDoubleMoney = Double.valueOf(Config.YaJin) - yajin;

        // Shown through string concatenation, so it always has a decimal part, for example
        // "199.0".
        payMoney.setText(payDoubleMoney + "");
        if (payType == 2)
        {
            rechargeWx.check();
        }
        rechargeZfb.setOnClickListener(this);
        rechargeWx.setOnClickListener(this);
        yajinRechargeSubmit.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            // The option clicks only change payType. Submit reads payType to choose the payment
            // path.
            case R.id.recharge_zfb:
                rechargeZfb.check();
                rechargeWx.check();
                payType = 1;
                break;
            case R.id.recharge_wx:
                rechargeZfb.check();
                rechargeWx.check();
                payType = 2;
                break;
            // Any payType other than 1 or 2 makes submit do nothing.
            case R.id.yajin_recharge_submit:
                if (payType == 1)
                {
                    PayUseAli(payDoubleMoney);
                }
                else if (payType == 2)
                {
                    PayUseWX(payDoubleMoney);
                }
                break;
        }
    }

    /**
     * Created on the first WeChat payment and reused afterwards. GoWXPayMoney relies on PayUseWX
     * having set it.
     */
    private IWXAPI mWxApi;

    private void PayUseWX(double payDoubleMoney)
    {
        if (mWxApi == null)
        {
            mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
            mWxApi.registerApp("YOUR_WECHAT_APP_ID");
        }
        String uid = SpUtils.getString(getApplicationContext(), "userid", "");
        // Both payment endpoints receive rechargeFlag "0" and the user id read from shared
        // preferences, which is an empty string if none is stored.
        OkHttpUtils.post()
                .url(Config.BaseUrl + "wx/generateOrder.action")
                .addParams("userId", uid)
                .addParams("money", payDoubleMoney + "")
                .addParams("rechargeFlag", "0")
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                        ToastUtils.showShort("充值失败");
                    }

                    @Override
                    public void onResponse(String response, int id)
                    {
                        Gson gson = new Gson();
                        // A null parsed object or missing data is reported as a failed top-up.
                        WXPay wxPay = gson.fromJson(response, WXPay.class);
                        if (wxPay != null && wxPay.getData() != null)
                        {
                            GoWXPayMoney(wxPay);
                        }
                        else
                        {
                            ToastUtils.showShort("充值失败");
                        }
                    }
                });
    }

    private void GoWXPayMoney(WXPay wxPay)
    {
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        // Every field of the request, appId included, ends up taken from the server's order data.
        request.appId = wxPay.getData().getAppid();
        request.partnerId = wxPay.getData().getPartnerid();
        request.prepayId = wxPay.getData().getPrepayid();
        request.packageValue = wxPay.getData().getPackageX();
        request.nonceStr = wxPay.getData().getNoncestr();
        request.timeStamp = wxPay.getData().getTimestamp();
        request.sign = wxPay.getData().getSign();
        // Hands the order to the WeChat client. Nothing in this class receives its result.
        mWxApi.sendReq(request);
    }

    private void PayUseAli(double payDoubleMoney)
    {
        String uid = SpUtils.getString(getApplicationContext(), "userid", "");
        OkHttpUtils.post()
                .url(Config.BaseUrl + "ali/pay.action")
                .addParams("userId", uid)
                .addParams("money", payDoubleMoney + "")
                .addParams("rechargeFlag", "0")
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                        ToastUtils.showShort("充值失败");
                    }

                    @Override
                    public void onResponse(String response, int id)
                    {
                        Gson gson = new Gson();
                        AliPay alipay = gson.fromJson(response, AliPay.class);
                        if (alipay != null && alipay.getData() != null)
                        {
                            GoAliPayMoney(alipay);
                        }
                        else
                        {
                            ToastUtils.showShort("充值失败");
                        }
                    }
                });
    }

    private void GoAliPayMoney(AliPay alipay)
    {
        // The signed order string from the server is passed unchanged to PayTask.
        final String payInfo = alipay.getData().getAliSigned();
        Runnable payRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                // pay blocks until the SDK returns, which is why it runs on a new thread instead
                // of the main thread.
                PayTask alipay = new PayTask(YaJinPayActivity.this);
                String result = alipay.pay(payInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The result goes back through mHandler so that the toasts and finish run on the
                // main thread.
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private android.os.Handler mHandler = new android.os.Handler()
    {
        public void handleMessage(android.os.Message msg)
        {
            switch (msg.what)
            {
                case SDK_PAY_FLAG:
                {
                    // PayResult parses the SDK result string. Only resultStatus decides which
                    // toast is shown.
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000"))
                    {
                        ToastUtils.showShort("支付成功");
                        // On success, opens BikeMapActivity through JumpActivityUtils before this
                        // activity finishes.
                        JumpActivityUtils.JumpActivity(YaJinPayActivity.this, new BikeMapActivity());
                    }
                    else if (TextUtils.equals(resultStatus, "8000"))
                    {
                        // This status shows a pending-confirmation message and navigates nowhere.
                        ToastUtils.showShort("支付结果确认中");
                    }
                    else
                    {
                        ToastUtils.showShort("支付失败");
                    }
                    break;
                }
            }
            // Runs for any message, so the activity closes after success, a pending result and
            // failure alike.
            finish();
        }
    };
}
