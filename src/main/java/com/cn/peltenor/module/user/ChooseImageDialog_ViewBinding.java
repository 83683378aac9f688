/*
 * Wires the three items of dialog_choose_image to ChooseImageDialog. Take photo and choose image
 * both call onViewClicked, which tells them apart by view id, and cancel calls onClickCancel. Each
 * item view is kept in a field only so that unbind can remove its listener. unbind may run only
 * once.
 */
package com.cn.peltenor.module.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.peltenor.R;

public class ChooseImageDialog_ViewBinding implements Unbinder {
  private ChooseImageDialog target;

  private View takePhotoView;
  private View chooseImageView;
  private View cancelView;

  @UiThread
  public ChooseImageDialog_ViewBinding(final ChooseImageDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id; the message names the bound method.
    view = Utils.findRequiredView(source, R.id.item_take_photo, "method 'onViewClicked'");
    takePhotoView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not report twice
    // or dismiss twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_choose_image, "method 'onViewClicked'");
    chooseImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_cancel, "method 'onClickCancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners matters because each anonymous listener captures target, which would
    // otherwise stay reachable from the views.
    takePhotoView.setOnClickListener(null);
    takePhotoView = null;
    chooseImageView.setOnClickListener(null);
    chooseImageView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
