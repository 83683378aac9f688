/*
 * Lets the user buy a ride-card renewal. The current RideCard and the wallet balance arrive as
 * intent extras. Purchasable RenewRideCard options load from WalletRepository into a two-column
 * grid, the first one preselected, and taps move the selection held by BuyRideCardAdapter. The
 * confirm button first checks the current card's remaining days: it either shows a tip that closes
 * the screen, or pays for the selected option through PayPresenterImpl with the platform chosen in
 * PayViewHolder. Payment results return through payCallback, which on success notifies
 * RideCardActivity via EventBus and finishes.
 */
package com.cn.peltenor.module.ridecard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cn.peltenor.R;
import com.cn.peltenor.common.ErrorHandler;
import com.cn.peltenor.model.ApiResponse;
import com.cn.peltenor.module.pay.PayViewHolder;
import com.cn.peltenor.module.pay.PayPresenterImpl;
import com.cn.peltenor.module.pay.bean.CardPayParam;
import com.cn.peltenor.module.pay.contract.PaymentContract;
import com.cn.peltenor.module.wallet.GridSpacingDecoration;
import com.cn.peltenor.module.wallet.model.WalletDataSource;
import com.cn.peltenor.module.wallet.model.WalletRepository;
import com.cn.peltenor.module.wallet.bean.RenewRideCard;
import com.cn.peltenor.module.wallet.bean.RideCard;
import com.dorlaria.OnItemClickListener;
import com.dorlaria.base.BaseActivity;
import com.dorlaria.dialog.CommonDialog;
import com.dorlaria.pay.PayCallback;
import com.dorlaria.pay.PayException;
import com.dorlaria.pay.PayPlatform;
import com.dorlaria.util.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;

import io.reactivex.functions.Consumer;

import java.util.List;

public class BuyRideCardActivity extends BaseActivity implements OnItemClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Wraps the layout's payment area; it supplies the chosen platform and receives the balance
     * and each newly selected card.
     */
    private PayViewHolder payHolder;
    private WalletDataSource cardRepository = new WalletRepository();
    private PayPresenterImpl payManager;

    private BuyRideCardAdapter adapter;
    private CommonDialog dialog;
    private RideCard rideCard;
    /**
     * Wallet balance taken from the intent; 0 when the extra is absent.
     */
    private double balance;


    /**
     * The extra keys written here must match the ones onCreate reads; RideCard has to be
     * Parcelable for getParcelableExtra to read it back.
     */
    public static void start(Activity activity, RideCard rideCard, double balance) {
        Intent intent = new Intent(activity, BuyRideCardActivity.class);
        intent.putExtra("rideCard", rideCard);
        intent.putExtra("balance", balance);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_ride_card);
        ButterKnife.bind(this);
        setTitle(R.string.rideCard_buy);

        Intent intent = getIntent();
        // Null if the caller gave no card; the confirm button then does nothing.
        rideCard = intent.getParcelableExtra("rideCard");
        balance = intent.getDoubleExtra("balance", 0);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.addItemDecoration(new GridSpacingDecoration());
        adapter = new BuyRideCardAdapter();
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);

        //支付
        payHolder = new PayViewHolder(getWindow().getDecorView());
        payHolder.showBalance(balance);
        // The view callbacks read the payManager field, so they work only when invoked after this
        // constructor has returned and the field is assigned.
        payManager = new PayPresenterImpl(new PaymentContract.PaymentView() {
            @Override
            public void startAlipayOrder(String orderStr) {
                payManager.payWithAlipay(BuyRideCardActivity.this, orderStr);
            }

            @Override
            public void startWechatPay(PayReq req) {
                payManager.payWithWechat(BuyRideCardActivity.this, req);
            }
        });
        // payCallback is a field initializer, so it is already set here even though it is declared
        // further down.
        payManager.setPayListener(payCallback);
        loadCards();
    }


    @OnClick(R.id.button)
    public void onViewClicked() {
        if (rideCard != null) {
            // Checked before the over-30 test, because -1 is not above 30 and would otherwise
            // reach the purchase branch. Example: a card with 31 days left gets the over-30 tip,
            // while one with 30 days may buy.
            if (rideCard.getDay() == -1) {
                //月卡用户 无法购买
                showTip(R.string.dialog_rideCard_month_card);
            } else if (rideCard.getDay() > 30) {
                //剩余时间超过一个月 不能再购买
                showTip(R.string.dialog_rideCard_over30);
            } else {
                RenewRideCard selectedCard = adapter.getSelectedCard();
                // Null while no options have loaded or when the list was empty, so the click is
                // ignored.
                if (selectedCard != null) {
                    payManager.pay(new CardPayParam(selectedCard), payHolder.selectedPlatform());
                }
            }
        }
    }


    /**
     * The dialog is built on the first call only; later calls show it again with the message
     * passed that first time.
     */
    private void showTip(@StringRes int msgRes) {
        if (dialog == null) {
            dialog = new CommonDialog.Builder(BuyRideCardActivity.this)
                    .setTitle("提醒").setMode(1).setMessage(msgRes)
                    .setConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }).build();
        }
        dialog.show();
    }

    /**
     * On success, an ApiResponse with code 22 is posted on EventBus. RideCardActivity finishes on
     * code 22, so the two codes must stay equal.
     */
    private PayCallback payCallback = new PayCallback() {
        @Override
        public void onSuccess(PayPlatform platform) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new ApiResponse(22));
            ToastUtils.show(R.string.pay_success);
            finish();
        }

        @Override
        public void onFailure(PayPlatform platform, PayException exception) {
            ToastUtils.show(R.string.pay_fail);
        }

        @Override
        public void onCancel(PayPlatform platform) {
        }
    };

    @Override
    public void onItemClick(ViewGroup parent, View view, int position) {
        // Items in this adapter are RenewRideCard objects, as loaded by loadCards.
        RenewRideCard item = (RenewRideCard) adapter.get(position);
        adapter.setSelectedCard(item);
        // Rebinding every row lets the previously selected card drop its highlight as well.
        adapter.notifyDataSetChanged();

        payHolder.updateBalanceButton(balance, item);
    }

    private void loadCards() {
        // onShow is matched by onHide in both the success handler and the error handler.
        onShow();
        addDisposable(cardRepository.getRideCards().subscribe(new Consumer<List<RenewRideCard>>() {
            @Override
            public void accept(List<RenewRideCard> list) throws Exception {
                onHide();
                // Preselects the first option so the confirm button works without a tap; a null or
                // empty list leaves the selection unchanged.
                if (list != null && !list.isEmpty()) {
                    RenewRideCard item = list.get(0);
                    adapter.setSelectedCard(item);
                    payHolder.updateBalanceButton(balance, item);
                }
                adapter.replaceAll(list);
                adapter.notifyDataSetChanged();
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
    protected void onDestroy() {
        // payManager is null if onCreate did not reach its assignment.
        if (payManager != null) {
            payManager.onDestroy();
        }
        // A dialog still showing when the activity goes away would leak its window, so it is
        // dismissed first.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }
}
