/*
 * Shows the user's wallet: each time the screen resumes, it fetches a WalletEntity and fills the
 * ride card, balance, coupon, deposit and red packet sections, each with a click target leading to
 * its own screen. The deposit button chooses among a refund-in-progress dialog, paying a deposit,
 * or the deposit page. Confirming that dialog cancels the refund and reloads the wallet. Each
 * request shows progress and hides it on success or error.
 */
package com.cn.peltenor.module.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cn.peltenor.R;
import com.cn.peltenor.common.ErrorHandler;
import com.cn.peltenor.module.billdetail.BillDetailActivity;
import com.cn.peltenor.module.coupon.CouponActivity;
import com.cn.peltenor.module.login.PayDepositActivity;
import com.cn.peltenor.module.redpacket.RedPacketActivity;
import com.cn.peltenor.module.ridecard.BuyRideCardActivity;
import com.cn.peltenor.module.ridecard.RideCardActivity;
import com.cn.peltenor.module.ridecard.RideCardViewHolder;
import com.cn.peltenor.module.wallet.model.WalletDataSource;
import com.cn.peltenor.module.wallet.model.WalletRepository;
import com.cn.peltenor.module.wallet.bean.Balance;
import com.cn.peltenor.module.wallet.bean.RideCard;
import com.cn.peltenor.module.wallet.bean.WalletEntity;
import com.cn.peltenor.utils.UserUtils;
import com.dorlaria.base.BaseActivity;
import com.dorlaria.dialog.CommonDialog;
import com.dorlaria.netlibrary.HttpResult;

import io.reactivex.functions.Consumer;

/**
 * description : 我的钱包
 */
public class WalletActivity extends BaseActivity {

    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.layout_my_balance)
    View layoutBalance;
    @BindView(R.id.layout_rideCard)
    View layout_rideCard;
    @BindView(R.id.tv_left_day)
    TextView tvLeftDay;
    @BindView(R.id.layout_left_day)
    LinearLayout layoutLeftDay;
    @BindView(R.id.tv_coupon_num)
    TextView tvCouponNum;
    @BindView(R.id.layout_coupon)
    View layoutCoupon;
    @BindView(R.id.button)
    TextView button;
    @BindView(R.id.tv_money_state)
    TextView tvMoneyState;
    @BindView(R.id.tv_red_packet_balance)
    TextView tvRedPacketBalance;
    @BindView(R.id.layout_red_packet_balance)
    LinearLayout layoutRedPacketBalance;
    /**
     * Built over the whole decor view in onCreate; bindRideCard fills it and uses its
     * layout_rideCard as a click target.
     */
    private RideCardViewHolder rideCardViewHolder;
    /**
     * Kept so onDestroy can dismiss it if it is still showing.
     */
    private CommonDialog refundDialog;
    private WalletDataSource walletRepository = new WalletRepository();

    public static void start(Context context) {
        context.startActivity(new Intent(context, WalletActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        setTitle(R.string.my_wallet);
        // The title bar's right text triggers onRightClick, which opens the bill detail list.
        getTitleBar().setRightText("账单明细");
        rideCardViewHolder = new RideCardViewHolder(getWindow().getDecorView());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the figures each time the user returns
        // from the recharge, card or deposit screens.
        loadWallet();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        BillDetailActivity.start(this);
    }

    /**
     * 加载钱包信息
     */
    private void loadWallet() {
        onShow();
        addDisposable(new WalletRepository().getWallet().subscribe(new Consumer<WalletEntity>() {
            @Override
            public void accept(final WalletEntity entity) throws Exception {
                final Balance balance = entity.getBalance();
                // 月卡
                bindRideCard(entity, Double.parseDouble(balance.getTotalMoney()));
                // 余额
                bindBalance(balance);
                // 优惠券
                bindCoupon(entity.getCouponNum());
                // 押金
                bindDeposit(entity);
                // 红包
                bindRedPacket(entity.getRedPacket());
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

    /**
     * 绑定押金信息
     */
    private void bindDeposit(final WalletEntity entity) {
        // Parsed again from the same balance, so the deposit page gets the same total as the ride
        // card screens.
        final double totalMoney = Double.parseDouble(entity.getBalance().getTotalMoney());
        tvMoneyState.setText(entity.getExplanation());
        final double accountDeposit = entity.getAccountDeposit();
        final double deposit = entity.getDeposit();
        button.setText(entity.getDepositDescription());
        // Each load replaces this listener, so clicks always use the latest entity's values.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While a refund is in progress, the only option offered is to cancel it.
                if (entity.isInRefund()) {
                    showRefundingDialog();
                } else {
                    // With no deposit on the account, the user goes to pay one; the flag is false
                    // for user types 3 and 4. For example, userType 3 makes isSpecialType true and
                    // passes false.
                    if (accountDeposit <= 0) {
                        int userType = UserUtils.getUserType();
                        boolean isSpecialType = userType == 4 || userType == 3;
                        PayDepositActivity.start(WalletActivity.this, !isSpecialType, deposit);
                    } else {
                        DepositActivity.start(WalletActivity.this, accountDeposit, totalMoney);
                    }
                }
            }
        });
    }

    /**
     * 绑定红包的信息
     */
    private void bindRedPacket(final String redPacket) {
        // Shows the red packet amount as returned, with the unit appended, and passes the same
        // string to the red packet screen.
        tvRedPacketBalance.setText(redPacket + "元");
        layoutRedPacketBalance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RedPacketActivity.start(WalletActivity.this, redPacket);
            }
        });
    }

    /**
     * 绑定优惠券的信息
     *
     * @param couponNum 优惠券数量
     */
    private void bindCoupon(int couponNum) {
        tvCouponNum.setText(couponNum + "张");
        layoutCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CouponActivity.start(WalletActivity.this);
            }
        });
    }

    /**
     * 绑定月卡信息
     *
     * @param totalMoney 总余额
     */
    public void bindRideCard(final WalletEntity entity, final double totalMoney) {
        final RideCard rideCard = new RideCard(entity.getCardTitle(), entity.getRemainDay(), entity.getDays());
        rideCardViewHolder.bindCard(rideCard);
        // Status 2 shows the day count and leads to the card list; any other status shows the buy
        // prompt and leads to the purchase screen.
        if (entity.getRideCardStatus() == 2) {
            tvLeftDay.setText(entity.getDays() + "天");
        } else {
            tvLeftDay.setText("去抢购吧");
        }
        // One listener serves both the day label and the card area. It checks the status again on
        // the same entity, so the target matches the label shown.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (entity.getRideCardStatus() == 2) {
                    RideCardActivity.start(WalletActivity.this, rideCard, entity.getRideCardList(), totalMoney);
                } else {
                    BuyRideCardActivity.start(WalletActivity.this, rideCard, totalMoney);
                }
            }
        };
        layoutLeftDay.setOnClickListener(onClickListener);
        rideCardViewHolder.layout_rideCard.setOnClickListener(onClickListener);
    }

    /**
     * 展示正在退款的提示过程
     */
    private void showRefundingDialog() {
        // Confirm cancels the refund; the other button only closes the dialog.
        refundDialog = new CommonDialog.Builder(this)
                .setTitle("正在退款中")
                .setMessage("押金正在退款中，取消退款\n即可用车")
                .setConfirmText("取消退款")
                .setCancelText("不了")
                .setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        cancelRefund();
                    }
                })
                .buildAndShow();
    }

    /**
     * 取消退款
     */
    private void cancelRefund() {
        onShow();
        addDisposable(walletRepository.cancelRefund().subscribe(new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult data) throws Exception {
                onHide();
                // On success the wallet reloads, so the deposit text and isInRefund update; a
                // failure shows nothing beyond the ErrorHandler.
                if (data.isSuccess()) {
                    loadWallet();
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

    /**
     * 绑定余额信息
     *
     * @param balance 余额
     */
    private void bindBalance(final Balance balance) {
        tvBalance.setText(balance.getTotalMoney() + "元");
        layoutBalance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the Balance object from this load to the balance screen.
                BalanceActivity.start(WalletActivity.this, balance);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the refund dialog if it is still open, so it does not outlive the activity's
        // window.
        if (refundDialog != null && refundDialog.isShowing()) {
            refundDialog.dismiss();
            refundDialog = null;
        }
    }
}
