/*
 * Binds the school name TextView of one SchoolAdapter row from that row's view. unbind clears the
 * field and throws if it is called a second time.
 */
package com.cn.peltenor.module.student;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.peltenor.R;

public class SchoolAdapter$SchoolViewHolder_ViewBinding implements Unbinder {
  private SchoolAdapter.SchoolViewHolder target;

  @UiThread
  public SchoolAdapter$SchoolViewHolder_ViewBinding(SchoolAdapter.SchoolViewHolder target,
      View source) {
    this.target = target;

    // A required lookup, so item_school must contain a TextView with this id, or creating the
    // holder fails.
    target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tvSchoolName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolAdapter.SchoolViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the row's TextView reference once the holder is unbound.
    target.tvSchoolName = null;
  }
}
