/*
 * Fills an InviteRecordVH's three text views from its item view by id and clears them again on
 * unbind. Each lookup uses the required form, so an item layout lacking any of the ids fails at
 * bind time. unbind nulls the target first, so a second call throws.
 */
package com.cn.peltenor.module.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.peltenor.R;

public class InviteFriendAdapter$InviteRecordVH_ViewBinding implements Unbinder {
  private InviteFriendAdapter.InviteRecordVH target;

  @UiThread
  public InviteFriendAdapter$InviteRecordVH_ViewBinding(InviteFriendAdapter.InviteRecordVH target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_subTitle, "field 'tvSubTitle'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFriendAdapter.InviteRecordVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields is what makes the repeat-call check above work.
    this.target = null;

    target.tvTitle = null;
    target.tvSubTitle = null;
    target.tvState = null;
  }
}
