/*
 * Binds a FeedbackTypeViewHolder's checkbox image and type label by looking up the required view
 * ids in the holder's item view. unbind clears both fields and the target reference; a second call
 * throws IllegalStateException. The lookups fail with the field description when the item layout
 * lacks either id.
 */
package com.cn.peltenor.module.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.peltenor.R;

public class FeedbackTypeAdapter$FeedbackTypeViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a repeated unbind is detected.
   */
  private FeedbackTypeAdapter.FeedbackTypeViewHolder target;

  @UiThread
  public FeedbackTypeAdapter$FeedbackTypeViewHolder_ViewBinding(FeedbackTypeAdapter.FeedbackTypeViewHolder target,
      View source) {
    this.target = target;

    target.ivCheckbox = Utils.findRequiredViewAsType(source, R.id.iv_checkbox, "field 'ivCheckbox'", ImageView.class);
    target.tvFeedback = Utils.findRequiredViewAsType(source, R.id.tv_feedback_type, "field 'tvFeedback'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackTypeAdapter.FeedbackTypeViewHolder target = this.target;
    // Single-use, like the activity binding: the second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCheckbox = null;
    target.tvFeedback = null;
  }
}
