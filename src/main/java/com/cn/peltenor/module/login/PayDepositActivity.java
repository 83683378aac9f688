/*
 * Shows a deposit amount and pays it through PayPresenterImpl, with the platform picked in
 * PayViewHolder. On the first-time path (isFirst) the step header is shown and the amount is
 * fetched from the server. Otherwise the amount passed in the intent is used and the header is
 * hidden. The pay button gets its listener only once an amount is known. After a successful
 * first-time payment the user moves on to name identification.
 */
package com.cn.peltenor.module.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cn.peltenor.R;
import com.cn.peltenor.common.Constants;
import com.cn.peltenor.common.ErrorHandler;
import com.cn.peltenor.module.pay.PayPresenterImpl;
import com.cn.peltenor.module.pay.PayViewHolder;
import com.cn.peltenor.module.pay.bean.DepositPayParam;
import com.cn.peltenor.module.pay.contract.PaymentContract.PaymentView;
import com.cn.peltenor.module.wallet.model.WalletRepository;
import com.cn.peltenor.module.wallet.bean.Deposit;
import com.cn.peltenor.utils.MoneyFormatter;
import com.cn.peltenor.utils.UserUtils;
import com.dorlaria.base.BaseActivity;
import com.dorlaria.pay.PayCallback;
import com.dorlaria.pay.PayException;
import com.dorlaria.pay.PayPlatform;
import com.dorlaria.util.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;

import io.reactivex.functions.Consumer;

public class PayDepositActivity extends BaseActivity {
    /**
     * Extra key telling whether this is the first-time flow; a missing extra reads as true.
     */
    private static final String KEY_IS_FIRST = "isFirst";

    @BindView(R.id.layout_step)
    View layout_step;

    @BindView(R.id.tv_deposit)
    TextView tv_deposit;

    private PayViewHolder payViewHolder;
    private PayPresenterImpl payPresenter;
    /**
     * Read once in onCreate and read again in payListener to decide the follow-up screen.
     */
    private boolean isFirst;

    public static void start(Activity activity, boolean isFirst, double money) {
        Intent intent = new Intent(activity, PayDepositActivity.class);
        intent.putExtra(KEY_IS_FIRST, isFirst);
        intent.putExtra("money", money);
        activity.startActivity(intent);
    }

    public static void start(Activity activity) {
        // First-time entry with isFirst true. The Constants.PRICE passed here is never read,
        // because that path loads the amount from the server.
        start(activity, true, Constants.PRICE);
    }

    public static void start(Activity activity, double money) {
        // Top-up entry with isFirst false, so the given money is the amount charged. For example,
        // start(activity, 12.5) shows and charges 12.5.
        start(activity, false, money);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit);
        ButterKnife.bind(this);
        setTitle(R.string.PayDeposit);
        // Defaults to true when the extra is absent, so a launch without extras follows the
        // first-time server path.
        isFirst = getIntent().getBooleanExtra(KEY_IS_FIRST, true);
        layout_step.setVisibility(isFirst ? View.VISIBLE : View.GONE);
        payViewHolder = new PayViewHolder(getWindow().getDecorView());
        // The presenter calls these view methods with a prepared Alipay order or WeChat request.
        // Each one hands it straight back to the presenter to launch the payment from this
        // activity.
        payPresenter = new PayPresenterImpl(new PaymentView() {

            @Override
            public void startAlipayOrder(String orderInfo) {
                payPresenter.payWithAlipay(PayDepositActivity.this, orderInfo);
            }

            @Override
            public void startWechatPay(PayReq req) {
                payPresenter.payWithWechat(PayDepositActivity.this, req);
            }
        });
        // payListener is set by its field initializer before onCreate runs, so it is not null
        // here.
        payPresenter.setPayListener(payListener);

        if (isFirst) {
            onShow();
            WalletRepository walletRepository = new WalletRepository();
            // Progress is hidden on either outcome; showAmount, and so the pay listener, runs only
            // on success.
            addDisposable(walletRepository.getDeposit().subscribe(new Consumer<Deposit>() {
                @Override
                public void accept(Deposit deposit) throws Exception {
                    onHide();
                    double amount = deposit.getDeposit();
                    tv_deposit.setText(MoneyFormatter.format(amount));
                    showAmount(amount);
                }
            }, new ErrorHandler() {
                @Override
                public void accept(Throwable e) throws Exception {
                    super.accept(e);
                    onHide();
                }
            }));
        } else {
            // Falls back to Constants.PRICE if the money extra is missing.
            double amount = getIntent().getDoubleExtra("money", Constants.PRICE);
            showAmount(amount);
        }
    }

    // 显示金额，并处理支付操作。
    private void showAmount(final double amount) {
        tv_deposit.setText(MoneyFormatter.format(amount));
        // The listener captures this amount; a later showAmount call would replace it with the
        // newer value.
        findViewById(R.id.btn_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The platform is read at tap time, so the selection made just before paying is
                // the one used.
                payPresenter.pay(new DepositPayParam(amount), payViewHolder.selectedPlatform());
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The null check covers an onCreate that stopped before the presenter was created. The
        // presenter is released before the base teardown.
        if (payPresenter != null) {
            payPresenter.onDestroy();
        }
        super.onDestroy();
    }

    private PayCallback payListener = new PayCallback() {
        @Override
        public void onSuccess(PayPlatform platform) {
            ToastUtils.show(R.string.pay_success);
            // Only the first-time flow sets jump flag 2 and opens name identification; the phone
            // login screen also maps flag 2 to that screen. A top-up simply closes.
            if (isFirst) {
                UserUtils.setJumpFlag(2);
                // 转入姓名验证界面
                NameIdentifyActivity.start(PayDepositActivity.this);
            }
            // Closes this screen on every success, after any next screen has been started.
            finish();
        }

        @Override
        public void onFailure(PayPlatform platform, PayException e) {
            // A failure only shows a toast; the screen stays open for another attempt.
            ToastUtils.show(R.string.pay_fail);
        }

        // Cancelling is ignored: no message is shown, and the screen stays open.
        @Override
        public void onCancel(PayPlatform platform) {
        }
    };
}
