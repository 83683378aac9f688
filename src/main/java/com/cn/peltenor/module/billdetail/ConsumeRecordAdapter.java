/*
 * List adapter for consumption records, with load-more support passed to its base class.
 * createItemViewHolder inflates the row layout into a holder whose three text fields are bound by
 * annotation. bindItem then fills them from the record at the given position: the formatted
 * payment amount, the start time and the end time.
 */
package com.cn.peltenor.module.billdetail;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.cn.peltenor.R;
import com.cn.peltenor.module.wallet.bean.ConsumeRecord;
import com.cn.peltenor.utils.MoneyFormatter;
import com.dorlaria.adapter.BaseViewHolder;
import com.dorlaria.adapter.HeaderFooterAdapter;

class ConsumeRecordAdapter extends HeaderFooterAdapter<ConsumeRecord,
        ConsumeRecordAdapter.ConsumeRecordViewHolder> {

    public ConsumeRecordAdapter(boolean hasLoadMore) {
        super(hasLoadMore);
    }

    /**
     * Times are shown as the record's own strings; only the payment amount goes through
     * MoneyFormatter.
     */
    @Override public void bindItem(ConsumeRecordViewHolder vh, int position) {
        ConsumeRecord item = get(position);
        vh.tvConsumeMoney.setText(MoneyFormatter.format(item.getRentPayMoney()));
        vh.tvConsumeStartTime.setText(item.getRentStartTime());
        vh.tvConsumeEndTime.setText(item.getRentEndTime());
    }

    @Override public ConsumeRecordViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ConsumeRecordViewHolder(R.layout.item_consume_record, parent);
    }

    /**
     * The field names must match the ones the binding class assigns, and the ids must exist in the
     * row layout, or the required-view lookup fails.
     */
    static class ConsumeRecordViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_consume_money) TextView tvConsumeMoney;
        @BindView(R.id.tv_consume_start_time) TextView tvConsumeStartTime;
        @BindView(R.id.tv_consume_end_time) TextView tvConsumeEndTime;

        ConsumeRecordViewHolder(@LayoutRes int resId, ViewGroup parent) {
            super(resId, parent);
        }
    }
}
