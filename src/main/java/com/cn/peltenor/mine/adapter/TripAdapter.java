/*
 * Lists trip records through a BaseAdapter. Trips are appended with addData or addOne. getView
 * reuses a recycled row when it is given one; otherwise it inflates a new row and stores the row's
 * holder as its tag. It then writes the cost, start time, bike code and ride duration into the
 * row. Neither add method calls notifyDataSetChanged, so the caller must refresh the list.
 */
package com.cn.peltenor.mine.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cn.peltenor.R;
import com.cn.peltenor.bean.mine.Trip;
import com.cn.peltenor.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 骑行记录适配器
 */
public class TripAdapter extends BaseAdapter {
    private Activity context;
    private List<Trip> list = new ArrayList<>();
    /**
     * A single field that each getView call overwrites. It holds only the holder of the row
     * currently being filled.
     */
    ViewHolder holder = null;

    public TripAdapter(Activity context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it follows the slot in the list, not the trip.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A null view means there is no row to recycle, so a new row is inflated and given a fresh
        // holder as its tag. Otherwise the tag set earlier returns the holder without looking the
        // views up again.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.mine_trip_item, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        Trip trip = list.get(position);
        holder.mineTripCost.setText(trip.getRentPayMoney());
        holder.mineTripTime.setText(DateUtil.dateToStringNoyearHaveS(trip.getRentStarttime()));
        holder.mineTripNumber.setText(trip.getbBikeCode());
        // The duration line is the fixed label followed by whatever DateUtil.differMinuter returns
        // for the start and end times.
        holder.mineTripLong.setText("骑行花费：" + DateUtil.differMinuter(trip.getRentStarttime(), trip.getRentEndtime()));
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.mine_trip_time)
        TextView mineTripTime;
        @BindView(R.id.mine_trip_number)
        TextView mineTripNumber;
        @BindView(R.id.mine_trip_long)
        TextView mineTripLong;
        @BindView(R.id.mine_trip_cost)
        TextView mineTripCost;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void addData(List<Trip> list) {
        // Appends to the adapter's own list; trips already there stay.
        this.list.addAll(list);
    }

    public void addOne(Trip trip) {
        this.list.add(trip);
    }
}
