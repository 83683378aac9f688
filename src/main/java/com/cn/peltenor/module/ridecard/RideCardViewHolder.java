/*
 * Standalone holder for a ride-card view whose layout, image and state-text fields are filled by
 * RideCardViewHolder_ViewBinding. Binding a card writes only its remaining-day text into the state
 * view.
 */
package com.cn.peltenor.module.ridecard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cn.peltenor.R;
import com.cn.peltenor.module.wallet.bean.RideCard;
import com.dorlaria.adapter.BaseViewHolder;

public class RideCardViewHolder extends BaseViewHolder {

    @BindView(R.id.layout_rideCard)
    public View layout_rideCard;
    @BindView(R.id.iv_rideCard)
    public ImageView iv_rideCard;
    @BindView(R.id.btn_rideCard_state)
    public TextView btnRideCardState;

    public RideCardViewHolder(View itemView) {
        super(itemView);
    }


    /**
     * A null card leaves the previous text in place.
     */
    public void bindCard(RideCard item) {
        if (item != null) {
            btnRideCardState.setText(item.getRemainDay());
        }
    }
}
