/*
 * Shows the summary of a finished ride from an OrderDetail passed in the launching Intent. start
 * packs the order under the "orderDetail" key. onCreate binds the views, reads the order back and
 * renders it, and closes the screen at once if the key is absent. showOrderDetail formats the
 * amounts with MoneyFormatter and shows or hides the month-card and coupon rows together with
 * their divider lines.
 */
package com.cn.peltenor.module.bike;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cn.peltenor.R;
import com.cn.peltenor.module.bike.bean.OrderDetail;
import com.cn.peltenor.utils.MoneyFormatter;
import com.dorlaria.base.BaseActivity;
import com.dorlaria.util.ResourceUtils;

public class FinishRideActivity extends BaseActivity {
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_rent_money)
    TextView tvRentMoney;
    @BindView(R.id.tv_ride_startTime)
    TextView tvRideStartTime;
    @BindView(R.id.tv_ride_endTime)
    TextView tvRideEndTime;
    @BindView(R.id.tv_ride_time)
    TextView tvRideTime;
    /**
     * tvCouponNum is bound but is not written anywhere in this class.
     */
    @BindView(R.id.tv_coupon_num)
    TextView tvCouponNum;
    @BindView(R.id.tv_balance)
    TextView tvBalance;

    @BindView(R.id.layout_monthCard)
    View layout_monthCard;
    @BindView(R.id.grayLine_monthCard)
    View grayLine_monthCard;


    @BindView(R.id.grayLine_coupon)
    View grayLine_coupon;
    @BindView(R.id.layout_coupon)
    View layout_coupon;

    public static void start(Context context, OrderDetail orderDetail) {
        Intent intent = new Intent(context, FinishRideActivity.class);
        // The key must match the one onCreate checks and reads with getParcelableExtra.
        intent.putExtra("orderDetail", orderDetail);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finish_ride);
        // Binding has to come after setContentView, because the views are looked up in the layout
        // that call inflates.
        ButterKnife.bind(this);
        setTitle(R.string.bike_finish);

        if (getIntent().hasExtra("orderDetail")) {
            OrderDetail orderDetail = getIntent().getParcelableExtra("orderDetail");
            showOrderDetail(orderDetail);
        } else {
            // Without the extra there is nothing to show, so the activity closes instead of
            // displaying empty fields.
            finish();
        }
    }


    public void showOrderDetail(final OrderDetail orderDetail) {
        // If the key is present but holds null, every field keeps its layout default.
        if (orderDetail != null) {
            // The month-card row and its gray line share one condition, so both appear only for
            // VIP orders.
            layout_monthCard.setVisibility(orderDetail.isVip() ? View.VISIBLE : View.GONE);
            grayLine_monthCard.setVisibility(orderDetail.isVip() ? View.VISIBLE : View.GONE);

            tvMoney.setText(MoneyFormatter.formatMoney(orderDetail.getPayMoney()));
            // The formatted rent amount is placed into the bike_finish_rentMoney string resource,
            // not shown on its own.
            tvRentMoney.setText(ResourceUtils.getFormattedString(this, R.string.bike_finish_rentMoney, MoneyFormatter.formatMoney(orderDetail.getRentMoney())));
            tvRideStartTime.setText(orderDetail.getRentStartTime());
            tvRideEndTime.setText(orderDetail.getRentEndTime());
            // The rent time is shown as a number followed by the minutes unit "分钟".
            tvRideTime.setText("" + orderDetail.getRentTime() + "分钟");

            // The coupon row and its line appear only when the order used a redeem.
            layout_coupon.setVisibility(orderDetail.isUseRedeem() ? View.VISIBLE : View.GONE);
            grayLine_coupon.setVisibility(orderDetail.isUseRedeem() ? View.VISIBLE : View.GONE);
            tvBalance.setText(MoneyFormatter.formatBalance(orderDetail.getAvailableBalance()));
        }
    }
}
