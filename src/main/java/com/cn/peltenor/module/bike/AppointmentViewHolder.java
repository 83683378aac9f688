/*
 * Holds the views of one appointment row, bound by view ID through ButterKnife annotations, and
 * fills them from an address, a walking route and a numeric status. setAddress and setWalkInfo
 * only write text. updateStatus shows the outer appointment area for status 1 or 2 and shows only
 * the inner layout that matches that status.
 */
package com.cn.peltenor.module.bike;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.services.route.WalkPath;
import com.cn.peltenor.R;
import com.dorlaria.adapter.BaseViewHolder;

public class AppointmentViewHolder extends BaseViewHolder {

    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_walk_time)
    TextView tvWalkTime;
    @BindView(R.id.tv_countdown_time)
    TextView tv_countdown_time;

    @BindView(R.id.btn_confirm)
    public TextView btnConfirm;
    @BindView(R.id.btn_find_bike)
    public TextView btnFindBike;
    @BindView(R.id.btn_cancel)
    public TextView btnCancel;
    @BindView(R.id.tv_bikeId)
    TextView tvBikeCode;

    @BindView(R.id.layout_appoint_before)
    View layoutAppointBefore;
    @BindView(R.id.layout_appointing)
    View layoutAppointing;
    @BindView(R.id.layout_appoint)
    View layoutAppoint;

    public AppointmentViewHolder(View itemView) {
        super(itemView);
    }

    public void setAddress(String address) {
        tvAddress.setText(address);
    }

    public void setWalkInfo(WalkPath walkPath) {
        // The distance is shown as the bare number from the route, with no unit text added.
        tvDistance.setText(String.valueOf(walkPath.getDistance()));
        // The division by 60 is done on whole numbers before Math.round sees it, so 119 seconds
        // gives 1 minute, not 2.
        tvWalkTime.setText("" + Math.round(walkPath.getDuration() / 60));
    }

    public void updateStatus(int status) {
        // Any other status, such as 0, hides all three layouts: layoutAppoint goes GONE and both
        // flags below are false.
        boolean isAppointing = (status == 1);
        boolean isUsing = (status == 2);

        //状态为1或2时显示预约view
        if (isAppointing || isUsing) {
            layoutAppoint.setVisibility(View.VISIBLE);
        } else {
            layoutAppoint.setVisibility(View.GONE);
        }

        // Status 1 shows layoutAppointBefore and status 2 shows layoutAppointing, so the two are
        // never visible together.
        layoutAppointBefore.setVisibility(isAppointing ? View.VISIBLE : View.GONE);
        layoutAppointing.setVisibility(isUsing ? View.VISIBLE : View.GONE);
    }
}
