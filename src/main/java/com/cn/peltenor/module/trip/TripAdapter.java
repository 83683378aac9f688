/*
 * Turns Trip records into rows of the item_trip layout. The header/footer base class calls
 * createItemViewHolder and bindItem for item rows, and these delegate to createTripViewHolder and
 * bindTrip. TripViewHolder's @BindView fields are filled by
 * TripAdapter$TripViewHolder_ViewBinding, and bindTrip writes one trip's values into them.
 */
package com.cn.peltenor.module.trip;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.cn.peltenor.R;
import com.cn.peltenor.module.trip.bean.Trip;
import com.cn.peltenor.utils.MoneyFormatter;
import com.dorlaria.adapter.BaseViewHolder;
import com.dorlaria.adapter.HeaderFooterAdapter;

public class TripAdapter extends HeaderFooterAdapter<Trip, BaseViewHolder> {

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        // The cast holds because createItemViewHolder only ever builds TripViewHolder instances
        // for item rows.
        bindTrip((TripViewHolder) holder, position);
    }

    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return createTripViewHolder(parent, viewType);
    }

    public TripAdapter(boolean hasMore) {
        super(hasMore);
    }

    public void bindTrip(TripViewHolder holder, int position) {
        Trip trip = get(position);
        // The paid amount goes through MoneyFormatter. The ride time is an int shown with the 分钟
        // suffix; for example, rentTime 12 shows as 12分钟.
        holder.tvCostMoney.setText(MoneyFormatter.formatMoney(trip.getRentPayMoney()));
        holder.tvRideStartTime.setText(trip.getRentStartTime());
        holder.tvRideCode.setText(trip.getBikeCode());
        holder.tvRideTime.setText(trip.getRentTime() + "分钟");
    }

    public TripViewHolder createTripViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every item row uses the same item_trip layout.
        return new TripViewHolder(R.layout.item_trip, parent);
    }

    static class TripViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_ride_startTime)
        TextView tvRideStartTime;
        @BindView(R.id.tv_rideCode)
        TextView tvRideCode;
        @BindView(R.id.tv_cost_money)
        TextView tvCostMoney;
        @BindView(R.id.tv_ride_time)
        TextView tvRideTime;

        public TripViewHolder(@LayoutRes int layoutId, ViewGroup parent) {
            super(layoutId, parent);
        }
    }
}
