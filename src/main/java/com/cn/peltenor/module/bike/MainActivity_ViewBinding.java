/*
 * Butter Knife binding for the main map screen: it assigns the map view and the red-packet button
 * to the activity and attaches debounced click listeners to six buttons. Five of them call
 * onViewClicked, which must tell them apart by the clicked view's id. The location button calls
 * onClickLocation. Each clicked view is also kept in a field, so that unbind can detach its
 * listener and drop the reference.
 */
package com.cn.peltenor.module.bike;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.cn.peltenor.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * These fields are held so unbind can remove the listeners. The account, scan, feedback and
   * message buttons have no field on the activity.
   */
  private View viewRedPacket;

  private View viewAccount;

  private View viewScan;

  private View viewFeedback;

  private View viewMessage;

  private View viewLocation;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Field assignment and listener registration happen in one pass per view. A missing id throws
    // from findRequiredView, with the quoted text naming the field or method.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.btn_red_packet, "field 'btn_red_packet' and method 'onViewClicked'");
    target.btn_red_packet = view;
    viewRedPacket = view;
    // Butter Knife's debouncing listener suppresses a rapid repeated click, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_account, "method 'onViewClicked'");
    viewAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_scan, "method 'onViewClicked'");
    viewScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_feedback, "method 'onViewClicked'");
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_message, "method 'onViewClicked'");
    viewMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_location, "method 'onClickLocation'");
    viewLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLocation(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.btn_red_packet = null;

    // Removing the listeners, and not just the references, stops the views from keeping the
    // activity reachable through the anonymous listeners.
    viewRedPacket.setOnClickListener(null);
    viewRedPacket = null;
    viewAccount.setOnClickListener(null);
    viewAccount = null;
    viewScan.setOnClickListener(null);
    viewScan = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewMessage.setOnClickListener(null);
    viewMessage = null;
    viewLocation.setOnClickListener(null);
    viewLocation = null;
  }
}
