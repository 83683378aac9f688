/*
 * Collects the deposit through Alipay or WeChat Pay. The user picks a method, payType remembers
 * it, and the pay button asks the server to create an order for Config.YaJin under the stored user
 * id. For WeChat, the order fields returned by the server are passed to the WeChat app, and the
 * outcome is not handled in this class. For Alipay, the signed order string is paid on a worker
 * thread, and the result comes back through mHandler on the main thread. There, success stores
 * jumpflag "2" and moves on to NameIdentifyActivity. Back from the title bar or the back key
 * returns to BikeMapActivity.
 */
package com.cn.peltenor.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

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

public class PayDepositActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.deposit_top_bar)
    TopBarView depositTopBar;
    @BindView(R.id.deposit_ali)
    CheckBoxView depositAli;
    @BindView(R.id.deposit_wx)
    CheckBoxView depositWx;
    @BindView(R.id.go_pay)
    ImageView goPay;

    /**
     * 1 means Alipay and 2 means WeChat; the default 2 matches the WeChat box checked in initView.
     */
    private int payType = 2;    //付款方式  微信支付宝
    private IWXAPI mWxApi;      //微信支付接口
    PayBalanceType pay;

    @Override
    protected int getLayoutResId() {
        return R.layout.old_activity_deposit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        depositTopBar.setTitle("交付押金");
        depositTopBar.setOntopBarClickListener(new TopBarView.onTopBarClickListener() {
            @Override
            public void backClick() {
                JumpActivityUtils.JumpActivity(PayDepositActivity.this, new BikeMapActivity());
                finish();
            }
        });
        depositWx.check();   //默认选中微信支付
        depositAli.setOnClickListener(this);
        depositWx.setOnClickListener(this);
        goPay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.deposit_ali:
                // Both boxes receive check() on either tap; only payType records which method the
                // pay button will use.
                depositAli.check();
                depositWx.check();
                payType = 1;
                break;
            case R.id.deposit_wx:
                depositAli.check();
                depositWx.check();
                payType = 2;
                break;
            case R.id.go_pay:
                if (payType==1) {
                    PayUseAli();
                } else if (payType==2) {
                    // Only the WeChat path sets this shared flag; the Alipay path leaves it
                    // unchanged.
                    Config.depositjump = 1;
                    PayUseWX();
                }
                break;
        }
    }

    private void PayUseWX() {
        // Created and registered once, on the first WeChat payment of this activity instance, then
        // reused.
        if (mWxApi == null) {
            mWxApi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", false);
            //注册到微信
            mWxApi.registerApp("WX_APP_ID_PLACEHOLDER");
        }
        // An empty user id is sent when none has been stored.
        String uid = SpUtils.getString(getApplicationContext(), "userid", "");
        OkHttpUtils
                .post()
                .url(Config.BaseUrl + "wx/generateOrder.action")
                .addParams("userId", uid)
                .addParams("money", Config.YaJin+"")
                .addParams("rechargeFlag", "0")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure shows the same failed top-up toast as a reply without
                        // data.
                        ToastUtils.showShort("充值失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        // Only a response with data goes on; its PayReq fields are handed by sendReq
                        // to the WeChat app. An empty body or an error shows a failed top-up.
                        WXPay wxPay = gson.fromJson(response, WXPay.class);
                        if (wxPay != null && wxPay.getData() != null) {
                            GoWXPayMoney(wxPay);
                        } else {
                            ToastUtils.showShort("充值失败");
                        }
                    }
                });
    }

    private void GoWXPayMoney(WXPay wxPay) {
        // Every request field is filled from the server reply; sendReq then opens the WeChat app,
        // and nothing here waits for its result.
        PayReq request = new PayReq();
        request.appId = "WX_APP_ID_PLACEHOLDER";
        request.appId = wxPay.getData().getAppid();
        request.partnerId = wxPay.getData().getPartnerid();
        request.prepayId = wxPay.getData().getPrepayid();
        request.packageValue = wxPay.getData().getPackageX();
        request.nonceStr = wxPay.getData().getNoncestr();
        request.timeStamp = wxPay.getData().getTimestamp();
        request.sign = wxPay.getData().getSign();
        mWxApi.sendReq(request);
    }

    private void PayUseAli() {
        String uid = SpUtils.getString(getApplicationContext(), "userid", "");
        OkHttpUtils
                .post()
                .url(Config.BaseUrl + "ali/pay.action")
                .addParams("userId",uid)
                .addParams("money", Config.YaJin+"")
                .addParams("rechargeFlag", "0")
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
                        // Gson gives null for an empty body, which is shown as a failed top-up,
                        // as is an error without data.
                        if (alipay != null && alipay.getData() != null) {
                            GoAliPayMoney(alipay);
                        } else {
                            ToastUtils.showShort("充值失败");
                        }
                    }
                });

    }

    /**
     * The Message.what tag that marks an Alipay result for mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the raw result string returned by PayTask.pay.
                    PayResult payResult = new PayResult((String) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showShort("支付成功");
                        JumpActivityUtils.JumpActivity(PayDepositActivity.this,new NameIdentifyActivity());
                        // jumpflag "2" is written after NameIdentifyActivity is started.
                        SpUtils.putString(getApplicationContext(), "jumpflag", "2");
                    } else {
                        // 8000 means the outcome is still being confirmed; every other status
                        // shows a failed payment.
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtils.showShort("支付结果确认中");

                        } else {
                            ToastUtils.showShort("支付失败");
                        }
                    }
                    break;
                }
            }
        }
    };


    private void GoAliPayMoney(AliPay alipay) {
        // The signed order string from the server, passed unchanged to the SDK.
        final String payInfo = alipay.getData().getAliSigned();
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread; the
                // second argument asks the SDK to show its loading view.
                PayTask alipay = new PayTask(PayDepositActivity.this);
                String result = alipay.pay(payInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The result is posted to mHandler because toasts and activity starts made from
                // this worker thread would run off the main thread.
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super.onKeyDown is never called; back opens BikeMapActivity and finishes, and false is
        // returned for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            JumpActivityUtils.JumpActivity(this, new BikeMapActivity());
            finish();
        }
        return false;
    }

}
