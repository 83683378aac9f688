/*
 * Connects a message row holder to its three text views. The constructor looks up each view by id
 * in the given row and stores it in the matching holder field. unbind later sets those fields back
 * to null. ButterKnife.bind in the holder's constructor builds this object, so it runs once for
 * each inflated row.
 */
package com.cn.peltenor.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.peltenor.R;

public class MyMessageAdapter$MessageViewHolder_ViewBinding implements Unbinder {
  private MyMessageAdapter.MessageViewHolder target;

  @UiThread
  public MyMessageAdapter$MessageViewHolder_ViewBinding(MyMessageAdapter.MessageViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row has no view with this id or the view is not a
    // TextView. The quoted field name is used only in that error message.
    target.messageTitle = Utils.findRequiredViewAsType(source, R.id.message_title, "field 'messageTitle'", TextView.class);
    target.messageTime = Utils.findRequiredViewAsType(source, R.id.message_time, "field 'messageTime'", TextView.class);
    target.messageBelow = Utils.findRequiredViewAsType(source, R.id.message_below, "field 'messageBelow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMessageAdapter.MessageViewHolder target = this.target;
    // unbind works once. A second call finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageTitle = null;
    target.messageTime = null;
    target.messageBelow = null;
  }
}
