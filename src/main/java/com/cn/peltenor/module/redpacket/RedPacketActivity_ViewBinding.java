/*
 * Connects RedPacketActivity's two view fields to views in the layout and routes clicks on the
 * take-money button to onViewClicked. The constructor looks up each view by id and fails if the
 * view is absent or of the wrong type. unbind later clears the fields and the listener so the
 * binding no longer holds the activity.
 */
package com.cn.peltenor.module.redpacket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.peltenor.R;

public class RedPacketActivity_ViewBinding implements Unbinder {
  private RedPacketActivity target;

  private View takeMoneyView;

  @UiThread
  public RedPacketActivity_ViewBinding(RedPacketActivity target) {
    // With no source given, views are searched from the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPacketActivity_ViewBinding(final RedPacketActivity target, View source) {
    this.target = target;

    View view;
    target.tvRedPacketBalance = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_balance, "field 'tvRedPacketBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_take_money, "field 'btn_take_money' and method 'onViewClicked'");
    target.btn_take_money = Utils.castView(view, R.id.btn_take_money, "field 'btn_take_money'", TextView.class);
    takeMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketActivity target = this.target;
    // A second unbind throws rather than passing silently, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRedPacketBalance = null;
    target.btn_take_money = null;

    takeMoneyView.setOnClickListener(null);
    takeMoneyView = null;
  }
}
