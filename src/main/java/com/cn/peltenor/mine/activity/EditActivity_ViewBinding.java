/*
 * Binds EditActivity's ten @BindView fields to views in its layout and clears them again on
 * unbind. The one-argument constructor searches the window's decor view. Each lookup goes through
 * Utils.findRequiredViewAsType, which throws an exception naming the field when the id is missing
 * or the view has another type. unbind drops the target before nulling every field, so a second
 * call throws IllegalStateException.
 */
package com.cn.peltenor.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.peltenor.R;
import com.cn.peltenor.myview.MineGuideItemView;
import com.cn.peltenor.myview.TopBarView;

public class EditActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as already cleared.
   */
  private EditActivity target;

  @UiThread
  public EditActivity_ViewBinding(EditActivity target) {
    // The decor view is the root of the whole window, so ids anywhere in the content set by
    // setContentView are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditActivity_ViewBinding(EditActivity target, View source) {
    this.target = target;

    target.mineEditTop = Utils.findRequiredViewAsType(source, R.id.mine_edit_top, "field 'mineEditTop'", TopBarView.class);
    target.mineHeadIn = Utils.findRequiredViewAsType(source, R.id.mine_head_in, "field 'mineHeadIn'", ImageView.class);
    target.mineHeadOut = Utils.findRequiredViewAsType(source, R.id.mine_head_out, "field 'mineHeadOut'", ImageView.class);
    target.mineEditAccount = Utils.findRequiredViewAsType(source, R.id.mine_edit_account, "field 'mineEditAccount'", MineGuideItemView.class);
    target.mineEditName = Utils.findRequiredViewAsType(source, R.id.mine_edit_name, "field 'mineEditName'", MineGuideItemView.class);
    target.mineEditNickname = Utils.findRequiredViewAsType(source, R.id.mine_edit_nickname, "field 'mineEditNickname'", MineGuideItemView.class);
    target.mineEditGender = Utils.findRequiredViewAsType(source, R.id.mine_edit_gender, "field 'mineEditGender'", MineGuideItemView.class);
    target.mineEditAge = Utils.findRequiredViewAsType(source, R.id.mine_edit_age, "field 'mineEditAge'", MineGuideItemView.class);
    target.mineEditConfirm = Utils.findRequiredViewAsType(source, R.id.mine_edit_confirm, "field 'mineEditConfirm'", MineGuideItemView.class);
    target.mineLogoff = Utils.findRequiredViewAsType(source, R.id.mine_logoff, "field 'mineLogoff'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mineEditTop = null;
    target.mineHeadIn = null;
    target.mineHeadOut = null;
    target.mineEditAccount = null;
    target.mineEditName = null;
    target.mineEditNickname = null;
    target.mineEditGender = null;
    target.mineEditAge = null;
    target.mineEditConfirm = null;
    target.mineLogoff = null;
  }
}
