/*
 * Wires the four text views of a trip row held by TripActivity.ItemViewHolder to their views in an
 * inflated item layout, and clears them again later. The constructor looks up each id inside the
 * given source view and fails if a view is missing or has the wrong type. unbind nulls the
 * holder's fields and works only once per binding.
 */
package com.cn.peltenor.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.peltenor.R;

public class TripActivity$ItemViewHolder_ViewBinding implements Unbinder
{
    private TripActivity.ItemViewHolder target;

    @UiThread
    public TripActivity$ItemViewHolder_ViewBinding(TripActivity.ItemViewHolder target, View source)
    {
        this.target = target;

        target.mineTripTime = Utils.findRequiredViewAsType(source, R.id.mine_trip_time, "field 'mineTripTime'", TextView.class);
        target.mineTripNumber = Utils.findRequiredViewAsType(source, R.id.mine_trip_number, "field 'mineTripNumber'", TextView.class);
        target.mineTripLong = Utils.findRequiredViewAsType(source, R.id.mine_trip_long, "field 'mineTripLong'", TextView.class);
        target.mineTripCost = Utils.findRequiredViewAsType(source, R.id.mine_trip_cost, "field 'mineTripCost'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        TripActivity.ItemViewHolder target = this.target;
        // A second call finds target already null and throws, so each binding is cleared exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mineTripTime = null;
        target.mineTripNumber = null;
        target.mineTripLong = null;
        target.mineTripCost = null;
    }
}
