/*
 * Runs the deposit refund screen: it loads refund reasons into a list whose footer holds confirm
 * and cancel buttons, keeps one reason selected in the adapter, and takes confirm through a server
 * check, an optional free month card offer, and then the refund request. Each network call shows
 * progress with onShow, registers its subscription with addDisposable, and hides progress in both
 * its success and error consumers. The selected reason lives in the adapter and is carried across
 * recreation through the saved-state bundle. The success paths and the cancel button lead to
 * WalletActivity.
 */
package com.cn.peltenor.module.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cn.peltenor.R;
import com.cn.peltenor.common.ErrorHandler;
import com.cn.peltenor.module.wallet.model.WalletDataSource;
import com.cn.peltenor.module.wallet.model.WalletRepository;
import com.cn.peltenor.module.wallet.bean.CheckResult;
import com.cn.peltenor.module.wallet.bean.ReturnDepositReason;
import com.dorlaria.OnItemClickListener;
import com.dorlaria.base.BaseActivity;
import com.dorlaria.dialog.CommonDialog;
import com.dorlaria.netlibrary.APiException;
import com.dorlaria.netlibrary.HttpResult;
import com.dorlaria.util.ToastUtils;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * description : 退押金
 */
public class ReturnDepositActivity extends BaseActivity implements View.OnClickListener, OnItemClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Owns the reason list, the footer and the current selection; it is created in onCreate before
     * any state is restored into it.
     */
    private ReturnDepositReasonAdapter reasonAdapter;
    private CommonDialog balanceDialog;
    private CommonDialog messageDialog;
    /**
     * Kept as a field so its own button listeners and onDestroy can dismiss it.
     */
    private AlertDialog descriptionDialog;
    /**
     * Typed as the WalletDataSource interface; every request on this screen goes through it.
     */
    private WalletDataSource walletRepository = new WalletRepository();

    public static void start(Context context) {
        context.startActivity(new Intent(context, ReturnDepositActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_deposit);
        ButterKnife.bind(this);
        showInfo("退押金");
        reasonAdapter = new ReturnDepositReasonAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(reasonAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Inflated against recyclerView without attaching, so the footer gets RecyclerView layout
        // params; the adapter places it after the reasons.
        View view = LayoutInflater.from(this).inflate(R.layout.foot_return_deposit, recyclerView, false);
        // Both footer buttons are handled by this activity's onClick, which switches on the view
        // id.
        view.findViewById(R.id.btn_confirm).setOnClickListener(this);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
        reasonAdapter.setFooterView(view);
        reasonAdapter.setOnItemClickListener(this);
        // Preselects the first reason only on a fresh start. After recreation savedInstanceState
        // is non-null, so the list that arrives later does not overwrite the restored choice.
        loadReasons(savedInstanceState == null);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Android calls this after onCreate, so reasonAdapter already exists. The restored reason
        // is highlighted only once the reloaded list contains an item that equals it.
        reasonAdapter.restoreState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the current selection in the bundle, even when it is null.
        reasonAdapter.saveState(outState);
    }

    private void loadReasons(final boolean isFirst) {
        onShow();
        addDisposable(walletRepository.getRefundReasons().subscribe(new Consumer<List<ReturnDepositReason>>() {
            @Override
            public void accept(List<ReturnDepositReason> list) throws Exception {
                reasonAdapter.replaceAll(list);
                // A null or empty list leaves nothing selected, and applyRefund later reports that
                // with a toast.
                if (isFirst && list != null && !list.isEmpty()) {
                    reasonAdapter.setSelectedReason(list.get(0));
                }
                // setSelectedReason does not redraw anything, so refresh is needed for the
                // checkbox change to show.
                reasonAdapter.refresh();
                onHide();
            }
        }, new ErrorHandler() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                super.accept(throwable);
                onHide();
            }
        }));
    }

    @Override
    public void onItemClick(ViewGroup parent, View itemView, int position) {
        // The cast relies on the adapter holding ReturnDepositReason items at item positions.
        ReturnDepositReason reason = (ReturnDepositReason) reasonAdapter.get(position);
        reasonAdapter.setSelectedReason(reason);
        reasonAdapter.refresh();
    }

    /**
     * 展示即将赠送月卡的提示
     */
    private void showDescriptionDialog(String description) {
        // This layout reuses the ids btn_confirm and btn_cancel. Its listeners are set here, so
        // these clicks never reach onClick.
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_return_deposit, recyclerView, false);
        inflate.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // descriptionDialog is assigned by show() below, before any click can arrive.
                descriptionDialog.dismiss();
                // Taking the free card replaces the refund; no refund request is sent on this
                // path.
                sendFreeCard();
            }
        });
        TextView tv = inflate.findViewById(R.id.tv_description);
        tv.setText(description);

        inflate.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                descriptionDialog.dismiss();
                // Declining the card continues with the refund, using the reason selected in the
                // list.
                applyRefund();
            }
        });
        descriptionDialog = new AlertDialog.Builder(this, R.style.dialog_common)
                .setView(inflate)
                .show();
    }

    /**
     * 发送免费月卡
     */
    private void sendFreeCard() {
        onShow();
        addDisposable(walletRepository.sendCard().subscribe(new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult data) throws Exception {
                onHide();
                // A non-success result only hides progress and shows nothing to the user.
                if (data.isSuccess()) {
                    openWallet();
                    ToastUtils.show("已送您一张免费月卡，请在我的钱包里查看");
                }
            }
        }, new ErrorHandler() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                super.accept(throwable);
                onHide();
            }
        }));
    }

    private void openWallet() {
        WalletActivity.start(this);
    }

    /**
     * 检查用户是否需要赠送免费月卡
     */
    private void checkRefund() {
        // Starts when the footer confirm is pressed. The server decides whether a free card is
        // offered before any refund is attempted.
        onShow();
        addDisposable(walletRepository.checkSendCard().subscribe(new Consumer<CheckResult>() {
            @Override
            public void accept(CheckResult data) throws Exception {
                onHide();
                // When isSend is true, the offer dialog appears; otherwise the refund goes
                // straight through. The reason check happens in applyRefund, after this request.
                if (data.isSend()) {
                    showDescriptionDialog(data.getDescription());
                } else {
                    applyRefund();
                }
            }
        }, new ErrorHandler() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                super.accept(throwable);
                onHide();
            }
        }));
    }

    public void applyRefund() {
        ReturnDepositReason reason = reasonAdapter.getSelectedReason();
        // Null when the list was empty or nothing was chosen; the method returns with a toast and
        // makes no network call.
        if (reason == null) {
            ToastUtils.show("请选择退押金原因");
            return;
        }
        onShow();
        addDisposable(walletRepository.refundDeposit(reason).subscribe(new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult data) throws Exception {
                onHide();
                // Three outcomes: success opens the wallet, code 1 opens a message dialog, and any
                // other failing code shows the server message as a toast.
                if (data.isSuccess()) {
                    WalletActivity.start(ReturnDepositActivity.this);
                    ToastUtils.show("申请退款成功，将在1-7个工作日到账，请您耐心等待");
                } else if (data.getCode() == 1) {
                    // This dialog cannot be cancelled. Its confirm opens the wallet.
                    showMessageDialog(data.getMessage());
                } else {
                    ToastUtils.show(data.getMessage());
                }
            }
        }, new ErrorHandler() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                super.accept(throwable);
                onHide();
            }

            @Override
            public void showError(APiException exception) {
                super.showError(exception);
                showBalanceDialog();
            }
        }));
    }

    /**
     * 展示余额不足的弹窗
     */
    private void showBalanceDialog() {
        // Confirm opens the balance recharge screen; the cancel text only labels the other button.
        balanceDialog = new CommonDialog.Builder(this)
                .setTitle("余额不足")
                .setConfirmText("去充余额")
                .setCancelText("不了")
                .setMessage(R.string.dialog_balance_not_enough)
                .setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RechargeBalanceActivity.start(ReturnDepositActivity.this);
                    }
                })
                .buildAndShow();
    }

    /**
     * 展示提示的弹窗
     */
    private void showMessageDialog(String message) {
        messageDialog = new CommonDialog.Builder(this)
                .setTitle("提示")
                .setCancelable(false)
                .setMessage(message)
                .setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openWallet();
                    }
                })
                .setMode(1)
                .buildAndShow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any dialog still showing so it does not outlive the activity's window.
        if (balanceDialog != null && balanceDialog.isShowing()) {
            balanceDialog.dismiss();
        }
        if (messageDialog != null && messageDialog.isShowing()) {
            messageDialog.dismiss();
        }
        if (descriptionDialog != null && descriptionDialog.isShowing()) {
            descriptionDialog.dismiss();
            descriptionDialog = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the two footer buttons register this listener, so the ids here are theirs.
        switch (v.getId()) {
            case R.id.btn_confirm:
                checkRefund();
                break;
            case R.id.btn_cancel:
                openWallet();
                break;
            default:
                break;
        }
    }
}
