/*
 * Lets the user pick a recharge plan and pay for it. onCreate binds views, puts the adapter in a
 * two-column grid, and creates a PayPresenterImpl whose view callbacks pass order data straight
 * back to its own pay methods; it then starts loading plans. The first loaded plan becomes the
 * default selection, a tap on a row moves the selection, and the pay button sends it with the
 * platform chosen in PayViewHolder. On success the screen posts an ApiResponse with code 15 and
 * opens WalletActivity.
 */
package com.cn.peltenor.module.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cn.peltenor.R;
import com.cn.peltenor.common.Constants;
import com.cn.peltenor.model.ApiResponse;
import com.cn.peltenor.common.ErrorHandler;
import com.cn.peltenor.module.common.WebViewActivity;
import com.cn.peltenor.module.pay.PayPresenterImpl;
import com.cn.peltenor.module.pay.PayViewHolder;
import com.cn.peltenor.module.pay.bean.BalancePayParam;
import com.cn.peltenor.module.pay.contract.PaymentContract;
import com.cn.peltenor.module.wallet.model.WalletDataSource;
import com.cn.peltenor.module.wallet.model.WalletRepository;
import com.cn.peltenor.module.wallet.bean.ReCharge;
import com.dorlaria.OnItemClickListener;
import com.dorlaria.base.BaseActivity;
import com.dorlaria.pay.PayCallback;
import com.dorlaria.pay.PayException;
import com.dorlaria.pay.PayPlatform;
import com.dorlaria.util.ToastUtils;
import com.dorlaria.util.ViewUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 充值页面
 */
public class RechargeBalanceActivity extends BaseActivity implements OnItemClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_recharge_rule)
    TextView tvRechargeRule;

    private PayPresenterImpl payManager;
    /**
     * Source of the plan list; loadRechargeList subscribes to its getRechargePlans stream.
     */
    private WalletDataSource walletRepository = new WalletRepository();
    private PayViewHolder payViewHolder;
    private ReChargeAdapter rechargeAdapter;

    /**
     * Shared by every payment started here; onCreate registers it on payManager.
     */
    private PayCallback payCallback = new PayCallback() {
        @Override
        public void onSuccess(PayPlatform payPlatform) {
            ToastUtils.show(R.string.pay_success);
            // Code 15 is what DepositActivity's onEvent watches for, so a successful payment also
            // closes that screen if it is open.
            EventBus.getDefault().post(new ApiResponse(15));
            WalletActivity.start(RechargeBalanceActivity.this);
        }

        @Override
        public void onFailure(PayPlatform payPlatform, PayException e) {
            ToastUtils.show(R.string.pay_fail);
        }

        // A cancel shows nothing, unlike a failure.
        @Override
        public void onCancel(PayPlatform payPlatform) {

        }
    };

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, RechargeBalanceActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_balance);
        ButterKnife.bind(this);
        setTitle(R.string.my_balance);

        ViewUtils.setLinkText(tvRechargeRule, R.string.recharge_rule, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.startWithUrl(RechargeBalanceActivity.this, Constants.Url.RECHARGE_AGREEMENT_URL);
            }
        });

        rechargeAdapter = new ReChargeAdapter();
        rechargeAdapter.setOnItemClickListener(this);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.addItemDecoration(new GridSpacingDecoration());
        recyclerView.setAdapter(rechargeAdapter);

        // Built over the whole window, so the pay-platform views must already be in the layout set
        // above.
        payViewHolder = new PayViewHolder(getWindow().getDecorView());

        // 支付管理器
        payManager = new PayPresenterImpl(new PaymentContract.PaymentView() {
            @Override
            public void startAlipayOrder(String orderStr) {
                // These callbacks read the payManager field when they run, which happens after the
                // assignment has finished.
                payManager.payWithAlipay(RechargeBalanceActivity.this, orderStr);
            }

            @Override
            public void startWechatPay(PayReq data) {
                payManager.payWithWechat(RechargeBalanceActivity.this, data);
            }
        });
        // Set before any pay call can happen, since pay is only reached through the button.
        payManager.setPayListener(payCallback);

        loadRechargeList();
    }

    @OnClick(R.id.button)
    public void onViewClicked() {
        ReCharge selectedCharge = rechargeAdapter.getSelectedCharge();
        // With no plans loaded nothing is selected, so the button does nothing.
        if (selectedCharge != null) {
            payManager.pay(new BalancePayParam(selectedCharge), payViewHolder.selectedPlatform());
        }
    }

    private void loadRechargeList() {
        // onHide hides this loading view on both success and error.
        showLoading(false);

        addDisposable(walletRepository.getRechargePlans().subscribe(new Consumer<List<ReCharge>>() {
            @Override
            public void accept(List<ReCharge> reCharges) throws Exception {
                onHide();
                // A null or empty list leaves the previous selection as it was.
                if (reCharges != null && !reCharges.isEmpty()) {
                    rechargeAdapter.setSelectedCharge(reCharges.get(0));
                }
                // The list is replaced before the redraw, so the first row shows as selected at
                // once.
                rechargeAdapter.replaceAll(reCharges);
                rechargeAdapter.notifyDataSetChanged();
            }
        }, new ErrorHandler() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Runs the shared error handling before hiding the loader.
                super.accept(throwable);
                onHide();
            }
        }));
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position) {
        ReCharge recharge = (ReCharge) rechargeAdapter.get(position);
        rechargeAdapter.setSelectedCharge(recharge);
        // A full redraw is needed because both the old and the new selected rows change.
        rechargeAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // payManager is null only if onCreate did not reach the line that creates it.
        if (payManager != null) {
            payManager.onDestroy();
        }
        super.onDestroy();
    }
}
