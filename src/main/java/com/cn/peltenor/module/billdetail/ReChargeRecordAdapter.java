/*
 * List adapter for recharge records, with load-more support passed to its base class.
 * createItemViewHolder inflates the row layout into a holder with four annotated text fields.
 * bindItem fills them from the record at the given position: the use type, a signed amount, the
 * payment type and the time string.
 */
package com.cn.peltenor.module.billdetail;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.cn.peltenor.R;
import com.cn.peltenor.module.wallet.bean.ReChargeRecord;
import com.cn.peltenor.utils.MoneyFormatter;
import com.dorlaria.adapter.BaseViewHolder;
import com.dorlaria.adapter.HeaderFooterAdapter;

class ReChargeRecordAdapter extends HeaderFooterAdapter<ReChargeRecord,
        ReChargeRecordAdapter.ReChargeRecordVH> {

    public ReChargeRecordAdapter(boolean hasLoadMore) {
        super(hasLoadMore);
    }

    @Override public void bindItem(ReChargeRecordVH vh, int position) {
        ReChargeRecord item = get(position);
        vh.tvRechargeName.setText(item.getUseType());
        double money = item.getMoney();
        // The sign is chosen here from money and the digits come from formatAbs. Zero counts as
        // non-negative and shows a plus, while a value of -5 takes the minus branch.
        vh.tvRechargeMoney.setText((money >= 0 ? "+" : "-") + MoneyFormatter.formatAbs(money));
        vh.tvRechargeType.setText(item.getPaymentType());
        vh.tvRechargeTime.setText(item.getTime());
    }

    @Override public ReChargeRecordVH createItemViewHolder(ViewGroup parent, int viewType) {
        return new ReChargeRecordVH(R.layout.item_recharge_record, parent);
    }

    /**
     * The field names must match the ones the binding class assigns, and the ids must exist in the
     * row layout, or the required-view lookup fails.
     */
    static class ReChargeRecordVH extends BaseViewHolder {
        @BindView(R.id.tv_recharge_name) TextView tvRechargeName;
        @BindView(R.id.tv_recharge_money) TextView tvRechargeMoney;
        @BindView(R.id.tv_recharge_time) TextView tvRechargeTime;
        @BindView(R.id.tv_recharge_type) TextView tvRechargeType;

        ReChargeRecordVH(@LayoutRes int resId, ViewGroup parent) {
            super(resId, parent);
        }
    }
}
