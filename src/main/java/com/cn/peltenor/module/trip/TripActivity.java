/*
 * Screen that shows a paged list of Trip records by plugging a TripPresenter and a TripAdapter
 * into BaseListActivity, which owns the list wiring. Other screens open it through start().
 */
package com.cn.peltenor.module.trip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.cn.peltenor.R;
import com.cn.peltenor.module.trip.bean.Trip;
import com.dorlaria.ItemCollection;
import com.dorlaria.base.BaseListActivity;
import com.dorlaria.base.PagingPresenter;

public class TripActivity extends BaseListActivity<Trip> {


    public static void start(Context context) {
        Intent i = new Intent(context, TripActivity.class);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.trip);
    }


    @Override
    public PagingPresenter createPresenter() {
        // setEmptyText registers the no-trip-records message and returns the EmptyStateHandler
        // that the presenter takes for its empty state.
        return new TripPresenter(this, setEmptyText("暂无行程记录"));
    }

    @Override
    public ItemCollection<Trip> createAdapter() {
        return new TripAdapter(true);

    }
}
