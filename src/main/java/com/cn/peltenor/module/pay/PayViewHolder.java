/*
 * Wraps the pay method radio group in a list row and turns the checked button into a PayPlatform.
 * Views are injected through PayViewHolder_ViewBinding. The balance button is optional in the
 * layout, while the group and the WeChat button are required.
 */
package com.cn.peltenor.module.pay;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.cn.peltenor.R;
import com.cn.peltenor.module.wallet.bean.RenewRideCard;
import com.cn.peltenor.utils.MoneyFormatter;
import com.dorlaria.adapter.BaseViewHolder;
import com.dorlaria.pay.PayPlatform;

/**
 * 选择支付方式
 */
public class PayViewHolder extends BaseViewHolder{
    @BindView(R.id.layout_pay)
    RadioGroup radioGroup;
    @Nullable
    @BindView(R.id.btn_balance)
    public RadioButton btn_balance;
    @BindView(R.id.btn_weChat)
    public RadioButton btn_weChat;
    public PayViewHolder(View itemView) {
        super(itemView);
    }
    public PayPlatform selectedPlatform() {
        // WeChat is the default, so an empty selection or an unlisted button id yields WECHAT.
        PayPlatform payType = PayPlatform.WECHAT;
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.btn_weChat:
                payType = PayPlatform.WECHAT;
                break;
            case R.id.btn_aliPay:
                payType = PayPlatform.ALIPAY;
                break;
            case R.id.btn_balance:
                payType = PayPlatform.BALANCE;
                break;
        }
        return payType;
    }
    public void updateBalanceButton(double balance, RenewRideCard option) {
        // Balance can be used only when it covers the card price. For example, 9.5 against a price
        // of 10.0 disables the button and labels it insufficient.
        boolean enableBalance = balance >= option.getPrice();
        if (enableBalance) {
            btn_balance.setText("可用骑行余额 (" + MoneyFormatter.format(balance) + ")");
        } else {
            btn_balance.setText("可用骑行余额不足 (" + MoneyFormatter.format(balance) + ")");
            // Checking WeChat keeps the disabled balance option from staying selected.
            btn_weChat.setChecked(true);
        }
        btn_balance.setEnabled(enableBalance);
    }
    /**
     * Sets only the label and leaves the enabled state and the selection untouched.
     */
    public void showBalance(double balance) {
        btn_balance.setText("可用骑行余额 (" + MoneyFormatter.format(balance) + ")");
    }
}
