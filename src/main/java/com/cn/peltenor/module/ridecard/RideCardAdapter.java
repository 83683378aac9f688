/*
 * Renders the user's ride cards in RideCardActivity's list. Each row shows the card's title and
 * remaining-day text and gets a background drawable chosen from the card's BackImageType value.
 * There is a single row type, with one item layout for every position.
 */
package com.cn.peltenor.module.ridecard;

import android.support.annotation.LayoutRes;
import android.support.v4.view.ViewCompat;
import android.support.v7.content.res.AppCompatResources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.cn.peltenor.R;
import com.cn.peltenor.module.wallet.bean.RideCard;
import com.dorlaria.adapter.BaseViewHolder;
import com.dorlaria.adapter.HeaderFooterAdapter;

public class RideCardAdapter extends HeaderFooterAdapter {

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        // The cast holds because createItemViewHolder only returns a RideCardViewHolder of the
        // nested type.
        bindViewHolder((RideCardViewHolder) holder, position);
    }

    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; every item uses the same layout.
        return createCardHolder(parent, viewType);
    }

    public void bindViewHolder(RideCardViewHolder holder, int position) {
        RideCard item = (RideCard) get(position);
        holder.tvRideCardTitle.setText(item.getCardTitle());
        holder.tvRideCardDesc.setText(item.getRemainDay());
        // Month and free cards have their own background. OTHER_CARD and any unlisted value take
        // the row's own, so a reused row drops the card it showed before.
        switch (item.getBackImageType()) {
            case BackImageType.MONTH_CARD:
                // AppCompatResources loads the drawable again on every bind, and
                // ViewCompat.setBackground applies it across the API levels that the support
                // library covers.
                ViewCompat.setBackground(holder.layoutRideCard, AppCompatResources.getDrawable(holder.getContext(), R.drawable.bg_ridecard_month));
                break;
            case BackImageType.FREE_CARD:
                ViewCompat.setBackground(holder.layoutRideCard, AppCompatResources.getDrawable(holder.getContext(), R.drawable.bg_ridecard_free));
                break;
            case BackImageType.OTHER_CARD:
            default:
                ViewCompat.setBackground(holder.layoutRideCard, AppCompatResources.getDrawable(holder.getContext(), R.drawable.wallet_bg_card));
                break;
        }
    }


    public RideCardViewHolder createCardHolder(ViewGroup parent, int viewType) {
        // Inflates item_ridecard for each row.
        return new RideCardViewHolder(R.layout.item_ridecard, parent);
    }

    /**
     * Shares its name with the top-level RideCardViewHolder; this nested one is the holder that
     * RideCardAdapter creates.
     */
    static class RideCardViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_rideCard_title)
        TextView tvRideCardTitle;
        @BindView(R.id.tv_rideCard_desc)
        TextView tvRideCardDesc;
        @BindView(R.id.layout_rideCard)
        View layoutRideCard;

        public RideCardViewHolder(@LayoutRes int res, ViewGroup parent) {
            super(res, parent);
        }
    }
}
