/*
 * Holder for the active-rental card. Its bound views show the bike code, the rental start time and
 * an elapsed ride time, which callers update separately through setBikeTime.
 */
package com.cn.peltenor.module.bike;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cn.peltenor.R;
import com.cn.peltenor.module.bike.bean.RentBikeInfo;
import com.dorlaria.adapter.BaseViewHolder;

class RentBikeViewHolder extends BaseViewHolder {

    @BindView(R.id.layout_biking)

    View layout_biking;
    @BindView(R.id.tv_bikeCode)
    TextView tvBikeCode;
    @BindView(R.id.tv_startTime)
    TextView tvStartTime;
    @BindView(R.id.tv_bikeTime)
    TextView tvBikeTime;
    @BindView(R.id.btn_manualLock)
    TextView btn_manualLock;
    @BindView(R.id.btn_lock_cant_close)
    View btn_lock_cant_close;
    @BindView(R.id.btn_scan)
    View btn_scan;

    RentBikeViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Only the code and the start time come from the rental info. The ride time is left for
     * setBikeTime.
     */
    public void bindRentInfo(RentBikeInfo bike) {
        tvBikeCode.setText(bike.getBikeCode());
        tvStartTime.setText(bike.getRentStartTime());
    }

    public void setBikeTime(String time) {
        tvBikeTime.setText(time);
    }
}
