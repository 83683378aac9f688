/*
 * Fills the three TextView fields of a red-packet list row from the row's view by id, throwing if
 * any is missing or not a TextView. unbind nulls the fields and drops the holder reference.
 * Calling it twice throws IllegalStateException because the holder is already null.
 */
package com.cn.peltenor.module.redpacket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.peltenor.R;

public class RedPacketAdapter$RedPacketVH_ViewBinding implements Unbinder {
  private RedPacketAdapter.RedPacketVH holder;

  @UiThread
  public RedPacketAdapter$RedPacketVH_ViewBinding(RedPacketAdapter.RedPacketVH holder,
      View source) {
    // The holder is kept only so unbind can clear the same object later.
    this.holder = holder;

    holder.tvRedPacketTitle = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_title, "field 'tvRedPacketTitle'", TextView.class);
    holder.tvRedPacketTime = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_time, "field 'tvRedPacketTime'", TextView.class);
    holder.tvRedPacketMoney = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_money, "field 'tvRedPacketMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketAdapter.RedPacketVH holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.tvRedPacketTitle = null;
    holder.tvRedPacketTime = null;
    holder.tvRedPacketMoney = null;
  }
}
