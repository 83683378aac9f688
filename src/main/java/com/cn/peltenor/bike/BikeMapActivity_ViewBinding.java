/*
 * Connects the views of a BikeMapActivity layout to that activity's fields with ButterKnife
 * helpers, and sends the taps on eight of them to the activity's single click method. The
 * two-argument constructor finds each view by id under a root view, throws if a required view is
 * absent or of the wrong type, and keeps the eight clickable views in its own fields. unbind may
 * be called once: it nulls every bound field on the activity, removes the eight click listeners
 * and drops its reference to the activity.
 */
package com.cn.peltenor.bike;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.cn.peltenor.R;
import com.sunfusheng.marqueeview.MarqueeView;

public class BikeMapActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind treats null here as the sign that the bindings were already
   * cleared.
   */
  private BikeMapActivity target;

  /**
   * These eight fields keep the views that were given click listeners, so unbind can later remove
   * exactly those listeners; each is stored in the constructor just before its listener is set.
   */
  private View view2131689629;
  private View view2131689635;
  private View view2131689633;
  private View view2131689636;
  private View view2131689634;
  private View view2131689631;
  private View view2131689625;
  private View view2131689641;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole window; the
   * activity's layout must already be set, or the required lookups throw.
   */
  @UiThread
  public BikeMapActivity_ViewBinding(BikeMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fields are bound in a fixed order, and a failed lookup throws at once, so every field after
   * the failing one stays unset.
   */
  @UiThread
  public BikeMapActivity_ViewBinding(final BikeMapActivity target, View source) {
    this.target = target;

    // Reused for each clickable element: found once, cast into the typed field, saved in a field
    // of this class, then given a listener.
    View view;
    target.bikeMap = Utils.findRequiredViewAsType(source, R.id.bike_map, "field 'bikeMap'", MapView.class);
    // findRequiredView followed by castView keeps an untyped View for listener removal while the
    // activity field gets its typed ImageView; the description string only appears in the error
    // message when the lookup or the cast fails.
    view = Utils.findRequiredView(source, R.id.img_myself, "field 'imgMyself' and method 'click'");
    target.imgMyself = Utils.castView(view, R.id.img_myself, "field 'imgMyself'", ImageView.class);
    view2131689629 = view;
    // DebouncingOnClickListener lets a rapid series of taps reach click only once; like every
    // listener here, it forwards the tapped view, so the one shared click method receives which
    // view was pressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Views bound without a listener get no saved reference here, since unbind only has to null
    // the activity's field for them.
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", MarqueeView.class);
    view = Utils.findRequiredView(source, R.id.btn_located, "field 'btnLocated' and method 'click'");
    target.btnLocated = Utils.castView(view, R.id.btn_located, "field 'btnLocated'", ImageView.class);
    view2131689633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qr, "field 'btnQr' and method 'click'");
    target.btnQr = Utils.castView(view, R.id.btn_qr, "field 'btnQr'", ImageView.class);
    view2131689634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_help, "field 'btnHelp' and method 'click'");
    target.btnHelp = Utils.castView(view, R.id.btn_help, "field 'btnHelp'", ImageView.class);
    view2131689635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_help_new, "field 'btnHelpNew' and method 'click'");
    target.btnHelpNew = Utils.castView(view, R.id.btn_help_new, "field 'btnHelpNew'", ImageView.class);
    view2131689636 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.notice_rl, "field 'noticeRl' and method 'click'");
    target.noticeRl = Utils.castView(view, R.id.notice_rl, "field 'noticeRl'", RelativeLayout.class);
    view2131689631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The order panel's views are bound for display only; of this group, only orderImmediately
    // below gets a click listener.
    target.bikeOrderPopImg = Utils.findRequiredViewAsType(source, R.id.bike_order_pop_img, "field 'bikeOrderPopImg'", ImageView.class);
    target.bikeOrderPopTv = Utils.findRequiredViewAsType(source, R.id.bike_order_pop_tv_address, "field 'bikeOrderPopTv'", TextView.class);
    target.orderBikeDis = Utils.findRequiredViewAsType(source, R.id.order_bike_dis, "field 'orderBikeDis'", TextView.class);
    target.orderBikeTime = Utils.findRequiredViewAsType(source, R.id.order_bike_time, "field 'orderBikeTime'", TextView.class);
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", LinearLayout.class);
    target.orderTimeImgJian = Utils.findRequiredViewAsType(source, R.id.order_time_img_jian, "field 'orderTimeImgJian'", LinearLayout.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.orderTimeImgAdd = Utils.findRequiredViewAsType(source, R.id.order_time_img_add, "field 'orderTimeImgAdd'", ImageView.class);
    target.orderRl = Utils.findRequiredViewAsType(source, R.id.order_rl, "field 'orderRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.order_immediately, "field 'orderImmediately' and method 'click'");
    target.orderImmediately = Utils.castView(view, R.id.order_immediately, "field 'orderImmediately'", ImageView.class);
    view2131689625 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", RelativeLayout.class);
    target.changeTimeLeftTv = Utils.findRequiredViewAsType(source, R.id.change_time_left_tv, "field 'changeTimeLeftTv'", TextView.class);
    target.changeTimeLl = Utils.findRequiredViewAsType(source, R.id.change_time_ll, "field 'changeTimeLl'", LinearLayout.class);
    target.aniOrderBike = Utils.findRequiredViewAsType(source, R.id.ani_order_bike, "field 'aniOrderBike'", ImageView.class);
    target.openLockBike = Utils.findRequiredViewAsType(source, R.id.open_lock_bike, "field 'openLockBike'", ImageView.class);
    target.rentBikePro = Utils.findRequiredViewAsType(source, R.id.rent_bike_pro, "field 'rentBikePro'", ProgressBar.class);
    target.animLl = Utils.findRequiredViewAsType(source, R.id.anim_ll, "field 'animLl'", LinearLayout.class);
    target.bikeRentTv = Utils.findRequiredViewAsType(source, R.id.bike_rent_tv, "field 'bikeRentTv'", TextView.class);
    target.rentRl = Utils.findRequiredViewAsType(source, R.id.rent_rl, "field 'rentRl'", RelativeLayout.class);
    target.rentingTime = Utils.findRequiredViewAsType(source, R.id.renting_time, "field 'rentingTime'", TextView.class);
    target.currentRentTime = Utils.findRequiredViewAsType(source, R.id.current_rent_time, "field 'currentRentTime'", TextView.class);
    target.rentBikeMuch = Utils.findRequiredViewAsType(source, R.id.rent_bike_much, "field 'rentBikeMuch'", TextView.class);
    target.rentingBike = Utils.findRequiredViewAsType(source, R.id.renting_bike, "field 'rentingBike'", ImageView.class);
    target.startRl = Utils.findRequiredViewAsType(source, R.id.start_rl, "field 'startRl'", RelativeLayout.class);
    target.bikeCode = Utils.findRequiredViewAsType(source, R.id.bike_code, "field 'bikeCode'", TextView.class);
    target.rentingBikeCode = Utils.findRequiredViewAsType(source, R.id.renting_bike_code, "field 'rentingBikeCode'", TextView.class);
    target.bikeMain = Utils.findRequiredViewAsType(source, R.id.bike_main, "field 'bikeMain'", RelativeLayout.class);
    target.helpView = Utils.findRequiredViewAsType(source, R.id.help_view, "field 'helpView'", RelativeLayout.class);
    // The last clickable view; like the other seven, its saved reference must be non-null when
    // unbind runs, or detaching its listener throws a NullPointerException.
    view = Utils.findRequiredView(source, R.id.help_money, "field 'helpMoney' and method 'click'");
    target.helpMoney = Utils.castView(view, R.id.help_money, "field 'helpMoney'", ImageView.class);
    view2131689641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * CallSuper obliges any overriding subclass to call this method so these bindings are still
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    BikeMapActivity target = this.target;
    // A second call throws rather than quietly doing nothing, because the first call already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so even if a later step fails, any further call still
    // reports that the bindings are cleared.
    this.target = null;

    // Nulling the activity's view fields stops it from keeping its views reachable after
    // unbinding.
    target.bikeMap = null;
    target.imgMyself = null;
    target.tvNotice = null;
    target.btnLocated = null;
    target.btnQr = null;
    target.btnHelp = null;
    target.btnHelpNew = null;
    target.topBar = null;
    target.noticeRl = null;
    target.bikeOrderPopImg = null;
    target.bikeOrderPopTv = null;
    target.orderBikeDis = null;
    target.orderBikeTime = null;
    target.orderTime = null;
    target.orderTimeImgJian = null;
    target.tvOrderTime = null;
    target.orderTimeImgAdd = null;
    target.orderRl = null;
    target.orderImmediately = null;
    target.address = null;
    target.changeTimeLeftTv = null;
    target.changeTimeLl = null;
    target.aniOrderBike = null;
    target.openLockBike = null;
    target.rentBikePro = null;
    target.animLl = null;
    target.bikeRentTv = null;
    target.rentRl = null;
    target.rentingTime = null;
    target.currentRentTime = null;
    target.rentBikeMuch = null;
    target.rentingBike = null;
    target.startRl = null;
    target.bikeCode = null;
    target.rentingBikeCode = null;
    target.bikeMain = null;
    target.helpView = null;
    target.helpMoney = null;

    // Each anonymous listener holds the activity through target, so removing it from its view
    // breaks that link before the saved reference is dropped.
    view2131689629.setOnClickListener(null);
    view2131689629 = null;
    view2131689633.setOnClickListener(null);
    view2131689633 = null;
    view2131689634.setOnClickListener(null);
    view2131689634 = null;
    view2131689635.setOnClickListener(null);
    view2131689635 = null;
    view2131689636.setOnClickListener(null);
    view2131689636 = null;
    view2131689631.setOnClickListener(null);
    view2131689631 = null;
    view2131689625.setOnClickListener(null);
    view2131689625 = null;
    view2131689641.setOnClickListener(null);
    view2131689641 = null;
  }
}
