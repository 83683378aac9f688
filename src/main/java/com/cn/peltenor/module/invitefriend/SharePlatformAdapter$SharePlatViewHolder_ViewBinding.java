/*
 * Binds the share platform view holder's icon and label fields to views under the item root, and
 * clears them again on unbind.
 */
package com.cn.peltenor.module.invitefriend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.peltenor.R;

public class SharePlatformAdapter$SharePlatViewHolder_ViewBinding implements Unbinder {
  private SharePlatformAdapter.SharePlatViewHolder target;

  @UiThread
  public SharePlatformAdapter$SharePlatViewHolder_ViewBinding(
      SharePlatformAdapter.SharePlatViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the item layout lacks the id or the view found there has another type.
    target.ivPlatform = Utils.findRequiredViewAsType(source, R.id.iv_platform, "field 'ivPlatform'", ImageView.class);
    target.tvPlatform = Utils.findRequiredViewAsType(source, R.id.tv_platform, "field 'tvPlatform'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SharePlatformAdapter.SharePlatViewHolder target = this.target;
    // Calling unbind twice throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPlatform = null;
    target.tvPlatform = null;
  }
}
