/*
 * Adapts credit records to list rows that show the reason, the formatted time and the score
 * change. The nested holder inflates the row layout, and the ButterKnife binding class fills its
 * annotated fields.
 */
package com.cn.peltenor.module.credit;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.cn.peltenor.R;
import com.cn.peltenor.module.credit.bean.CreditRecord;
import com.dorlaria.adapter.BaseViewHolder;
import com.dorlaria.adapter.HeaderFooterAdapter;
import com.dorlaria.util.DateUtils;

class CreditRecordAdapter extends HeaderFooterAdapter<CreditRecord, CreditRecordAdapter.CreditRecordViewHolder> {

    public CreditRecordAdapter(boolean loadMoreEnabled) {
        // Passes the load-more flag to the base adapter. The activity sets it to true.
        super(loadMoreEnabled);
    }

    @Override
    public void bindItem(CreditRecordViewHolder holder, int position) {
        final CreditRecord creditRecord = get(position);
        holder.tvCreditReason.setText(creditRecord.getReason());
        try {
            // Shows month, day, hour and minute only, with no year.
            holder.tvCreditTime.setText(DateUtils.formatDate(creditRecord.getTime(), "MM-dd HH:mm"));
        } catch (Exception e) {
            // an unparsable time leaves the field as it is
        }
        // The number is appended after the label with its plus sign, so a change of 5 shows as
        // 信用分+5.
        holder.tvChangeScore.setText("信用分+" + creditRecord.getChangeScore());
    }

    @Override
    public CreditRecordViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, whatever the viewType.
        return new CreditRecordViewHolder(R.layout.item_credit_record, parent);
    }

    /**
     * Its three fields must match the view ids in item_credit_record, or binding fails when a row
     * is created.
     */
    static class CreditRecordViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_credit_reason)
        TextView tvCreditReason;
        @BindView(R.id.tv_credit_time)
        TextView tvCreditTime;
        @BindView(R.id.tv_change_score)
        TextView tvChangeScore;

        CreditRecordViewHolder(@LayoutRes int layout, ViewGroup parent) {
            super(layout, parent);
        }
    }
}
