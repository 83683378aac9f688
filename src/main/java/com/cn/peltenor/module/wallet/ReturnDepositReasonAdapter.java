/*
 * Shows refund reasons, drawn by HeaderFooterAdapter with an optional footer, and tracks a single
 * selected reason. Each row draws its checkbox as selected when its item equals selectedReason.
 * The activity changes the selection through setSelectedReason and must call refresh afterwards.
 * The selection is saved to and restored from a Bundle as a Parcelable.
 */
package com.cn.peltenor.module.wallet;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cn.peltenor.R;
import com.cn.peltenor.module.wallet.bean.ReturnDepositReason;
import com.dorlaria.adapter.BaseViewHolder;
import com.dorlaria.adapter.HeaderFooterAdapter;

/**
 * description : 退押金原因
 */
public class ReturnDepositReasonAdapter extends HeaderFooterAdapter{
    /**
     * The bundle key under which the selected reason is saved and restored.
     */
    private static final String KEY_SELECTED_REASON = "ReturnDeposit";
    /**
     * Null means no reason is chosen; applyRefund in the activity checks for that.
     */
    private ReturnDepositReason selectedReason;

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        // Narrows the base holder to the reason holder that createItemViewHolder returns.
        bindItem(((ReturnDepositReasonVH) holder), position);
    }

    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return createReasonViewHolder(parent, viewType);
    }

    public void bindItem(ReturnDepositReasonVH holder, int pos) {
        ReturnDepositReason reason = (ReturnDepositReason) get(pos);
        holder.tvReason.setText(reason.getReason());
        // Uses equals, so a reason restored from the bundle still matches a freshly loaded list
        // item that compares equal; a null selection leaves every checkbox unselected.
        holder.ivCheckbox.setSelected(reason.equals(selectedReason));
    }

    /**
     * The second argument receives the view type passed from createItemViewHolder and is not used;
     * every row uses one layout.
     */
    public ReturnDepositReasonVH createReasonViewHolder(ViewGroup parent, int pos) {
        return new ReturnDepositReasonVH(R.layout.item_return_deposit_reason, parent);
    }

    static class ReturnDepositReasonVH extends BaseViewHolder {

        @BindView(R.id.tv_reason)
        TextView tvReason;
        @BindView(R.id.iv_checkbox)
        ImageView ivCheckbox;

        public ReturnDepositReasonVH(int res, ViewGroup parent) {
            super(res, parent);
        }
    }

    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Yields null when nothing was saved, which clears the selection; refresh redraws the
            // checkboxes.
            selectedReason = savedInstanceState.getParcelable(KEY_SELECTED_REASON);
            refresh();
        }
    }

    public void saveState(Bundle savedInstanceState) {
        savedInstanceState.putParcelable(KEY_SELECTED_REASON, selectedReason);
    }

    public ReturnDepositReason getSelectedReason() {
        return selectedReason;
    }

    public void setSelectedReason(ReturnDepositReason returnDepositReason) {
        selectedReason = returnDepositReason;
    }
}
