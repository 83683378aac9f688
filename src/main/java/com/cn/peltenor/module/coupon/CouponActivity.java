/*
 * Screen that lists the user's coupons and lets them redeem a code. onCreate sets up the list and
 * an EmptyView, then loadCoupons shows loading followed by the empty, error or filled state. The
 * EmptyView's retry runs loadCoupons again. Redeeming runs exchangeCoupon between onShow and
 * onHide, reloads the list only on success, and toasts the server message. The title bar's right
 * button opens a help page. Each subscription is handed to addDisposable.
 */
package com.cn.peltenor.module.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.peltenor.R;
import com.cn.peltenor.common.ErrorHandler;
import com.cn.peltenor.module.common.WebViewActivity;
import com.cn.peltenor.module.coupon.bean.Coupon;
import com.cn.peltenor.module.coupon.repository.CouponRepository;
import com.cn.peltenor.module.coupon.repository.CouponRepositoryImpl;
import com.dorlaria.ErrorCallback;
import com.dorlaria.SpaceItemDecoration;
import com.dorlaria.base.BaseActivity;
import com.dorlaria.netlibrary.HttpResult;
import com.dorlaria.util.ToastUtils;
import com.dorlaria.util.ViewUtils;
import com.dorlaria.widget.EmptyView;

import io.reactivex.functions.Consumer;

import java.util.List;

public class CouponActivity extends BaseActivity {
    @BindView(R.id.et_exchangeCoupon)
    EditText etExchangeCoupon;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.emptyView)
    EmptyView emptyView;

    /**
     * The repository is created with the activity; the adapter is created in onCreate after
     * setContentView.
     */
    private CouponRepository repository = new CouponRepositoryImpl();
    private CouponAdapter adapter;

    /**
     * Launches this screen with no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, CouponActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        setTitle(R.string.my_coupon);
        getTitleBar().setRightText("使用帮助");
        adapter = new CouponAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpaceItemDecoration(30));
        recyclerView.setAdapter(adapter);
        // Retrying from the error state repeats the first load.
        emptyView.setOnRetryListener(new ErrorCallback() {
            @Override
            public void onRetry() {
                loadCoupons();
            }
        });
        loadCoupons();
    }


    @OnClick(R.id.button)
    public void onViewClicked() {
        // The text is trimmed, so a code of only spaces counts as empty and shows the toast
        // without sending a request.
        String code = ViewUtils.getTrimmedText(etExchangeCoupon);
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(R.string.coupon_code_empty);
        } else {
            exchangeCoupon(code);
        }
    }

    private void loadCoupons() {
        emptyView.showLoading();
        addDisposable(repository.loadCoupons()
                .subscribe(new Consumer<List<Coupon>>() {
                    @Override
                    public void accept(List<Coupon> coupons) throws Exception {
                        // A null list and an empty list are treated alike.
                        if (coupons == null || coupons.isEmpty()) {
                            emptyView.showEmpty("暂无代金券");
                        } else {
                            // The adapter's data is replaced and redrawn only when the list has
                            // items; then the empty view is hidden to reveal it.
                            adapter.replaceAll(coupons);
                            adapter.notifyDataSetChanged();
                            emptyView.hide();
                        }
                    }
                }, new ErrorHandler() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The shared ErrorHandler handles the throwable first; then the empty view
                        // switches to its error state, whose retry reloads.
                        super.accept(throwable);
                        emptyView.showError();
                    }
                }));
    }

    private void exchangeCoupon(String code) {
        // onShow and onHide bracket the request: the success and error paths both call onHide.
        onShow();
        addDisposable(repository.exchangeCoupon(code).subscribe(new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult result) throws Exception {
                onHide();
                // Only a successful exchange reloads the list; the server message is toasted on
                // both outcomes.
                if (result.isSuccess()) {
                    loadCoupons();
                }
                ToastUtils.show(result.getMessage());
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
    public void onRightClick() {
        super.onRightClick();
        // The right-hand title button opens this help page in WebViewActivity.
        WebViewActivity.startWithUrl(this,"http://static.bikeshare.example/app/coupon-rule");
    }
}
