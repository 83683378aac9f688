/*
 * Screen showing the red-packet balance passed in by start, with a button that moves that balance
 * into the wallet through WalletRepository.payRedPacket. A title-bar action opens the record list.
 * The balance string is read once in onCreate and sent unchanged in the request, so the amount
 * sent is the one displayed.
 */
package com.cn.peltenor.module.redpacket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.peltenor.R;
import com.cn.peltenor.common.ErrorHandler;
import com.cn.peltenor.module.wallet.model.WalletDataSource;
import com.cn.peltenor.module.wallet.model.WalletRepository;
import com.dorlaria.base.BaseActivity;
import com.dorlaria.util.ToastUtils;

public class RedPacketActivity extends BaseActivity {
    @BindView(R.id.tv_red_packet_balance)
    TextView tvRedPacketBalance;
    @BindView(R.id.btn_take_money)
    TextView btn_take_money;
    private WalletDataSource walletRepository = new WalletRepository();
    private String balance;

    public static void start(Context context, String packetBalance) {
        Intent intent = new Intent(context, RedPacketActivity.class);
        intent.putExtra("balance", packetBalance);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_packet);
        showInfo("我的红包");
        getTitleBar().setRightText("红包明细");
        balance = getIntent().getStringExtra("balance");
        // The button is enabled only for a positive amount; for example, "0.00" disables it. The
        // extra must parse as a double, so a missing or non-numeric value throws here before the
        // text is set.
        btn_take_money.setEnabled(Double.parseDouble(balance) > 0);
        tvRedPacketBalance.setText(balance);
    }

    @OnClick(R.id.btn_take_money)
    public void onViewClicked() {
        // On a successful result the screen closes. A failed result shows a toast and keeps the
        // screen open, and a thrown error goes to ErrorHandler with the screen also left open.
        addDisposable(walletRepository.payRedPacket(balance).subscribe(
                httpResult -> {
                    if (httpResult.isSuccess()) {
                        ToastUtils.show("红包转余额成功");
                        RedPacketActivity.this.finish();
                    } else {
                        ToastUtils.show("红包转余额失败");
                    }
                }, new ErrorHandler()));

    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        RedPacketRecordActivity.start(this);

    }
}
