/*
 * Shows the purchasable ride-card renewals in the buy screen's grid and keeps track of which one
 * is selected. The activity sets the selection and calls notifyDataSetChanged. Each bind then
 * compares its item with the selection, marks both the row and its crossed-out original price as
 * selected, and fills the price, discount and month texts.
 */
package com.cn.peltenor.module.ridecard;

import android.graphics.Paint;
import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cn.peltenor.R;
import com.cn.peltenor.module.wallet.bean.RenewRideCard;
import com.dorlaria.adapter.BaseViewHolder;
import com.dorlaria.adapter.HeaderFooterAdapter;

class BuyRideCardAdapter extends HeaderFooterAdapter {

    /**
     * Null until the activity picks a card; while null, no row is marked selected.
     */
    private RenewRideCard selectedCard;

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        // The cast holds because createItemViewHolder only ever returns a BuyRideCardViewHolder.
        bindViewHolder((BuyRideCardViewHolder) holder, position);
    }

    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; every item uses the same layout.
        return createCardHolder(parent, viewType);
    }

    public void bindViewHolder(BuyRideCardViewHolder holder, int position) {
        RenewRideCard item = (RenewRideCard) get(position);
        // Compared with equals, and equals(null) is false, so nothing is highlighted before a
        // selection exists.
        boolean selected = item.equals(selectedCard);
        holder.layoutBuyRideCard.setSelected(selected);
        holder.tvBuyRideCardOriginMoney.setSelected(selected);
        // setFlags replaces all paint flags, leaving only strike-through and anti-aliasing; doing
        // this on every bind keeps recycled rows consistent.
        holder.tvBuyRideCardOriginMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // String concatenation accepts any value type: an original price of 30 shows as 30元, and a
        // null one shows as null元.
        holder.tvBuyRideCardOriginMoney.setText(item.getOriginPrice() + "元");
        holder.tvBuyRideCardDiscount.setText(item.getDiscount() + "折");
        holder.tvBuyRideCardPrice.setText(item.getPrice() + "元");
        holder.tvBuyRideCardMonth.setText(item.getMonths() + "个月");
    }


    public BuyRideCardViewHolder createCardHolder(ViewGroup parent, int viewType) {
        return new BuyRideCardViewHolder(R.layout.item_buy_ride_card, parent);
    }

    public RenewRideCard getSelectedCard() {
        return selectedCard;
    }

    public void setSelectedCard(RenewRideCard selectedCard) {
        this.selectedCard = selectedCard;
    }

    /**
     * These fields are filled by the matching _ViewBinding class, so they stay package-visible and
     * non-final.
     */
    static class BuyRideCardViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_buy_ride_card_price)
        TextView tvBuyRideCardPrice;
        @BindView(R.id.tv_buy_ride_card_discount)
        TextView tvBuyRideCardDiscount;
        @BindView(R.id.tv_buy_ride_card_month)
        TextView tvBuyRideCardMonth;
        @BindView(R.id.tv_buy_ride_card_origin_money)
        TextView tvBuyRideCardOriginMoney;
        @BindView(R.id.layout_buy_ride_card)
        RelativeLayout layoutBuyRideCard;

        BuyRideCardViewHolder(@LayoutRes int res, ViewGroup parent) {
            super(res, parent);
        }
    }
}
