/*
 * Shows the user's deposit, and on button press either offers to return it or prompts a top-up,
 * depending on the balance passed in. start writes "deposit" and "balance" as double extras, and
 * onCreate reads them back and registers with the default EventBus. onDestroy unregisters and
 * dismisses any dialog still showing. A posted ApiResponse with code 15 closes this screen;
 * RechargeBalanceActivity posts one after a successful payment.
 */
package com.cn.peltenor.module.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cn.peltenor.R;
import com.cn.peltenor.common.Constants;
import com.cn.peltenor.model.ApiResponse;
import com.dorlaria.base.BaseActivity;
import com.dorlaria.dialog.CommonDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的押金页
 */
public class DepositActivity extends BaseActivity {

    @BindView(R.id.tv_deposit)
    TextView tvDeposit;

    /**
     * Balance from the launching intent, or 0 if absent; it decides which dialog onViewClicked
     * shows.
     */
    private double balance;
    private CommonDialog returnDepositDialog;
    private CommonDialog balanceNotEnoughDialog;

    public static void start(Activity activity, double deposit, double balance) {
        Intent intent = new Intent(activity, DepositActivity.class);
        intent.putExtra("balance", balance);
        intent.putExtra("deposit", deposit);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_deposit);
        ButterKnife.bind(this);

        // Pairs with the unregister in onDestroy; without it onEvent never receives posts.
        EventBus.getDefault().register(this);

        setTitle(R.string.myDeposit);

        // Falls back to Constants.PRICE if no deposit extra was given. The int cast drops any
        // fraction, so 99.9 shows as 99元.
        double deposit = getIntent().getDoubleExtra("deposit", Constants.PRICE);
        tvDeposit.setText((int) deposit + "元");
        balance = getIntent().getDoubleExtra("balance", 0);
    }

    @OnClick(R.id.button)
    public void onViewClicked() {
        // Zero counts as enough, so the default balance of 0 leads to the return dialog. Only a
        // negative balance, such as -5.0, leads to the top-up dialog.
        if (balance >= 0.0) {
            showReturnDepositDialog();
        } else {
            showBalanceNotEnoughDialog();
        }

    }

    private void showReturnDepositDialog() {
        returnDepositDialog = new CommonDialog.Builder(this).setTitle(R.string.dialog_returnDeposit_title)
                .setMessage(R.string.dialog_returnDeposit_message)
                .setConfirmText("不退了")
                .setGravity(Gravity.LEFT)
                .setCancelText("退押金")
                .setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ReturnDepositActivity.start(DepositActivity.this);
                    }
                }).buildAndShow();
    }

    private void showBalanceNotEnoughDialog() {
        balanceNotEnoughDialog = new CommonDialog.Builder(this)
                .setTitle("余额不足")
                .setConfirmText("去充余额")
                .setCancelText("不了")
                .setMessage(R.string.dialog_balance_not_enough)
                .setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RechargeBalanceActivity.start(DepositActivity.this);
                    }
                })
                .buildAndShow();
    }

    @Subscribe
    public void onEvent(ApiResponse response) {
        if (response.getCode() == 15) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (returnDepositDialog != null && returnDepositDialog.isShowing()) {
            returnDepositDialog.dismiss();
        }
        if (balanceNotEnoughDialog != null && balanceNotEnoughDialog.isShowing()) {
            balanceNotEnoughDialog.dismiss();
        }
    }

}
