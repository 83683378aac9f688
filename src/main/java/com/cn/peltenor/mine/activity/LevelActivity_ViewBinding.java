/*
 * Attaches the fifteen view fields of LevelActivity to the views with matching ids under a root
 * view, and sets them all back to null on unbind.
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
import com.cn.peltenor.myview.MineLevelItemView;
import com.cn.peltenor.myview.TopBarView;

public class LevelActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; a null value afterwards marks the bindings as
   * cleared.
   */
  private LevelActivity target;

  @UiThread
  public LevelActivity_ViewBinding(LevelActivity target) {
    // The activity's decor view is the root, so every id below is looked up across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LevelActivity_ViewBinding(LevelActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under the root or the view's class does not match
    // the field's type, and the message names the field.
    target.mineLevelTop = Utils.findRequiredViewAsType(source, R.id.mine_level_top, "field 'mineLevelTop'", TopBarView.class);
    target.mineLevelWheel = Utils.findRequiredViewAsType(source, R.id.mine_level_wheel, "field 'mineLevelWheel'", ImageView.class);
    target.mineLevel = Utils.findRequiredViewAsType(source, R.id.mine_level, "field 'mineLevel'", TextView.class);
    target.mineLevelBike = Utils.findRequiredViewAsType(source, R.id.mine_level_bike, "field 'mineLevelBike'", MineLevelItemView.class);
    target.mineLevelFriend = Utils.findRequiredViewAsType(source, R.id.mine_level_friend, "field 'mineLevelFriend'", MineLevelItemView.class);
    target.mineLevelFault = Utils.findRequiredViewAsType(source, R.id.mine_level_fault, "field 'mineLevelFault'", MineLevelItemView.class);
    // The eight level rows bind in order from mine_level_0 to mine_level_7, matching the Lv0 to
    // Lv7 titles that LevelActivity gives them.
    target.mineLevel0 = Utils.findRequiredViewAsType(source, R.id.mine_level_0, "field 'mineLevel0'", MineLevelItemView.class);
    target.mineLevel1 = Utils.findRequiredViewAsType(source, R.id.mine_level_1, "field 'mineLevel1'", MineLevelItemView.class);
    target.mineLevel2 = Utils.findRequiredViewAsType(source, R.id.mine_level_2, "field 'mineLevel2'", MineLevelItemView.class);
    target.mineLevel3 = Utils.findRequiredViewAsType(source, R.id.mine_level_3, "field 'mineLevel3'", MineLevelItemView.class);
    target.mineLevel4 = Utils.findRequiredViewAsType(source, R.id.mine_level_4, "field 'mineLevel4'", MineLevelItemView.class);
    target.mineLevel5 = Utils.findRequiredViewAsType(source, R.id.mine_level_5, "field 'mineLevel5'", MineLevelItemView.class);
    target.mineLevel6 = Utils.findRequiredViewAsType(source, R.id.mine_level_6, "field 'mineLevel6'", MineLevelItemView.class);
    target.mineLevel7 = Utils.findRequiredViewAsType(source, R.id.mine_level_7, "field 'mineLevel7'", MineLevelItemView.class);
    target.mineLevelImg = Utils.findRequiredViewAsType(source, R.id.mine_level_img, "field 'mineLevelImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LevelActivity target = this.target;
    // A second unbind throws rather than silently repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so that the guard above trips on any later call.
    this.target = null;

    // Nulling each field drops the activity's references to the bound views.
    target.mineLevelTop = null;
    target.mineLevelWheel = null;
    target.mineLevel = null;
    target.mineLevelBike = null;
    target.mineLevelFriend = null;
    target.mineLevelFault = null;
    target.mineLevel0 = null;
    target.mineLevel1 = null;
    target.mineLevel2 = null;
    target.mineLevel3 = null;
    target.mineLevel4 = null;
    target.mineLevel5 = null;
    target.mineLevel6 = null;
    target.mineLevel7 = null;
    target.mineLevelImg = null;
  }
}
