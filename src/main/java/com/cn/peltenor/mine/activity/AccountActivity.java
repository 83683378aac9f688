/*
 * Shows the account balance and deposit, and sends the user on to recharge, deposit payment,
 * coupons, bill details or a deposit refund. On each onResume, getDataServer posts to the account
 * endpoint, Gson parses the reply into MyAccount, and setAccountData fills the views and caches
 * the deposit in myDeposit. That cached deposit, compared with Config.YaJin, decides what the
 * recharge button, the refund icon and the RefundDialog button do. A refund goes through
 * reFundMoney, which zeroes myDeposit and reloads the account once the server answers.
 */
package com.cn.peltenor.mine.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cn.peltenor.R;
import com.cn.peltenor.base.BaseActivity;
import com.cn.peltenor.bean.mine.MyAccount;
import com.cn.peltenor.bike.utils.ShowProgressDialogUtils;
import com.cn.peltenor.myview.MineGuideItemView;
import com.cn.peltenor.myview.RefundDialog;
import com.cn.peltenor.myview.TopBarView;
import com.cn.peltenor.utils.Config;
import com.cn.peltenor.utils.GetResourcesUtils;
import com.cn.peltenor.utils.JumpActivityUtils;
import com.cn.peltenor.utils.ToastUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Handles clicks for the recharge button, the refund icon, the bill row and the coupon row itself;
 * initView registers it on each of the four.
 */
public class AccountActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.mine_account_top)
    TopBarView mineAccountTop;
    @BindView(R.id.mine_account_balance)
    TextView mineAccountBalance;
    @BindView(R.id.mine_pic_relative)
    RelativeLayout minePicRelative;
    @BindView(R.id.mine_background)
    RelativeLayout mineBackground;
    @BindView(R.id.mine_edit_yue)
    TextView mineEditYue;
    @BindView(R.id.mine_edit_yajin)
    TextView mineEditYajin;
    @BindView(R.id.mine_edit_coupon)
    MineGuideItemView mineEditCoupon;
    @BindView(R.id.mine_view_2)
    View mineView2;
    @BindView(R.id.mine_edit_zhangdan)
    MineGuideItemView mineEditZhangdan;
    @BindView(R.id.mine_recharge)
    TextView mineRecharge;
    @BindView(R.id.mine_edit_deposit_text)
    TextView mineEditDepositText;
    /**
     * Built once when the activity object is created, so a later change to Config.BaseUrl is not
     * picked up here.
     */
    private String url = Config.BaseUrl + "account/myAccount.action";
    /**
     * Holds the activity itself; it is used to reach the assets for the balance font.
     */
    private Context context = this;
    /**
     * One RefundDialog per activity. The refund icon shows it in one of two modes, and it is
     * dismissed by the refund button's branches or by a parsed refund reply.
     */
    private RefundDialog dialog;
    /**
     * Deposit from the last account load. It is 0 before the first load and right after a refund
     * reply, and every check here reads 0 as no deposit paid.
     */
    private double myDeposit;
    @BindView(R.id.account_refund)
    ImageView accountRefund;


    @Override
    protected void initView(Bundle savedInstanceState) {
        // Created first because the refund listener below and the refund icon's click both use it.
        dialog = new RefundDialog(this);
        mineAccountTop.setTitle("我的账户");
        mineAccountTop.setOntopBarClickListener(new TopBarView.onTopBarClickListener() {
            @Override
            public void backClick() {
                finish();
            }
        });
        // Only the large balance figure gets the asset font; the other amounts keep the default
        // typeface.
        Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/newbiketext.otf");
        mineAccountBalance.setTypeface(typeFace);
        mineRecharge.setOnClickListener(this);
        accountRefund.setOnClickListener(this);
        mineEditZhangdan.setOnClickListener(this);
        mineEditCoupon.setOnClickListener(this);

        //退款弹窗按钮监听器
        dialog.setRefundBtnListener(new RefundDialog.refundBtnListener() {
            @Override
            public void onRefundClick() {
                // A deposit above 0 but below Config.YaJin opens the recharge screen, and 0 opens
                // the deposit payment screen. A deposit at or above Config.YaJin sends a refund
                // request, and the dialog stays open until reFundMoney gets a reply. A negative
                // deposit also takes the first branch, since it is below Config.YaJin and not 0.
                if (myDeposit < Config.YaJin && myDeposit != 0) {
                    JumpActivityUtils.JumpActivity(AccountActivity.this, new RechargeActivity());
                    dialog.dismiss();
                } else if (myDeposit == 0) {
                    JumpActivityUtils.JumpActivity(AccountActivity.this, new YaJinPayActivity());
                    dialog.dismiss();
                } else if (myDeposit >= Config.YaJin) {
                    reFundMoney();
                }
            }
        });
    }

    /**
     * 退款网络请求,并重新加载我的账户信息
     */
    public void reFundMoney() {
        // Both callbacks cancel this progress dialog.
        ShowProgressDialogUtils.showDialog(this, "正在请求退款");
        OkHttpUtils
                .post()
                .url(Config.BaseUrl + "pay/refundApplication.action")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a failed request the refund dialog stays open and myDeposit keeps its
                        // value, so the user can press the button again.
                        ShowProgressDialogUtils.cancelDialog();
                        ToastUtils.showShort(GetResourcesUtils.getResourcesString(R.string.net_error));

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // The progress dialog is cancelled before parsing, so it closes even
                            // if the body is not JSON. In that case the refund dialog stays open,
                            // an error is shown and the account is reloaded.
                            ShowProgressDialogUtils.cancelDialog();
                            JSONObject jsonObject = new JSONObject(response);
                            // getString throws when the reply has no message field, which sends
                            // control to the catch below; otherwise the message is shown whatever
                            // the server said about the refund.
                            ToastUtils.showShort(jsonObject.getString("message"));
                            dialog.dismiss();
                            // Zeroed locally so the buttons behave as if no deposit is held, even
                            // if the following reload fails.
                            myDeposit = 0;
                            getDataServer();


                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShort(GetResourcesUtils.getResourcesString(R.string.net_error));
                            // Reloads anyway, so the screen shows whatever deposit the server now
                            // reports.
                            getDataServer();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Any other view id does nothing.
        switch (v.getId()) {
            case R.id.mine_edit_coupon:
                //优惠券
                JumpActivityUtils.JumpActivity(this, new MyCouponActivity());
                break;
            case R.id.mine_edit_zhangdan:
                //账单明细
                JumpActivityUtils.JumpActivity(this, new AccountDetailActivity());
                break;
            case R.id.mine_recharge:
                // A deposit of 0 blocks recharging, and the user is offered the deposit payment
                // screen instead.
                if (myDeposit == 0) {
                    // This local builder named dialog hides the RefundDialog field inside this
                    // branch.
                    AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                    dialog.setTitle("未充押金");
                    // Not cancellable, so the back key and outside taps do not close it; one of
                    // the two buttons must be pressed.
                    dialog.setCancelable(false);
                    dialog.setMessage("骑行牛拜单车必须支付" + "199押金，押金可退还");
                    dialog.setPositiveButton("充押金", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            JumpActivityUtils.JumpActivity(AccountActivity.this, new YaJinPayActivity());
                        }
                    });
                    dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    dialog.create();
                    dialog.show();
                } else {
                    //充值界面
                    JumpActivityUtils.JumpActivity(this, new RechargeActivity());
                }
                break;
            case R.id.account_refund:

                // Any deposit below Config.YaJin, including 0 and negative values, opens the
                // dialog in refundNo mode; any other opens it in refundYes mode. onRefundClick
                // checks myDeposit again when the button is pressed.
                if (myDeposit < Config.YaJin) {
                    dialog.refundNo();
                    dialog.show();
                } else if (myDeposit >= Config.YaJin) {
                    dialog.refundYes();
                    dialog.show();
                }

                break;
        }


    }

    @Override
    protected int getLayoutResId() {
        return R.layout.mine_account;
    }

    /**
     * 网络请求我的账户
     */
    private void getDataServer() {
        // Called from onResume and after every refund reply.
        ShowProgressDialogUtils.showDialog(this, "正在获取账户信息");
        OkHttpUtils
                .post()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ShowProgressDialogUtils.cancelDialog();
                        ToastUtils.showShort("获取账户信息失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        // setAccountData expects data, account and loginUser in the response; an
                        // error reply without them, or a body that is not JSON, is a failed load.
                        try {
                            MyAccount myAccount = gson.fromJson(response, MyAccount.class);
                            setAccountData(myAccount);
                        } catch (Exception e) {
                            ToastUtils.showShort("获取账户信息失败");
                        }
                        // Runs after the try, so the progress dialog closes on success and on a
                        // parse or data failure alike.
                        ShowProgressDialogUtils.cancelDialog();
                    }
                });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through AccountActivity_ViewBinding, which throws if any of
        // the ids is missing from the layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume shows the new balance and deposit after the user returns from
        // the recharge or deposit payment screens.
        getDataServer();
    }

    /**
     * 设置账户信息
     *
     * @param myAccount 账户信息
     */
    private void setAccountData(MyAccount myAccount) {

        // Stored in the shared Config so that other code can read it. A reply without data or
        // loginUser throws here, and getDataServer's catch turns that into a failed load.
        Config.inviteCode = myAccount.getData().getLoginUser().getUserInviteCode();
        //账户余额
        mineAccountBalance.setText(myAccount.getData().getAccount().getAccountAvailableBalance() + "");
        mineEditYue.setText("￥" + myAccount.getData().getAccount().getAccountAvailableBalance());
        mineEditYajin.setText("￥" + myAccount.getData().getAccount().getAccountDeposit());
        mineEditDepositText.setText("押金" + myAccount.getData().getAccount().getAccountDeposit() + "元");
        // Set last, so if any earlier getter throws, myDeposit keeps the previous load's value.
        myDeposit = myAccount.getData().getAccount().getAccountDeposit();

    }

}
