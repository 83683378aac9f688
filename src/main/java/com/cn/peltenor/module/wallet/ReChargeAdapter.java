/*
 * Lists recharge plans and tracks one selected plan, which the owning screen sets and reads. Each
 * row's text names the charge amount and any bonus. The row view is marked selected when its plan
 * equals selectedCharge, so a change of selection needs a rebind to update the highlight.
 */
package com.cn.peltenor.module.wallet;

import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.cn.peltenor.R;
import com.cn.peltenor.module.wallet.bean.ReCharge;
import com.dorlaria.adapter.BaseViewHolder;
import com.dorlaria.adapter.HeaderFooterAdapter;

public class ReChargeAdapter extends HeaderFooterAdapter {

    /**
     * Null until set; while null no row is selected, because equals against null is false.
     */
    private ReCharge selectedCharge;

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        bindRechargeViewHolder((ReChargeViewHolder) holder, position);
    }

    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return createRechargeViewHolder(parent, viewType);
    }

    public void bindRechargeViewHolder(ReChargeViewHolder holder, int position) {
        ReCharge reCharge = (ReCharge) get(position);
        // Selection uses equals, so a plan that equals the stored one counts as selected even if
        // it is a different object.
        boolean selected = reCharge.equals(selectedCharge);
        String sendAmount = reCharge.getSendAmount();
        // An empty or null bonus shows only the charge, such as 充50元; otherwise both show, such as
        // 充50送10.
        if (TextUtils.isEmpty(sendAmount)) {
            holder.tvRechargeMoney.setText("充" + reCharge.getRechargeAmount() + "元");
        } else {
            holder.tvRechargeMoney.setText("充" + reCharge.getRechargeAmount() + "送" + sendAmount);
        }

        holder.tvRechargeMoney.setSelected(selected);
    }

    public ReChargeViewHolder createRechargeViewHolder(ViewGroup parent, int viewType) {
        return new ReChargeViewHolder(R.layout.item_recharge, parent);
    }

    public ReCharge getSelectedCharge() {
        return selectedCharge;
    }

    public void setSelectedCharge(ReCharge selectedCharge) {
        this.selectedCharge = selectedCharge;
    }

    static class ReChargeViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_recharge_money)
        TextView tvRechargeMoney;

        public ReChargeViewHolder(@LayoutRes int layoutRes, ViewGroup parent) {
            super(layoutRes, parent);
        }
    }
}
