/*
 * Binds TripActivity's top bar and swipe list fields to views by id, and clears them on unbind.
 * The one-argument constructor searches the activity's window decor view; the two-argument one
 * searches any given root. A missing or mistyped view makes the lookup fail.
 */
package com.cn.peltenor.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.peltenor.R;
import com.cn.peltenor.myview.TopBarView;
import com.cn.peltenor.swipe.SwipeRecyclerView;

public class TripActivity_ViewBinding implements Unbinder
{
    private TripActivity target;

    @UiThread
    public TripActivity_ViewBinding(TripActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TripActivity_ViewBinding(TripActivity target, View source)
    {
        this.target = target;

        target.mineAccountTop = Utils.findRequiredViewAsType(source, R.id.mine_account_top, "field 'mineAccountTop'", TopBarView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.mine_trip, "field 'recyclerView'", SwipeRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        TripActivity target = this.target;
        // target is nulled on the first call, so unbinding twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mineAccountTop = null;
        target.recyclerView = null;
    }
}
