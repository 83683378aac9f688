/*
 * RecyclerView adapter for coupons, built on HeaderFooterAdapter. createItemViewHolder inflates an
 * item_coupon row, and bindItem fills it from the Coupon at that position. The holder's view
 * fields are assigned from their @BindView ids by the matching ViewBinding class.
 */
package com.cn.peltenor.module.coupon;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.cn.peltenor.R;
import com.cn.peltenor.module.coupon.bean.Coupon;
import com.dorlaria.adapter.BaseViewHolder;
import com.dorlaria.adapter.HeaderFooterAdapter;

class CouponAdapter extends HeaderFooterAdapter<Coupon, CouponAdapter.CouponViewHolder> {

    @Override
    public CouponViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new CouponViewHolder(R.layout.item_coupon, parent);
    }

    @Override
    public void bindItem(CouponViewHolder holder, int position) {
        Coupon coupon = get(position);
        holder.tvCouponName.setText(coupon.getTitle());
        // The count gets the 张 suffix; for example, 3 becomes "3张".
        holder.tvCouponNum.setText(coupon.getCounts() + "张");
        holder.tvCouponValidTime.setText(coupon.getExpireTime());
        holder.tvPrice.setText(coupon.getPrice());
    }

    /**
     * Static nested, so a holder keeps no reference to the adapter.
     */
    static class CouponViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_coupon_name)
        TextView tvCouponName;
        @BindView(R.id.tv_coupon_valid_time)
        TextView tvCouponValidTime;
        @BindView(R.id.tv_coupon_num)
        TextView tvCouponNum;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.layout_coupon_left)
        View layoutCouponLeft;
        @BindView(R.id.layout_coupon_right)
        View layoutCouponRight;

        /**
         * Row built from a layout resource inflated into parent; createItemViewHolder always passes
         * item_coupon.
         */
        public CouponViewHolder(@LayoutRes int layoutId, ViewGroup parent) {
            super(layoutId, parent);
        }

        /**
         * Wraps a row view that is already inflated.
         */
        public CouponViewHolder(View itemView) {
            super(itemView);
        }
    }
}
