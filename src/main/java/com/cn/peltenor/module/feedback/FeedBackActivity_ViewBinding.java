/*
 * Binds FeedBackActivity's annotated fields and click handler. Each required view is looked up by
 * id in the source view, cast to the field's type and written into the activity. Four views get a
 * click listener that routes to onViewClicked, and the text limit is read from resources. unbind
 * reverses this by clearing the fields and detaching every listener; a second call throws.
 */
package com.cn.peltenor.module.feedback;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.peltenor.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  private FeedBackActivity target;

  /**
   * These view references are kept so that unbind can detach listeners, including from btn_submit
   * and btn_scan, which have no field on the activity.
   */
  private View viewIvImage;

  private View viewEtExtraInfo;

  private View viewBtnSubmit;

  private View viewBtnScan;

  /**
   * Uses the window's decor view as the lookup root, so any view in the activity's layout can be
   * found.
   */
  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.etBikeCode = Utils.findRequiredViewAsType(source, R.id.tv_bike_code, "field 'etBikeCode'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The description string names the field and the method that need this view, so an error for a
    // missing id states what required it.
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'ivImage' and method 'onViewClicked'");
    target.ivImage = Utils.castView(view, R.id.iv_image, "field 'ivImage'", ImageView.class);
    viewIvImage = view;
    // DebouncingOnClickListener suppresses repeated clicks in quick succession before doClick
    // forwards the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_extra_info, "field 'etExtraInfo' and method 'onViewClicked'");
    target.etExtraInfo = Utils.castView(view, R.id.et_extra_info, "field 'etExtraInfo'", EditText.class);
    viewEtExtraInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTextNum = Utils.findRequiredViewAsType(source, R.id.tv_text_num, "field 'tvTextNum'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // Bound only for its click handler, so there is no cast and no field assignment.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_scan, "method 'onViewClicked'");
    viewBtnScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // Fills the @BindInt field, which is why binding needs the source view's context.
    target.max_text_num = res.getInteger(R.integer.feedback_max_length);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // Binding is single-use; calling unbind twice fails here instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etBikeCode = null;
    target.recyclerView = null;
    target.ivImage = null;
    target.etExtraInfo = null;
    target.tvTextNum = null;
    target.scrollView = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    viewIvImage.setOnClickListener(null);
    viewIvImage = null;
    viewEtExtraInfo.setOnClickListener(null);
    viewEtExtraInfo = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewBtnScan.setOnClickListener(null);
    viewBtnScan = null;
  }
}
