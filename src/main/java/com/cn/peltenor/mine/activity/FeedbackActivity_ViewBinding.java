/*
 * Binds the fifteen views that FeedbackActivity uses: the top bar, nine CheckBoxView options, the
 * photo counter, two input fields, the submit button and the scan icon. Every field is looked up
 * by id in a single constructor pass, and unbind() clears the same fields. The binder keeps the
 * activity reference until unbind() runs, and a second call throws, which makes each bind pair
 * with exactly one unbind. The photo RecyclerView is not bound here; FeedbackActivity finds it
 * itself with findViewById.
 */
package com.cn.peltenor.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.peltenor.R;
import com.cn.peltenor.myview.CheckBoxView;
import com.cn.peltenor.myview.TopBarView;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // The single-argument form searches the window's decor view, so the activity's layout must
    // already be inflated when it is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    // Lookups run in field order. A missing or wrongly typed view throws at that point, naming the
    // quoted field, and leaves any earlier fields already assigned.
    target.mineAccountTop = Utils.findRequiredViewAsType(source, R.id.mine_account_top, "field 'mineAccountTop'", TopBarView.class);
    // All nine checkbox ids must exist in the layout, because FeedbackActivity registers listeners
    // on every one of them without null checks.
    target.mineFeedbackCheck1 = Utils.findRequiredViewAsType(source, R.id.mine_feedback_check_1, "field 'mineFeedbackCheck1'", CheckBoxView.class);
    target.mineFeedbackCheck2 = Utils.findRequiredViewAsType(source, R.id.mine_feedback_check_2, "field 'mineFeedbackCheck2'", CheckBoxView.class);
    target.mineFeedbackCheck3 = Utils.findRequiredViewAsType(source, R.id.mine_feedback_check_3, "field 'mineFeedbackCheck3'", CheckBoxView.class);
    target.mineFeedbackCheck4 = Utils.findRequiredViewAsType(source, R.id.mine_feedback_check_4, "field 'mineFeedbackCheck4'", CheckBoxView.class);
    target.mineFeedbackCheck5 = Utils.findRequiredViewAsType(source, R.id.mine_feedback_check_5, "field 'mineFeedbackCheck5'", CheckBoxView.class);
    target.mineFeedbackCheck6 = Utils.findRequiredViewAsType(source, R.id.mine_feedback_check_6, "field 'mineFeedbackCheck6'", CheckBoxView.class);
    target.mineFeedbackCheck7 = Utils.findRequiredViewAsType(source, R.id.mine_feedback_check_7, "field 'mineFeedbackCheck7'", CheckBoxView.class);
    target.mineFeedbackCheck8 = Utils.findRequiredViewAsType(source, R.id.mine_feedback_check_8, "field 'mineFeedbackCheck8'", CheckBoxView.class);
    target.mineFeedbackCheck9 = Utils.findRequiredViewAsType(source, R.id.mine_feedback_check_9, "field 'mineFeedbackCheck9'", CheckBoxView.class);
    target.minePicNum = Utils.findRequiredViewAsType(source, R.id.mine_feedback_pic_num, "field 'minePicNum'", TextView.class);
    target.mineBike = Utils.findRequiredViewAsType(source, R.id.mine_feedback_bike, "field 'mineBike'", EditText.class);
    target.mineContent = Utils.findRequiredViewAsType(source, R.id.mine_feedback_content, "field 'mineContent'", EditText.class);
    target.mineSubmit = Utils.findRequiredViewAsType(source, R.id.mine_feedback_submit, "field 'mineSubmit'", TextView.class);
    target.feedbackSaomiao = Utils.findRequiredViewAsType(source, R.id.feedback_saomiao, "field 'feedbackSaomiao'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields is what makes a repeated unbind fail at the guard
    // above.
    this.target = null;

    // Every field bound in the constructor is cleared here, so the activity holds no views after
    // unbind. A field added to one list has to be added to the other as well.
    target.mineAccountTop = null;
    target.mineFeedbackCheck1 = null;
    target.mineFeedbackCheck2 = null;
    target.mineFeedbackCheck3 = null;
    target.mineFeedbackCheck4 = null;
    target.mineFeedbackCheck5 = null;
    target.mineFeedbackCheck6 = null;
    target.mineFeedbackCheck7 = null;
    target.mineFeedbackCheck8 = null;
    target.mineFeedbackCheck9 = null;
    target.minePicNum = null;
    target.mineBike = null;
    target.mineContent = null;
    target.mineSubmit = null;
    target.feedbackSaomiao = null;
  }
}
