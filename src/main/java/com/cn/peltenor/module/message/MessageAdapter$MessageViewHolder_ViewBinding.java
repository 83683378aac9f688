/*
 * Binds the time, cover image and title views of one message row into a
 * MessageAdapter.MessageViewHolder, and unbind sets them to null again. Each lookup requires the
 * view to exist in the row layout and to have the given type.
 */
package com.cn.peltenor.module.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.peltenor.R;

public class MessageAdapter$MessageViewHolder_ViewBinding implements Unbinder {
  private MessageAdapter.MessageViewHolder target;

  @UiThread
  public MessageAdapter$MessageViewHolder_ViewBinding(MessageAdapter.MessageViewHolder target,
      View source) {
    this.target = target;

    target.tvActivityTime = Utils.findRequiredViewAsType(source, R.id.tv_activity_time, "field 'tvActivityTime'", TextView.class);
    target.ivActivityImage = Utils.findRequiredViewAsType(source, R.id.iv_activity_image, "field 'ivActivityImage'", ImageView.class);
    target.tvActivityTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'tvActivityTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAdapter.MessageViewHolder target = this.target;
    // Guards against unbinding twice: the target is cleared before the fields, so any repeat call
    // always lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActivityTime = null;
    target.ivActivityImage = null;
    target.tvActivityTitle = null;
  }
}
