/*
 * Main map screen of a bike-rental client: it locates the user with AMap, reloads nearby bikes
 * from the server whenever the camera stops, and draws them as markers. Tapping a bike plans a
 * walking route and opens an appointment panel, and the appointment, cancel, unlock, rent and
 * lock-state calls are OkHttpUtils POSTs whose JSON replies are parsed with Gson, org.json or
 * fastjson. Unlocking runs on two tracks: an HTTP open-lock request and a WebSocket whose text
 * messages start the rental or jump to payment, kept alive by a 3-second heartbeat Timer. The
 * flags isOrdering, isOrderSuccess, isRenting and isFirst, shared by the click, map and network
 * callbacks, decide which panel shows and which taps are acted on. Each onResume asks the server
 * for any live appointment or rental and rebuilds that state.
 */
package com.cn.peltenor.bike;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.cn.peltenor.AppConfig;
import com.cn.peltenor.common.MyApp;
import com.cn.peltenor.R;
import com.cn.peltenor.base.BaseActivity;
import com.cn.peltenor.bean.bike.Bike;
import com.cn.peltenor.bean.bike.OpenLock;
import com.cn.peltenor.bean.bike.RentBike;
import com.cn.peltenor.bean.bike.StartRentBike;
import com.cn.peltenor.bean.bike.StopPay;
import com.cn.peltenor.bean.bike.SubscribeBike;
import com.cn.peltenor.bean.system.SystemMessage;
import com.cn.peltenor.bike.utils.CheckLbsNetUtils;
import com.cn.peltenor.bike.utils.CheckVersionUtils;
import com.cn.peltenor.bike.utils.GuideViewUtils;
import com.cn.peltenor.bike.utils.ShowProgressDialogUtils;
import com.cn.peltenor.bike.utils.SubscribeReturnUtils;
import com.cn.peltenor.login.NameIdentifyActivity;
import com.cn.peltenor.login.PayDepositActivity;
import com.cn.peltenor.login.PhoneConfirmActivity;
import com.cn.peltenor.mine.activity.FeedbackActivity;
import com.cn.peltenor.mine.activity.MineActivity;
import com.cn.peltenor.mine.activity.RechargeActivity;
import com.cn.peltenor.mine.activity.YaJinPayActivity;
import com.cn.peltenor.module.map.WalkRouteOverlay;
import com.cn.peltenor.scan.ScanQRActivity;
import com.cn.peltenor.utils.Config;
import com.cn.peltenor.utils.DateUtil;
import com.cn.peltenor.utils.DensityUtil;
import com.cn.peltenor.utils.JumpActivityUtils;
import com.cn.peltenor.utils.SpUtils;
import com.cn.peltenor.utils.ToastUtils;
import com.google.gson.Gson;
import com.sunfusheng.marqueeview.MarqueeView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as its own location source, location listener, route and geocode listener, info-window
 * adapter and click listener, so AMap and the search objects call back into these methods rather
 * than into separate classes.
 */
public class BikeMapActivity extends BaseActivity implements LocationSource, AMapLocationListener, EasyPermissions.PermissionCallbacks, RouteSearch.OnRouteSearchListener, AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter, GeocodeSearch.OnGeocodeSearchListener, View.OnClickListener {

    /**
     * Request code handed to EasyPermissions for the coarse-location request; results come back
     * through onRequestPermissionsResult.
     */
    private static final int LOCATION = 123;
    /**
     * The only route type searchRouteResult acts on; passing any other value makes that method do
     * nothing.
     */
    private final int ROUTE_TYPE_WALK = 3;
    /**
     * Fields below are bound by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.btn_located)
    ImageView btnLocated;
    @BindView(R.id.btn_qr)
    ImageView btnQr;
    @BindView(R.id.btn_help)
    ImageView btnHelp;
    @BindView(R.id.btn_help_new)
    ImageView btnHelpNew;
    @BindView(R.id.tv_notice)
    MarqueeView tvNotice;
    @BindView(R.id.notice_rl)
    RelativeLayout noticeRl;
    @BindView(R.id.order_bike_time)
    TextView orderBikeTime;
    @BindView(R.id.order_bike_dis)
    TextView orderBikeDis;
    /**
     * Plays the open-lock animation started by showOpeninglock while the unlock countdown runs.
     */
    @BindView(R.id.open_lock_bike)
    ImageView openLockBike;
    /**
     * Advanced by 5 on each one-second tick of runnable, so 20 ticks reach 100.
     */
    @BindView(R.id.rent_bike_pro)
    ProgressBar rentBikePro;
    @BindView(R.id.bike_rent_tv)
    TextView bikeRentTv;
    @BindView(R.id.rent_rl)
    RelativeLayout rentRl;
    @BindView(R.id.ani_order_bike)
    ImageView aniOrderBike;
    /**
     * Minus control for the appointment minutes; the handler in onClick stops at 0.
     */
    @BindView(R.id.order_time_img_jian)
    LinearLayout orderTimeImgJian;
    /**
     * Holds the appointment length as plain integer text; click and onClick parse it with
     * Integer.valueOf, which throws NumberFormatException on any non-numeric text.
     */
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.order_time_img_add)
    ImageView orderTimeImgAdd;
    @BindView(R.id.order_time)
    LinearLayout orderTime;
    @BindView(R.id.order_immediately)
    ImageView orderImmediately;
    @BindView(R.id.order_rl)
    RelativeLayout orderRl;
    @BindView(R.id.address)
    RelativeLayout address;
    @BindView(R.id.rent_bike_much)
    TextView rentBikeMuch;
    @BindView(R.id.renting_bike_code)
    TextView rentingBikeCode;
    @BindView(R.id.renting_bike)
    ImageView rentingBike;
    @BindView(R.id.renting_time)
    TextView rentingTime;
    @BindView(R.id.start_rl)
    RelativeLayout startRl;
    @BindView(R.id.anim_ll)
    LinearLayout animLl;
    @BindView(R.id.bike_map)
    MapView bikeMap;
    @BindView(R.id.top_bar)
    RelativeLayout topBar;
    @BindView(R.id.bike_order_pop_tv_address)
    TextView bikeOrderPopTv;
    @BindView(R.id.bike_order_pop_img)
    ImageView bikeOrderPopImg;
    @BindView(R.id.bike_code)
    TextView bikeCode;
    @BindView(R.id.img_myself)
    ImageView imgMyself;
    @BindView(R.id.bike_main)
    RelativeLayout bikeMain;
    /**
     * Shows elapsed rental minutes, updated by CurrentBikeTime and its one-minute ticker.
     */
    @BindView(R.id.current_rent_time)
    TextView currentRentTime;
    /**
     * Manual-settlement panel: shown by btn_help_new during a rental, hidden by any key press in
     * onKeyDown and by both outcomes of findRentBike.
     */
    @BindView(R.id.help_view)
    RelativeLayout helpView;
    @BindView(R.id.help_money)
    ImageView helpMoney;
    @BindView(R.id.change_time_ll)
    LinearLayout changeTimeLl;
    @BindView(R.id.change_time_left_tv)
    TextView changeTimeLeftTv;
    private AMap aMap;
    private UiSettings mUiSettings;
    /**
     * Created lazily in activate and destroyed and nulled in deactivate; onResume and
     * onPermissionsGranted call startLocation on it and so expect activate to have run first.
     */
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Set by activate and cleared by deactivate; onLocationChanged ignores fixes while it is null.
     */
    private OnLocationChangedListener mListener;
    /**
     * Replaced on every successful walking-route search; it stays null until the first route
     * arrives.
     */
    WalkRouteOverlay walkRouteOverlay;
    private RouteSearch mRouteSearch;
    private WalkRouteResult mWalkRouteResult;
    /**
     * Start of the walking route. Set by each location fix and, while no bike is selected, by
     * onCameraChangeFinish, so it follows the map centre.
     */
    private LatLonPoint startPosition;
    private LatLonPoint endPosition;
    /**
     * Last located position; btn_located recentres on it, and it stays null until the first fix
     * arrives.
     */
    LatLng latLng;
    private GeocodeSearch geocoderSearch;
    /**
     * Used by onLocationChanged to pin markerM at the centre of the map area in screen pixels.
     */
    private int screenX, screenY;//屏幕宽高
    private int statusBarHeight;
    /**
     * Map centre as "longitude,latitude", sent as the latLng parameter of the nearby-bikes
     * request.
     */
    private String position;
    /**
     * Bike markers from the latest nearby-bikes reply; drawBikeNear destroys and rebuilds the
     * whole list on each reply.
     */
    private List<Marker> markerList = new ArrayList<>();
    /**
     * True while a bike is selected or an appointment is restored; it stops onCameraChangeFinish
     * from moving startPosition and reloading bikes, so the chosen route is kept.
     */
    private boolean isFirst = false;
    /**
     * True once a walking route is drawn; the next marker click removes the old overlay only when
     * it is set.
     */
    private boolean isFirstRoute = false;
    private String bikeAddress = "";

    /**
     * Appointment loop animation; its listener in initView restarts it at each end while
     * isAnimation is true.
     */
    private Animation animation; //预约动画
    private Animation animationOpen;
    private Animation animationRent;
    /**
     * Controls only whether the appointment animation restarts when it ends; setting it false lets
     * the loop stop after the current run.
     */
    private boolean isAnimation = false;

    /**
     * True while an appointment is active; it turns the order button into a cancel button and
     * blocks bike-marker clicks.
     */
    private boolean isOrdering = false;
    /**
     * While true, map taps no longer reset the panel; cancelOrderView clears it again.
     */
    private boolean isOrderSuccess = false;

    /**
     * Bike id from the tapped marker's snippet or from a restored appointment; sent with both the
     * appoint and cancel requests.
     */
    private String bikeId;
    /**
     * Appointment id from the appoint reply or a restored appointment; OrderCancel needs it to
     * name the appointment.
     */
    private long appointId;
    /**
     * Rental start time in milliseconds from the rent reply, passed to showRentingView for
     * display.
     */
    private long StartTime;
    /**
     * Set by showOpeninglock and showRentingView and cleared only by the unlock timeout; while
     * true most top buttons show a toast instead of acting.
     */
    private boolean isRenting = false;
    private boolean isOpenlock = false;
    /**
     * Double-back window flag: set by the first back press and cleared by a Timer 2 seconds later.
     */
    private boolean isExit = false;
    /**
     * Ticks left in the unlock countdown; runnable counts it down once per second and resets it to
     * 20 on timeout.
     */
    private int time_count = 20;
    Runnable rentRunnable = null;

    /**
     * Price charged per started 30-minute block, read from the rentBike reply and used by
     * CurrentBikeTime.
     */
    private double unitPrice = 0;
    /**
     * Bike code bound to the WebSocket; the heartbeat sends only while it is non-empty.
     */
    private String realBikeCode = "";
    private boolean openFlag = false;
    /**
     * Set when findRentBike must open a fresh socket; the socket's onOpen then sends seekMsg once
     * and clears it.
     */
    private boolean canManual = false;
    /**
     * Lock-state query text, the bike code followed by "state", built by findRentBike.
     */
    private String seekMsg = "";
    //生命周期
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Bind must precede any use of the annotated views, including those touched later in
        // initView.
        ButterKnife.bind(this);
        CheckVersionUtils.CheckVersion(this);
        // Non-cancellable dialog shared by manualPay, findRentBike and the socket handlers; it
        // must exist before either of them runs.
        progressDialog = new ProgressDialog(BikeMapActivity.this, R.style.LoadingDialog);
        progressDialog.setMessage("正在处理中");
        progressDialog.setCancelable(false);
    }

    @Override
    protected void onDestroy() {
        // Tears down the map view, the location client, the login receiver and the heartbeat
        // timer; the receiver unregistered here is the one registered in initView.
        super.onDestroy();
        bikeMap.onDestroy();

        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
        unregisterReceiver(LoginReceiver);
        // Cancelling stops the 3-second heartbeat; the fields stay set, so sendHeart will not
        // schedule it again.
        if(mTimer != null) {
            mTimer.cancel();
        }
        if(mTimerTask != null) {
            mTimerTask.cancel();
        }
    }

    @Override
    protected void onResume() {
        // Each resume reloads notices, resumes the map, asks for another one-shot location fix and
        // re-queries the server so an appointment or rental made elsewhere is shown.
        super.onResume();
        loadSystemMessage();
        bikeMap.onResume();
        mlocationClient.startLocation();
        LoadRentMessage();
    }

    @Override
    protected void onPause() {
        super.onPause();
        bikeMap.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        bikeMap.onSaveInstanceState(outState);
    }

    /**
     * Moves the camera at once without animation; a finished camera move reloads nearby bikes
     * while no bike is selected.
     */
    private void changeCamera(CameraUpdate update) {
        aMap.moveCamera(update);
    }

    /**
     * Most buttons refuse with a toast while isRenting is set; btn_help_new and help_money do the
     * reverse and act only during a rental.
     */
    @OnClick({R.id.img_myself, R.id.btn_located, R.id.btn_qr, R.id.btn_help, R.id.order_immediately, R.id.help_money, R.id.notice_rl,R.id.btn_help_new})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.img_myself:
                if (isRenting){
                    ToastUtils.showShort("正在租借");
                }
                else {
                    Intent intent = new Intent();
                    intent.setClass(this, MineActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.notice_rl:
                JumpActivityUtils.JumpActivity(BikeMapActivity.this,new SystemNoticeActivity());//公告栏
                break;
            case R.id.btn_located:
                if (isRenting){
                    ToastUtils.showShort("正在租借");
                }
                else {
                   // Zoom 17 with zero tilt and bearing around latLng; this needs a location fix
                   // to have set latLng first.
                   changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 17, 0, 0)));//回到自己位置
                }

                break;
            case R.id.btn_qr:
                if (isRenting){
                    ToastUtils.showShort("正在租借");
                }
                else {
                    //扫描车辆获取车辆信息
                    JumpActivityUtils.JumpActivityFromFlag(this, new ScanQRActivity());
                }
                break;
            case R.id.btn_help:
                if (isRenting){
                    ToastUtils.showShort("正在租借");
                }
                else {
                    JumpActivityUtils.JumpActivity(this, new FeedbackActivity());//意見反馈
                }
                break;

            case R.id.btn_help_new:
                if (isRenting){
                  helpView.setVisibility(View.VISIBLE);//显示手动结算
                }
                break;

            case R.id.help_money:
                if (isRenting){
                    manualPay();
                }
                break;

            // Booking is allowed only when the stored "islogin" flag is true and "jumpflag" equals
            // "4"; "1" opens the deposit screen, "2" opens name verification, and any other value
            // does nothing.
            case R.id.order_immediately://立即预约
                boolean islogin=SpUtils.getBoolean(MyApp.getInstance(),"islogin",false);
                String jumpflag=SpUtils.getString(MyApp.getInstance(),"jumpflag","");
                if (islogin){
                    if (jumpflag.equals("4")){
                        // The same button books or cancels depending on isOrdering, which
                        // showOrderView sets and cancelOrderView clears.
                        if (isOrdering) {//预约完成
                            ShowProgressDialogUtils.showDialog(this,"正在取消预约");
                            //立即预约取消
                            OrderCancel();
                        } else {//开始预约
                            ShowProgressDialogUtils.showDialog(this,"正在预约");
                            // The minutes typed or pre-filled from the walking time become the
                            // appointmentTime parameter.
                            int time = Integer.valueOf(tvOrderTime.getText().toString());
                            OrderImmediately(time); //立即预约
                        }
                    }
                    else if (jumpflag.equals("1")){
                        JumpActivityUtils.JumpActivityFromFlag(this,new PayDepositActivity());
                    }
                    else if (jumpflag.equals("2")){
                        JumpActivityUtils.JumpActivityFromFlag(this,new NameIdentifyActivity());
                    }
                }
                else {
                    // Not logged in: the broadcast is caught by LoginReceiver, which opens the
                    // phone-confirmation screen.
                    sendBroadcast(new Intent("login_broadcast"));
                }
                break;
        }
    }

    /**
     * Switches the panel into its appointed state and sets isOrdering; it sets isAnimation but
     * does not start the animation, so the loop only continues if something else has already
     * started it.
     */
    private void showOrderView() {
        changeTimeLl.setVisibility(View.INVISIBLE);
        changeTimeLeftTv.setText("正在预约");
        changeTimeLeftTv.setTextColor(getResources().getColor(R.color.mine_text_blue));
        bikeCode.setVisibility(View.VISIBLE);
        isAnimation = true;
        orderImmediately.setBackgroundResource(R.drawable.order_cancle);
        isOrdering = true;
    }

    //立即预约
    public void OrderImmediately(int time) {
        // Posts bikeId and the appointment minutes as strings. An empty body counts as failure;
        // otherwise the reply is parsed as SubscribeBike, and code 1 stores appointId, shows the
        // bike code and switches to the appointed view.
        OkHttpUtils.
                post()
                .url(Config.BaseUrl + "appoint/appointing.action")
                .addParams("bikeId", bikeId)
                .addParams("appointmentTime", time + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ShowProgressDialogUtils.cancelDialog();
                        ToastUtils.showShort("预约失败,请检查网络连接");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        if (response.equals("")) {
                            ToastUtils.showShort("预约失败");
                            ShowProgressDialogUtils.cancelDialog();
                        } else {
                            SubscribeBike subscribeBike = gson.fromJson(response, SubscribeBike.class);
                            // Set as soon as a non-empty reply arrives, before the code is
                            // checked, so from then on map taps stop resetting the panel.
                            isOrderSuccess = true;
                            if (subscribeBike.getCode() == 1) {
                                ShowProgressDialogUtils.cancelDialog();
                                appointId = subscribeBike.getData().getAppointmentId();
                                ToastUtils.showShort(subscribeBike.getMessage());
                                bikeCode.setText(subscribeBike.getData().getBike().getBikeCode());
                                showOrderView();

                            }
                            else {
                                ShowProgressDialogUtils.cancelDialog();
                                ToastUtils.showShort(subscribeBike.getMessage());
                            }
                        }
                    }
                });
    }

    //取消预约
    public void OrderCancel() {
        // Posts bikeId and appointId, then reads "code" and "message" with org.json; code 1 resets
        // the view and the message is shown either way.
        OkHttpUtils
                .post()
                .url(Config.BaseUrl + "appoint/appointCancel.action")
                .addParams("bikeId", bikeId)
                .addParams("appointId", appointId + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ShowProgressDialogUtils.cancelDialog();
                        ToastUtils.showShort("取消预约失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            if (!response.equals("")) {
                                JSONObject json = new JSONObject(response);
                                int code = json.getInt("code");
                                if (code == 1) {
                                    cancelOrderView();
                                    ToastUtils.showShort(json.getString("message"));
                                } else {
                                    ToastUtils.showShort(json.getString("message"));
                                }
                                // The dialog is dismissed only for a non-empty reply; parse errors
                                // are just printed.
                                ShowProgressDialogUtils.cancelDialog();
                            }
                        }
                        catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Returns the screen to browsing. Clearing isFirst lets camera moves reload bikes again,
     * markerY from a restored appointment is destroyed, and nulling infoView makes the next info
     * window inflate afresh. It expects markerC and walkRouteOverlay to be non-null.
     */
    private void cancelOrderView() {
        isFirst = false;
        isOrderSuccess = false;
        markerC.setVisible(false);
        markerM.setVisible(true);
        if (markerY != null)
        markerY.destroy();
        walkRouteOverlay.remove();
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        isFirstRoute = false;
        noticeRl.setVisibility(View.VISIBLE);
        orderRl.setVisibility(View.GONE);
        infoView = null;
        changeTimeLl.setVisibility(View.VISIBLE);
        changeTimeLeftTv.setTextColor(getResources().getColor(R.color.real_white));
        changeTimeLeftTv.setText("预约时间");
        isAnimation = false;
        aniOrderBike.clearAnimation();
        bikeCode.setVisibility(View.INVISIBLE);
        aniOrderBike.setVisibility(View.GONE);
        if(isOrdering) {
            isOrdering = false;
        }
        orderImmediately.setBackgroundResource(R.drawable.order_immediately);
    }

    @Override
    protected int getLayoutResId() {
        // Layout resource this activity's views, including those ButterKnife binds, come from.
        return R.layout.activity_bike;
    }

    /**
     * Starts an asynchronous reverse-geocode with range 20 in AMap coordinates; the address
     * arrives in onRegeocodeSearched.
     */
    public void queryAddress(LatLonPoint latLonPoint) {
        // 逆地理编码查询条件：逆地理编码查询的地理坐标点、查询范围、坐标类型。
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 20, GeocodeSearch.AMAP);
        // 异步查询
        geocoderSearch.getFromLocationAsyn(query);
    }

    /**
     * Order matters here: the receiver is registered before any login broadcast can be sent,
     * screen metrics are read for marker pinning, and bikeMap.onCreate runs before init because
     * init calls getMap.
     */
    @Override
    protected void initView(Bundle bundle) {
        CheckLbsNetUtils.check(BikeMapActivity.this);
        GuideViewUtils.showGuideIfNotSeen(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("login_broadcast");
        registerReceiver(LoginReceiver, intentFilter);

        //获取权限
        String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION};
        // When permission already exists only a log line is written; location itself starts from
        // activate or, after a grant, from onPermissionsGranted.
        if (EasyPermissions.hasPermissions(this, perms)) {
            Log.i("EasyPermissions", "已获取权限");
        } else {
            // Ask for one permission
            EasyPermissions.requestPermissions(this, "必要的权限", LOCATION, perms);
        }

        //获取手机宽高
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenX = dm.widthPixels;
        screenY = dm.heightPixels;
        bikeMap.onCreate(bundle);

        init();
        orderRl.setOnClickListener(this);
        orderTimeImgJian.setOnClickListener(this);
        orderTimeImgAdd.setOnClickListener(this);
        orderImmediately.setOnClickListener(this);

        // Loaded once; RecoveryOrderPage starts it on aniOrderBike.
        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_order_bike);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Restarting at each end makes a loop that runs until isAnimation is cleared.
                if (isAnimation) {
                    aniOrderBike.startAnimation(animation);
                } else {
                    animation.cancel();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }
    /**
     * Requests page 1 of the system notices and hands the parsed reply to setSysMessage; a network
     * error only shows a toast.
     */
    private void loadSystemMessage() {
        OkHttpUtils.post().url(Config.BaseUrl + "sysMsg/msgList.action").addParams("pageIndex","1").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShort("获取系统消息失败");
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                SystemMessage system = gson.fromJson(response, SystemMessage.class);
                setSysMessage(system);
            }
        });
    }

    /**
     * Collects each notice's content into the marquee list; any item click opens the notice
     * screen. It expects getData and the message list to be non-null.
     */
    private void setSysMessage(SystemMessage system) {
        List<String> sysmessage = new ArrayList<>();
        for (int i=0;i<system.getData().getSysMsgList().size();i++){
            sysmessage.add(system.getData().getSysMsgList().get(i).getSysMsgContent());
        }
        tvNotice.startWithList(sysmessage);
        tvNotice.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                JumpActivityUtils.JumpActivity(BikeMapActivity.this,new SystemNoticeActivity());
            }
        });
    }

    // 广播判断是否登录
    private BroadcastReceiver LoginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("login_broadcast".equals(action)) {
                Intent jumpIntent = new Intent();
                jumpIntent.setClass(BikeMapActivity.this,PhoneConfirmActivity.class);
                startActivity(jumpIntent);
                overridePendingTransition(R.anim.slide_bottom_in,R.anim.silde_bottom_out);
            }
        }
    };

    /**
     * Steps the appointment minutes shown in tvOrderTime: minus stops at 0 and plus has no upper
     * bound. For example "3" becomes "2" on minus and "4" on plus.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_time_img_jian:
                int time = Integer.valueOf(tvOrderTime.getText().toString());
                if (time != 0) {
                    time--;
                    tvOrderTime.setText(time + "");
                }
                break;
            case R.id.order_time_img_add:
                int timeadd = Integer.valueOf(tvOrderTime.getText().toString());
                timeadd++;
                tvOrderTime.setText(timeadd + "");
                break;
            default:
                break;
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Log.e("requestCode", requestCode + "onPermissionsGranted");
        // Starts the one-shot location once the grant arrives; it needs mlocationClient to have
        // been built by activate.
        mlocationClient.startLocation();
    }

    /**
     * A denial is left unhandled, so no fix arrives and no bikes load from a location.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    /**
     * Builds the start and end pair and asks for a walking route asynchronously; the result comes
     * back through onWalkRouteSearched, and the mode is passed through unchanged, such as
     * RouteSearch.WalkDefault.
     */
    public void searchRouteResult(int routeType, int mode, LatLonPoint mStartPoint, LatLonPoint mEndPoint) {
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);

        if (routeType == ROUTE_TYPE_WALK) {// 步行路径规划
            RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo, mode);
            mRouteSearch.calculateWalkRouteAsyn(query);// 异步路径规划步行模式查询
        }
    }


    /**
     * The map and its listeners are set up only on the first call, while the route and geocode
     * search objects are recreated and re-bound to this activity on every call.
     */
    private void init() {
        if (aMap == null) {
            aMap = bikeMap.getMap();
            mUiSettings = aMap.getUiSettings();
            aMap.setOnCameraChangeListener(new CameraChangeListener());
            aMap.setOnMarkerClickListener(markerClickListener);
            aMap.setOnMapClickListener(new MapClickListener());

            setUpMap();
        }
        //路线规划
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);
        //坐标转地址
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);

    }

    /**
     * Map taps reset the screen to browsing only when no appointment has succeeded and no rental
     * or unlock is in progress. Unlike cancelOrderView it null-checks the markers and overlay and
     * leaves markerY and bikeCode as they are.
     */
    public class MapClickListener implements AMap.OnMapClickListener {

        @Override
        public void onMapClick(LatLng latLng) {
            if (isOrderSuccess || isRenting || isOpenlock){
            }
            else {
                isFirst = false;
                if (markerC != null) markerC.setVisible(false);
                if (markerM != null) markerM.setVisible(true);
                if (walkRouteOverlay != null) walkRouteOverlay.remove();
                aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
                isFirstRoute = false;
                noticeRl.setVisibility(View.VISIBLE);
                orderRl.setVisibility(View.GONE);
                infoView = null;
                changeTimeLl.setVisibility(View.VISIBLE);
                changeTimeLeftTv.setTextColor(getResources().getColor(R.color.real_white));
                changeTimeLeftTv.setText("预约时间");
                isAnimation = false;
                aniOrderBike.clearAnimation();
                aniOrderBike.setVisibility(View.GONE);
                if(isOrdering) {
                    isOrdering = false;
                }
                orderImmediately.setBackgroundResource(R.drawable.order_immediately);
            }

        }
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        // Registering this activity as location source makes AMap call activate and deactivate
        // around the my-location layer enabled below.
        aMap.setOnInfoWindowClickListener(this);// 设置点击infoWindow事件监听器
        aMap.setInfoWindowAdapter(this);// 设置自定义InfoWindow样式
        // 设置定位监听
        aMap.setLocationSource(this);
        // 设置默认定位按钮是否显示
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        // 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位
        aMap.setMyLocationEnabled(true);
        // 设置定位的类型为定位模式
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        // Runs last, so its choice to hide the built-in location button overrides the enable made
        // above.
        setupLocationStyle();


    }

    //点击获取车辆信息
    AMap.OnMarkerClickListener markerClickListener = new AMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            if (!marker.getObject().equals("mylocation") && !marker.getObject().equals("current")
             && !isOrdering
            && !isRenting) {
                if(aMap != null) {
                    isFirst = true;
                    if (isFirstRoute) {
                        walkRouteOverlay.remove();
                    }
                    bikeId = marker.getSnippet();

                    // Pulls focus to the order panel so it is ready to receive touches when the
                    // route result makes it visible.
                    orderRl.setFocusable(true);
                    orderRl.setFocusableInTouchMode(true);
                    orderRl.requestFocus();
                    orderRl.requestFocusFromTouch();

                    bikeAddress = marker.getSnippet();
                    if (markerM != null) markerM.setVisible(false);
                    if (markerC != null) markerC.setVisible(true);
                    // The tapped bike becomes the route end and the reverse-geocode point.
                    endPosition = new LatLonPoint(marker.getPosition().latitude, marker.getPosition().longitude);
                    queryAddress(endPosition);
                    marker.showInfoWindow();
                    searchRouteResult(ROUTE_TYPE_WALK, RouteSearch.WalkDefault, startPosition, endPosition);
                    ClickBikeId = marker.getSnippet();
                }
            }
            return true;
        }
    };

    private String ClickBikeId;

    /**
     * 设置自定义定位蓝点
     */
    private void setupLocationStyle() {
        // 自定义系统定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // 自定义定位蓝点图标
        myLocationStyle.
                myLocationIcon(BitmapDescriptorFactory.
                        fromResource(R.drawable.start_location));
        // 自定义精度范围的圆形边框颜色
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        //自定义精度范围的圆形边框宽度
        myLocationStyle.strokeWidth(0);
        // 将自定义的 myLocationStyle 对象添加到地图上
        aMap.setMyLocationStyle(myLocationStyle);

        mUiSettings.setMyLocationButtonEnabled(false);//设置默认定位按钮是否显示
        mUiSettings.setTiltGesturesEnabled(true);//倾斜手势
        mUiSettings.setScaleControlsEnabled(false);//控制比例尺控件是否显示
        mUiSettings.setZoomControlsEnabled(false);//缩放按钮设置是否显示
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // On success the formatted address plus a "nearby" suffix fills the order panel's address
        // line; any other code shows a retry toast.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                bikeOrderPopTv.setText(result.getRegeocodeAddress().getFormatAddress() + "附近");
            }
        } else {
            ToastUtils.showShort("定位异常请重试");
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {

    }

    /**
     * 定位成功后回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                startPosition = new LatLonPoint(amapLocation.getLatitude(), amapLocation.getLongitude());

                amapLocation.getLatitude();// 获取纬度
                latLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());

                MarkerOptions markerOptionsM = new MarkerOptions();
                markerOptionsM.position(latLng);
                markerOptionsM.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gps)));
                markerM = aMap.addMarker(markerOptionsM);
                // Pins the marker to screen pixels rather than to a coordinate, so it stays
                // centred while the map pans. On a 1080x1920 screen with 50dp = 150px and a 72px
                // status bar, it sits at x 540 and y (1920-150-72)/2 = 849.
                markerM.setPositionByPixels(screenX / 2, (screenY - DensityUtil.dip2px(this, 50) - getStatusBarHeight()) / 2);
                markerM.setDraggable(false);
                markerM.setObject("mylocation");
                aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
                AddMarkerCToMap(false,latLng);
                current = latLng;


            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
    }

    /**
     * Creates the "current" marker at latLng and then moves it to latLngC, shown or hidden by
     * flag. The "current" tag makes marker clicks ignore it, and onCameraChangeFinish keeps it on
     * the map centre.
     */
    private void AddMarkerCToMap(boolean flag,LatLng latLngC) {
        MarkerOptions markerOptionsC = new MarkerOptions();
        markerOptionsC.position(latLng);
        markerOptionsC.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gps)));
        markerC = aMap.addMarker(markerOptionsC);
        markerC.setPosition(latLngC);
        markerC.setDraggable(false);
        markerC.setObject("current");
        markerC.setVisible(flag);
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mLocationOption.setOnceLocation(true);//只返回一次定位结果
            mLocationOption.setNeedAddress(true);
            mLocationOption.setWifiActiveScan(true);//设置是否主动刷新WiFi或者基站信息。
            mLocationOption.setLocationCacheEnable(true);//设置是否开启定位缓存机制
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }
    }

    /**
     * 获取状态栏高度（以像素为单位），获取后缓存
     **/
    public int getStatusBarHeight() {
        if (statusBarHeight == 0) {
            //获取status_bar_height资源的ID
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                //根据资源ID获取响应的尺寸值
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
        }
        return statusBarHeight;
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    private LatLng current;
    /**
     * Pinned "mylocation" marker; hidden while a bike is selected and shown again on reset.
     */
    Marker markerM;
    /**
     * "current" marker following the map centre; visible only while a bike is selected.
     */
    Marker markerC;
    /**
     * Bike marker added when an appointment is restored; cancelOrderView destroys it.
     */
    Marker markerY;
    /**
     * After each finished camera move while no bike is selected, it moves startPosition and
     * markerC to the new centre and reloads bikes there. A target at latitude 30.1 and longitude
     * 120.2 sends "120.2,30.1", longitude first.
     */
    class CameraChangeListener implements AMap.OnCameraChangeListener {

        @Override
        public void onCameraChange(CameraPosition cameraPosition) {

        }

        @Override
        public void onCameraChangeFinish(CameraPosition cameraPosition) {

            if (!isFirst) {
                startPosition = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
                if (markerC != null) markerC.setPosition(cameraPosition.target);
                position = cameraPosition.target.longitude + "," + cameraPosition.target.latitude;
                loadNearBike(position);

            }

        }
    }

    /**
     * 网络请求
     **/
    public void loadNearBike(final String position) {
        OkHttpUtils.
                post()
                .url(Config.BaseUrl + "bike/findBikes.action")
                .addParams("latLng", position)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(getApplicationContext(), "网络出错了", Toast.LENGTH_SHORT).show();
                    }

                    @Override

                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        Bike bike = gson.fromJson(response, Bike.class);
                        if(bike != null) {
                            drawBikeNear(bike);
                        }

                    }

                });

    }

    /**
     * Destroys every previous bike marker, then adds one per bike tagged "bike" with the bike id
     * as snippet, which the marker click later reads as bikeId. An empty list leaves no bike
     * markers. It expects getData and the bike list to be non-null.
     */
    public void drawBikeNear(Bike bike) {
        //清除地图覆盖的mark

        if( markerList.size() > 0) {
            for(int i = 0;i < markerList.size();i++){
                Marker marker = markerList.get(i);
                marker.destroy();
            }
            markerList.clear();
        }

        for (int i = 0; i < bike.getData().getBikeList().size(); i++) {
            //显示哦附近车辆
            LatLng latLng = new LatLng(bike.getData().getBikeList().get(i).getLat(), bike.getData().getBikeList().get(i).getLng());
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latLng);
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bike)));
            Marker marker = aMap.addMarker(markerOptions);
            marker.setPosition(latLng);
            marker.setDraggable(false);
            marker.setObject("bike");
            marker.setSnippet(bike.getData().getBikeList().get(i).getBikeId() + "");
            marker.setInfoWindowEnable(true);
            markerList.add(marker);
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int rCode) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int rCode) {

    }

    /**
     * Uses only the first path. It builds a new overlay, clears and draws it, zooms to fit it,
     * hides the step icons, then shows the order panel in place of the notice bar.
     */
    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int code) {
        if (code == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    mWalkRouteResult = result;
                    WalkPath walkPath = mWalkRouteResult.getPaths()
                            .get(0);

                    walkRouteOverlay = new WalkRouteOverlay(this,aMap, walkPath,
                            mWalkRouteResult.getStartPos(),
                            mWalkRouteResult.getTargetPos());

                    walkRouteOverlay.remove();
                    walkRouteOverlay.draw();
                    walkRouteOverlay.zoomToRoute();
                    walkRouteOverlay.setNodeIconVisible(false);

                    isFirstRoute = true;
                    orderRl.setVisibility(View.VISIBLE);
                    noticeRl.setVisibility(View.INVISIBLE);
                    // Duration is in seconds and integer division gives whole minutes, so 545 s
                    // shows 9; the same value pre-fills the appointment minutes.
                    orderBikeTime.setText("" + mWalkRouteResult.getPaths().get(0).getDuration() / 60);
                    orderBikeDis.setText("" + mWalkRouteResult.getPaths().get(0).getDistance());
                    tvOrderTime.setText("" + mWalkRouteResult.getPaths().get(0).getDuration() / 60);

                } else if (result != null && result.getPaths() == null) {

                }

            }
        }

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int rCode) {

    }

    /**
     * Inflates the info window once and reuses it for every marker until cancelOrderView or a map
     * tap nulls infoView; its tip text is set only when it is inflated.
     */
    @Override
    public View getInfoWindow(Marker marker) {

        if (infoView == null) {
            infoView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.my_info_window, null);
            final TextView title = (TextView) infoView.findViewById(R.id.info_tv_tips);
            title.setText(SubscribeReturnUtils.ClickReturnTips());
        }
        return infoView;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returning null is fine here because getInfoWindow always supplies the full window.
        return null;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {

    }

    /**
     * Cached info-window view shared by all markers; see getInfoWindow.
     */
    View infoView = null;

    /**
     * onActivityResult handles only results carrying this request code.
     */
    public static final int REQUEST_CODE = 111;

    /**
     * Handles scan results: result_type 1 carries the decoded text and result_type 2 means
     * decoding failed. A valid text must contain "?bike=", and the part after the first "bike=" is
     * the bike code, so ".../x?bike=ABC123" gives "ABC123".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //处理扫描结果
        if (requestCode == REQUEST_CODE) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");
                    if (result.contains("?bike=")) {
                        String str  = result.split("bike=")[1];
                        Log.e("resultresult",str);
                        ShowProgressDialogUtils.showDialog(this, "正在请求开锁");
                        try {
                            openFlag = true;
                            // Three steps follow in order: the HTTP open-lock request, closing any
                            // previous socket so initSocketClient creates a new one, and opening a
                            // socket for this code whose onOpen sends the code plus "open".
                            OpenUnLock(str);
                            closeConnect();
                            initSocketClient(str);
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }
                        // Starts the 20-second countdown view at once, without waiting for either
                        // the HTTP reply or the socket.
                        showOpeninglock();
                    }
                    else {
                        ToastUtils.showShort("请扫描正确的二维码");
                    }
                } else if (bundle.getInt("result_type") == 2) {
                    Toast.makeText(this, "解析二维码失败", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Posts the scanned code. Code 1 with a user routes by the user's jump flag, code 10 opens
     * deposit payment and code 11 opens recharge. Every branch except code 1 with no user hides
     * the countdown panel, and the server message is toasted. A success here does not start the
     * rental; that waits for "opensuccess" on the socket.
     */
    public void OpenUnLock(String bikeCode) {
        OkHttpUtils
                .post()
                .url(Config.BaseUrl + "bikeRent/openLock.action")
                .addParams("bikeCode", bikeCode)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ShowProgressDialogUtils.cancelDialog();
                        ToastUtils.showShort(getResources().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("unlocksuccess",response);
                        ShowProgressDialogUtils.cancelDialog();
                        Gson gson = new Gson();
                        OpenLock openLock = gson.fromJson(response, OpenLock.class);
                        try {
                            String message = openLock.getMessage();
                            int code = openLock.getCode();
                            switch (code) {
                                case 1:
                                    if(openLock.getData().getUser() != null) {
                                        JumpActivityUtils.LoginJudgeFlag(BikeMapActivity.this,"" + openLock.getData().getUser().getUserJumpflag());
                                        rentRl.setVisibility(View.INVISIBLE);
                                    }
                                    break;

                                case 10:
                                    JumpActivityUtils.JumpActivity(BikeMapActivity.this, new YaJinPayActivity());
                                    rentRl.setVisibility(View.INVISIBLE);
                                    break;
                                case 11:
                                    JumpActivityUtils.JumpActivity(BikeMapActivity.this, new RechargeActivity());
                                    rentRl.setVisibility(View.INVISIBLE);
                                    break;
                                default:
                                    rentRl.setVisibility(View.INVISIBLE);
                                    break;
                            }
                            ToastUtils.showShort(message);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //租借开锁
    public void LoadStartRentData(final String bike) {
        OkHttpUtils.
                post()
                .url(Config.BaseUrl + "bikeRent/rentBtn.action")
                .addParams("bikeCode", bike)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort(getResources().getString(R.string.net_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        StartRentBike startRentBike = gson.fromJson(response, StartRentBike.class);
                        StartTime = startRentBike.getData().getBikeRentInfo().getRentStarttime();
                        loadUnitPrice(startRentBike.getData().getBikeRentInfo().getRentInfoId()+"",StartTime,bike);
                        // findRentBike later needs this id for its lock-state query.
                        rentInfoId = startRentBike.getData().getBikeRentInfo().getRentInfoId();

                    }
                });
    }

    /**
     * Restores server-side state on each resume after resetting the help buttons. Code 2 or no
     * data does nothing, and so does the case with neither appointment nor rental. A rental alone
     * branches on orderState, and an appointment rebuilds the order page.
     */
    public void LoadRentMessage(){
        manualFinishCant();
        OkHttpUtils.post().url(Config.BaseUrl+"user/recoveryPage.action").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShort(getResources().getString(R.string.net_error));
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson=new Gson();
                RentBike rentBike=gson.fromJson(response, RentBike.class);
                if (rentBike.getCode()==2 || rentBike.getData()==null){

                }
                else {
                    if (rentBike.getData().getAppointment()==null&&rentBike.getData().getBikeRentInfo()==null){

                    }
                    else if (rentBike.getData().getAppointment()==null){
                        // State "2": stop the rental ticker and heartbeat, open the payment screen
                        // and finish this one.
                        if (rentBike.getData().getOrderState().equals("2")){
                            JumpActivityUtils.JumpActivity(BikeMapActivity.this,new PayBikeActivity());
                            if (rentRunnable!=null){
                                mHandler.removeCallbacks(rentRunnable);
                            }
                            if(mTimer != null) {
                                mTimer.cancel();
                            }
                            if(mTimerTask != null) {
                                mTimerTask.cancel();
                            }
                            finish();
                        }
                        else if (rentBike.getData().getOrderState().equals("1")){
                            ToastUtils.showShort(getResources().getString(R.string.string_renting));
                            loadRecoveryTime(rentBike.getData().getBikeRentInfo().getRentInfoId()+"");
                            rentingBikeCode.setText(rentBike.getData().getBike().getBikeCode());
                            rentInfoId = rentBike.getData().getBikeRentInfo().getRentInfoId();
                            openFlag = false;
                            try {
                                realBikeCode = rentBike.getData().getBike().getBikeCode();
                                initSocketClient(rentBike.getData().getBike().getBikeCode());
                            } catch (URISyntaxException e) {
                                e.printStackTrace();
                            }
                           manualFinish();
                        }
                    }
                    else {
                        ToastUtils.showShort(getResources().getString(R.string.string_ordering));
                        RecoveryOrderPage(rentBike);
                    }
                }
            }
        });
    }

    /**
     * Id of the current rental, set by LoadStartRentData and LoadRentMessage.
     */
    private long rentInfoId;
    /**
     * Posts rentInfoId with payFlag "0" to read the unit price, then shows the renting view from
     * StartTime with rentTime 1, which CurrentBikeTime receives as 1/60+1 = 1 minute.
     */
    public void loadUnitPrice(String rentId, final long time, final  String bike){
        OkHttpUtils.post().url(Config.BaseUrl+"bikeRent/rentBike.action").addParams("rentInfoId",rentId).addParams("payFlag","0").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                rentRl.setVisibility(View.INVISIBLE);
                ToastUtils.showShort(getResources().getString(R.string.net_error));
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson=new Gson();
                StopPay stopPay=gson.fromJson(response, StopPay.class);
                unitPrice = stopPay.getData().getUnitPrice();
                rentingBikeCode.setText(bike);
                rentRl.setVisibility(View.INVISIBLE);
                showRentingView(StartTime,1);
            }
        });
    }

    private long bikeTime;
    /**
     * Same endpoint as loadUnitPrice, but uses the server's start time and rentTime; rentTime 125
     * becomes 125/60+1 = 3 in CurrentBikeTime.
     */
    public void loadRecoveryTime(String rentId){
        OkHttpUtils.post().url(Config.BaseUrl+"bikeRent/rentBike.action").addParams("rentInfoId",rentId).addParams("payFlag","0").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShort(getResources().getString(R.string.net_error));
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson=new Gson();
                StopPay stopPay=gson.fromJson(response, StopPay.class);
                bikeTime=stopPay.getData().getBikeRentInfo().getRentStarttime();
                unitPrice = stopPay.getData().getUnitPrice();
                int rentTime = stopPay.getData().getRentTime();
                showRentingView(bikeTime,rentTime);
            }
        });
    }

    /**
     * Rebuilds an appointment returned by the server: hides markerM, plans a route to the bike,
     * sets the ordering flags and isFirst, and starts the loop animation. It restores bikeId and
     * appointId so OrderCancel works, and adds markerY, with its info window off, for
     * cancelOrderView to destroy.
     */
    private void RecoveryOrderPage(RentBike rentBike) {//订单页面


        if (markerM != null) markerM.setVisible(false);
        if (markerC != null) markerC.setVisible(true);
        // getBikeAtitude is used as the latitude and getBikeLongitude as the longitude.
        endPosition = new LatLonPoint(rentBike.getData().getBike().getBikeAtitude(), rentBike.getData().getBike().getBikeLongitude());
        searchRouteResult(ROUTE_TYPE_WALK, RouteSearch.WalkDefault, startPosition, endPosition);
        noticeRl.setVisibility(View.INVISIBLE);
        orderRl.setVisibility(View.VISIBLE);

        bikeCode.setVisibility(View.VISIBLE);
        bikeCode.setText(rentBike.getData().getBike().getBikeCode());
        changeTimeLl.setVisibility(View.INVISIBLE);
        changeTimeLeftTv.setTextColor(getResources().getColor(R.color.mine_text_blue));
        changeTimeLeftTv.setText(getResources().getString(R.string.string_ordering));
        orderImmediately.setBackgroundResource(R.drawable.order_cancle);
        isOrdering = true;
        isFirst = true;
        aniOrderBike.startAnimation(animation);
        isAnimation = true;
        isOrderSuccess = true;

        bikeId = rentBike.getData().getAppointment().getAppointmentBikeId()+"";   //返回订单页面传ID
        appointId = rentBike.getData().getAppointment().getAppointmentId();

        LatLng latLng = new LatLng(rentBike.getData().getBike().getBikeAtitude(), rentBike.getData().getBike().getBikeLongitude());
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bike)));
        markerY = aMap.addMarker(markerOptions);
        markerY.setPosition(latLng);
        markerY.setDraggable(false);
        markerY.setObject("bike");
        markerY.setInfoWindowEnable(false);

    }

    /**在此显示用户租车时间**/
    public void showRentingView(long time, int rentTime) {
        //显示自行车正在使用
        noticeRl.setVisibility(View.INVISIBLE);
        orderRl.setVisibility(View.INVISIBLE);
        rentRl.setVisibility(View.INVISIBLE);
        startRl.setVisibility(View.VISIBLE);
        isRenting = true;
        // Removing runnable stops the unlock countdown so it cannot later report a failed unlock.
        mHandler.removeCallbacks(runnable);
        animationRent = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_order_bike);
        rentingBike.startAnimation(animationRent);

        rentingTime.setText(DateUtil.dateToStringNowTime(new Date(time)));
        // Integer division turns rentTime into whole minutes plus one, for example 0 becomes 1 and
        // 125 becomes 3.
        CurrentBikeTime((rentTime/60+1));
        animationRent.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Restarting on each end makes the rental animation loop for as long as this view
                // shows.
                rentingBike.startAnimation(animationRent);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        manualFinish();
    }
    /**
     * Progress value and shown percentage; both grow by 5 per tick, so 20 ticks reach 100.
     */
    int pro=0;
    int proTime = 0;
    /**
     * Created with the activity on the main thread, so runnables posted to it, from socket
     * callbacks too, run on the UI thread; it handles no messages.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };
    /**
     * Unlock countdown, one tick per second. Ticks 1 to 20 take time_count from 19 down to 0 and
     * raise the progress to 100%. The 21st tick drops it to -1, hides the panel, resets the
     * counters, clears isRenting and reports failure, unless showRentingView removed it first.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                time_count = time_count - 1;
                if (time_count >= 0) {
                    pro = pro+5;
                    proTime = proTime + 5;
                    mHandler.postDelayed(this, 1000);
                    rentBikePro.setProgress(pro);
                    bikeRentTv.setText("开锁中"+proTime+"%");

                } else if (time_count < 0) {
                    rentRl.setVisibility(View.INVISIBLE);
                    pro=0;
                    proTime = 0;
                    time_count = 20;
                    isRenting = false;
                    ToastUtils.showShort("开锁失败");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            Log.e("time_count", time_count + "");
        }
    };

    /**
     * Shows the unlock panel and starts the countdown with its first tick after one second; it
     * clears the appointment flags and sets isRenting, which blocks most buttons.
     */
    public void showOpeninglock() {
        //倒计时显示开锁
        mHandler.postDelayed(runnable, 1000);
        //显示自行车正在开锁
        noticeRl.setVisibility(View.INVISIBLE);
        orderRl.setVisibility(View.INVISIBLE);
        rentRl.setVisibility(View.VISIBLE);
        isAnimation = false;
        isOrdering = false;
        isRenting = true;
        animationOpen = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_open_luck_bike);
        openLockBike.startAnimation(animationOpen);
    }

    private final static String wsurl = AppConfig.SOCKET_URL;
    private WebSocketClient mWebSocketClient;
    /**
     * Creates a client only while none exists, so callers that switch bikes must call closeConnect
     * first. Its callbacks run off the UI thread. onOpen announces the code plus "open", starts
     * the heartbeat and sends any queued lock-state query.
     */
    private void initSocketClient(final String bike) throws URISyntaxException {
        if (mWebSocketClient == null) {
            mWebSocketClient = new WebSocketClient(new URI(wsurl)) {
                @Override
                public void onOpen(ServerHandshake serverHandshake) {
                    realBikeCode = bike;
                    sendMsg(bike+"open");
                    sendHeart();
                    if (canManual){
                       canManual = false;
                        sendMsg(seekMsg);
                    }
                }

                // Any message marks isMessageReturn, which stops manualPay's 10-second fallback,
                // and echoes the bike code. "opensuccess" starts the rental; "closesuccess" stops
                // the ticker and heartbeat and goes to payment.
                @Override
                public void onMessage(String s) {
                    isMessageReturn = true;
                    sendMsg(bike);
                    if (s.equals("opensuccess")) {
                        realBikeCode = bike;
                        LoadStartRentData(bike);
                    } else if (s.equals("closesuccess")) {
                        if (progressDialog.isShowing()){
                            progressDialog.dismiss();
                        }
                        if (rentRunnable!=null){
                            mHandler.removeCallbacks(rentRunnable);
                        }
                        if(mTimer != null) {
                            mTimer.cancel();
                        }
                        if(mTimerTask != null) {
                            mTimerTask.cancel();
                        }
                        toPay();

                    }
                     else if ("LockOpen".equals(s)) {
                        Log.e("不好意思：","锁还开着锁还开着锁还开着锁还开着锁还开着锁还开着锁还开着锁还开着锁还开着锁还开着锁还开着锁还开着");
                        if (progressDialog.isShowing()){
                            progressDialog.dismiss();
                        }
                         if (isMainThread()) {
                             ToastUtils.showShort("锁还开着");

                         } else {
                             Log.e("不好意思：","不是主线程");
                         }
                            // Posting through mHandler shows the toast on the UI thread whichever
                            // thread delivers the message.
                            mHandler.post(new Runnable() {
                             @Override
                             public void run() {
                                 ToastUtils.showShort("锁还开着");
                             }
                         });
                     }
                }

                  public boolean isMainThread()
                    {
                        return Looper.getMainLooper() == Looper.myLooper();
                    }


                @Override
                public void onClose(int i, String s, boolean b) {
                    // Clears the field only when this client is still the current one, so closing
                    // a replaced client cannot null its successor.
                    if (mWebSocketClient == this) closeConnect();
                }

                @Override
                public void onError(Exception e) {


                }
            };
            // Starts the connection from a new thread; the callbacks above follow once it opens.
            connect();
        }
    }

    /**
     * Opens the payment screen and finishes this one; reached from the socket thread on
     * "closesuccess" and from manualPay's timeout.
     */
    public void toPay() {
        Intent intent = new Intent();
        intent.setClass(this, PayBikeActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Each is created once by sendHeart and never nulled, so after a cancel the heartbeat stays
     * off for this activity.
     */
    private Timer mTimer;
    private TimerTask mTimerTask;

    /**
     * Runs on the Timer thread at once and then every 3000 ms, sending the bike code plus "heart"
     * whenever realBikeCode is non-empty.
     */
    public void sendHeart() {
        if(mTimerTask == null) {
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    if(mWebSocketClient == null) {
                        Log.e("mWebSocketClient","kkk");
                    }
                    if (realBikeCode.equals("")){
                        Log.e("realBikeCode","kkk");
                    }
                    else {
                        sendMsg(realBikeCode + "heart");
                        Log.e("realBikeCode",realBikeCode);
                        Log.i("jdoe", "连接中。。。。。");
                    }
                }
            };
        }
        if(mTimer == null) {
            mTimer = new Timer();
            mTimer.schedule(mTimerTask, 0, 3000);
        }
    }

    private void connect(){
        new Thread(){
            @Override
            public void run() {
                mWebSocketClient.connect();
            }
        }.start();
    }

    /**
     * Nulls the field in finally, so a failing close still lets the next initSocketClient build a
     * new client.
     */
    private void closeConnect(){
        if(mWebSocketClient != null){
            try {
                mWebSocketClient.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                mWebSocketClient = null;
            }
        }
    }

    /**
     * Messages are dropped while no client exists.
     */
    private void sendMsg(String msg){
        if(null != mWebSocketClient){
            mWebSocketClient.send(msg);
        }
    }

    /**
     * Elapsed rental minutes.
     */
    long currentTime = 0;

    /**
     * Shows minutes and a fee of unitPrice per started 30-minute block. With unitPrice 1.0, 45
     * gives (45/30+1)*1.0 = 2.0 and 60 gives 60/30*1.0 = 2.0. It then replaces any earlier ticker
     * with one that adds a minute every 60 s, updates the text on the UI thread and reposts
     * itself.
     */
    public void CurrentBikeTime(long time) {
        currentTime = time;
        currentRentTime.setText(""+currentTime);
        if (currentTime%30==0){

            rentBikeMuch.setText(""+(currentTime/30*unitPrice));
        }
        else {
            rentBikeMuch.setText(""+(currentTime/30+1)*unitPrice);
        }

        if (rentRunnable != null) mHandler.removeCallbacks(rentRunnable);
        rentRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    currentTime = currentTime + 1;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            currentRentTime.setText(""+currentTime);
                            if (currentTime%30==0){

                                rentBikeMuch.setText(""+(currentTime/30*unitPrice));
                            }
                            else {
                                rentBikeMuch.setText(""+(currentTime/30+1)*unitPrice);
                            }
                        }
                    });
                    mHandler.postDelayed(rentRunnable, 1000 * 60);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        mHandler.postDelayed(rentRunnable, 1000 * 60);
    }

    /**
     * Any key while the help panel is open only closes it; otherwise back goes to the double-press
     * exit. It returns false for every key without calling super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

            if (helpView.getVisibility() == View.VISIBLE){
                helpView.setVisibility(View.GONE);
            }
            else {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    exitBy2Click();
                }
            }
            return false;
    }
    /**
     * The first press arms a 2000 ms window through a one-shot Timer; a second press inside it
     * finishes the activity and kills the process.
     */
    private void exitBy2Click() {
        if (!isExit){
            isExit = true;
            Toast.makeText(this, "再一次点击退出客户端", Toast.LENGTH_SHORT).show();
            Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                }
            },2000);
        }
        else {
            finish();
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * During a rental, swaps the feedback button for the manual-settlement button.
     */
    public void manualFinish(){
        btnHelp.setVisibility(View.GONE);
        btnHelpNew.setVisibility(View.VISIBLE);

    }

    /**
     * Restores the feedback button; LoadRentMessage calls it first so only a live rental shows the
     * settlement button.
     */
    public void manualFinishCant(){
        btnHelp.setVisibility(View.VISIBLE);
        btnHelpNew.setVisibility(View.GONE);
    }

    private ProgressDialog progressDialog;
    /**
     * Shows the dialog, asks the server for the lock state, then checks after 10 s. If
     * findRentBike's reply cleared isMessageReturn and no socket message has set it again, and the
     * dialog is still up, it goes to payment anyway; a "closesuccess" within the window reaches
     * payment first.
     */
    public void manualPay(){

        if (!progressDialog.isShowing()){
            progressDialog.show();
        }
        findRentBike(realBikeCode);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A failed lock-state request has closed the dialog and asked the user to retry.
                if (!isMessageReturn && progressDialog.isShowing()){
                    toPay();
                }
            }
        },10000);

    }
    /**
     * Queries by rentInfoId. Code 1 with a bike code builds seekMsg and sends it now, or, with no
     * socket, flags canManual and opens one for realBikeCode whose onOpen sends it. Any other code
     * closes the dialog and asks the user to wait 10 seconds. Both replies hide the help panel.
     */
    public void findRentBike(String bike){
        OkHttpUtils.post().url(Config.BaseUrl+"bike/getLockState.action").addParams("rentInfoId",rentInfoId+"").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShort(getResources().getString(R.string.net_error));
                if (progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                if (helpView.getVisibility() == View.VISIBLE){
                    helpView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // Clearing the flag here starts the wait that manualPay's 10-second check
                // measures.
                isMessageReturn = false;
                Log.i("response",response);
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response);
                int code = jsonObject.getIntValue("code");
                if(1 == code){
                    com.alibaba.fastjson.JSONObject bikeJson = jsonObject.getJSONObject("data").getJSONObject("bike");
                    if(bikeJson != null && bikeJson.getString("bikeCode") != null && !"".equals(bikeJson.getString("bikeCode"))) {
                        seekMsg = bikeJson.getString("bikeCode")+"state";
                        if (mWebSocketClient == null){
                            try {
                                canManual = true;
                                initSocketClient(realBikeCode);
                            } catch (URISyntaxException e) {
                                e.printStackTrace();
                            }
                        }
                        else {
                            sendMsg(seekMsg);
                        }
                    }
                }
                else {
                    if (progressDialog.isShowing()){
                       progressDialog.dismiss();
                    }
                    ToastUtils.showShort("请10秒后再尝试");
                }
                if (helpView.getVisibility() == View.VISIBLE){
                    helpView.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * Set by every socket message and cleared when a lock-state reply arrives; manualPay's timeout
     * reads it.
     */
    private boolean isMessageReturn = false;
}
