/*
 * Connects a trip row holder to its four text views. The constructor looks up each view by id in
 * the given row and stores it in the matching holder field. unbind later sets those fields back to
 * null. ButterKnife.bind in the holder's constructor builds this object, once for each newly
 * inflated row.
 */
package com.cn.peltenor.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.peltenor.R;

public class TripAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TripAdapter.ViewHolder target;

  @UiThread
  public TripAdapter$ViewHolder_ViewBinding(TripAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the row has no view with this id or the view is not a TextView. The quoted field
    // name is used only in the error text.
    target.mineTripTime = Utils.findRequiredViewAsType(source, R.id.mine_trip_time, "field 'mineTripTime'", TextView.class);
    target.mineTripNumber = Utils.findRequiredViewAsType(source, R.id.mine_trip_number, "field 'mineTripNumber'", TextView.class);
    target.mineTripLong = Utils.findRequiredViewAsType(source, R.id.mine_trip_long, "field 'mineTripLong'", TextView.class);
    target.mineTripCost = Utils.findRequiredViewAsType(source, R.id.mine_trip_cost, "field 'mineTripCost'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TripAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mineTripTime = null;
    target.mineTripNumber = null;
    target.mineTripLong = null;
    target.mineTripCost = null;
  }
}
