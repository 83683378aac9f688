/*
 * Shows a Balance passed in by the caller and offers a way to top it up. start packs the Balance
 * as a Parcelable extra under "balance", and onCreate reads that same key back and copies its
 * three amounts into text views. The recharge button opens RechargeBalanceActivity.
 */
package com.cn.peltenor.module.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.peltenor.R;
import com.cn.peltenor.module.wallet.bean.Balance;
import com.dorlaria.base.BaseActivity;

public class BalanceActivity extends BaseActivity {

    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_recharge_money)
    TextView tvRechargeMoney;
    @BindView(R.id.tv_send_money)
    TextView tvSendMoney;

    public static void start(Activity activity, Balance balance) {
        Intent intent = new Intent(activity, BalanceActivity.class);
        intent.putExtra("balance", balance);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance);

        showInfo("我的余额");

        // If the extra is missing, balance is null and the three views keep whatever text the
        // layout gives them.
        Balance balance = getIntent().getParcelableExtra("balance");
        if (balance != null) {
            tvTotalMoney.setText(balance.getTotalMoney());
            tvSendMoney.setText(balance.getSendMoney());
            tvRechargeMoney.setText(balance.getRechargeMoney());
        }
    }

    @OnClick(R.id.btn_recharge)
    public void onViewClicked() {
        RechargeBalanceActivity.start(this);
    }



}
