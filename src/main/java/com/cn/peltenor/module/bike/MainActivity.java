/*
 * Runs the main map screen of a bike rental app. It shows nearby bikes on an AMap map, plans a
 * walking route to a tapped bike, lets the user reserve that bike or scan one to unlock it, and
 * follows the ride until the order ends. The integer mapState is shared by most listeners and
 * callbacks, and setMapState turns it into marker, route overlay and panel visibility. Four
 * presenters do the work and report back here: bike and order state, appointments through the
 * separate appointmentCallback, unlocking, and notices. Lock events arrive over EventBus as plain
 * text. The location helper and start marker only exist once onMapLoaded has run.
 */
package com.cn.peltenor.module.bike;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.bumptech.glide.Glide;
import com.cn.peltenor.R;
import com.cn.peltenor.common.Constants;
import com.cn.peltenor.common.ErrorHandler;
import com.cn.peltenor.model.TextHolder;
import com.cn.peltenor.module.bike.appointment.AppointmentContract;
import com.cn.peltenor.module.bike.appointment.AppointmentPresenter;
import com.cn.peltenor.module.bike.appointment.bean.Appointment;
import com.cn.peltenor.module.bike.bean.Action;
import com.cn.peltenor.module.bike.bean.BikeEntity;
import com.cn.peltenor.module.bike.bean.OrderDetail;
import com.cn.peltenor.module.bike.bean.RentBikeInfo;
import com.cn.peltenor.module.common.WebViewActivity;
import com.cn.peltenor.module.common.bean.SystemConfig;
import com.cn.peltenor.module.feedback.FeedBackActivity;
import com.cn.peltenor.module.location.LocationCallback;
import com.cn.peltenor.module.location.LocationInfo;
import com.cn.peltenor.module.location.LocationManager;
import com.cn.peltenor.module.login.NameIdentifyActivity;
import com.cn.peltenor.module.login.PayDepositActivity;
import com.cn.peltenor.module.login.PhoneConfirmActivity;
import com.cn.peltenor.module.map.MapSettings;
import com.cn.peltenor.module.map.WalkRouteOverlay;
import com.cn.peltenor.module.message.MessageActivity;
import com.cn.peltenor.module.message.MessageContract;
import com.cn.peltenor.module.message.MessagePopupPresenter;
import com.cn.peltenor.module.message.PopupAdDialog;
import com.cn.peltenor.module.message.bean.Activity;
import com.cn.peltenor.module.scan.ScanActivity;
import com.cn.peltenor.module.user.UserCenterActivity;
import com.cn.peltenor.module.wallet.RechargeBalanceActivity;
import com.cn.peltenor.module.wallet.WalletActivity;
import com.cn.peltenor.module.wallet.model.WalletRepository;
import com.cn.peltenor.utils.CityHelper;
import com.cn.peltenor.utils.MoneyFormatter;
import com.cn.peltenor.utils.UserUtils;
import com.jiongbull.jlog.JLog;
import com.dorlaria.base.BaseActivity;
import com.dorlaria.dialog.CommonDialog;
import com.dorlaria.netlibrary.HttpResult;
import com.dorlaria.util.ToastUtils;
import com.dorlaria.util.ViewUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the view for the bike, unlock and message presenters and as the location listener. The
 * appointment presenter reports to the appointmentCallback object instead.
 */
public class MainActivity extends BaseActivity implements LocationCallback, BikeContract.View,
        UnlockContract.View, MessageContract.ActivityView {
    /**
     * Used when following a location fix and when setMapState(0) recentres; the first recentre in
     * startLocation uses zoom 16 instead.
     */
    private static final float ZOOM_LEVEL = 17f;
    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.btn_red_packet)
    View btn_red_packet;
    /**
     * The tag on its layout_warn holds the Action currently shown, and setMapState reads it to
     * choose visibility. A null tag means there is no warning, and the bar is then GONE.
     */
    TopWarnViewHolder topWarnHolder;
    private RentBikeViewHolder rentBikeHolder;
    private AppointmentViewHolder appointmentHolder;
    NoticeViewHolder noticeHolder;
    /**
     * Time of the last back press that showed the exit toast; a second press within 2000 ms of it
     * leaves the screen.
     */
    private long lastBackPressTime;
    private AMap aMap;
    private LocationManager locationHelper;
    /**
     * startMarker is pinned at the map's centre pixel and visible only in state 0; endMarker is
     * created on the first route and visible in every other state.
     */
    private Marker startMarker, endMarker;
    /**
     * currentLatLng is the origin for route planning. It is set by the camera stopping in state 0,
     * by the first followed fix, and by setMapState(0). selectedLatLng is the tapped bike's
     * position, null in state 0, and kept across recreation.
     */
    private LatLng currentLatLng, selectedLatLng;
    /**
     * Snippet of the last tapped marker, which showBikes fills with the bike id; the route panel's
     * confirm button reads it when clicked.
     */
    private String selectedBikeId;
    /**
     * When true, the next location fix recentres the camera once and then clears the flag; the
     * location button sets it again.
     */
    private boolean followLocation = true;
    /**
     * Walking route drawn in state 1; setMapState removes it on entering any state except 2, so a
     * reservation keeps the route on screen.
     */
    private WalkRouteOverlay routeOverlay;
    /**
     * Non-null only after the service connection has reported connected; unbindSocketService uses
     * it as the bound flag.
     */
    private SocketService socketService;
    private UnlockContract.Presenter unlockPresenter;
    private BikeContract.Presenter bikePresenter;
    private MessageContract.ActivityPresenter messagePresenter;

    /**
     * Markers for the bikes currently shown; each showBikes call destroys them all and builds a
     * new set.
     */
    private List<Marker> bikeMarkers = new ArrayList<>();
    // 0: browsing bikes, 1: walking route shown, 2: bike reserved, 3: riding
    private int mapState = 0;
    /**
     * Bundle keys under which onSaveInstanceState stores mapState and selectedLatLng and onCreate
     * reads them back.
     */
    private String mapStateKey = "mapState";
    private String endLatLngKey = "endLatLng";

    public static void start(Context context) {
        // Starts without FLAG_ACTIVITY_NEW_TASK, which only suits callers whose context is an
        // Activity.
        startNewTask(context, false);
    }

    public static void startNewTask(Context context, boolean addNewTask) {
        Intent intent = new Intent(context, MainActivity.class);
        if (addNewTask) {
            // Android needs this flag when the context is not an Activity, for example a service
            // or the application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBarEnabled(false);
        setContentView(R.layout.activity_main);
        initViewHolders();
        // Registered before the map is set up and unregistered in onDestroy, so socket and config
        // events reach this screen only while it exists.
        EventBus.getDefault().register(this);
        // The MapView has to receive the activity's lifecycle calls; onResume, onPause,
        // onSaveInstanceState and onDestroy below forward the rest.
        mMapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        // Restores the state and selected bike position after recreation. startLocation later
        // keeps only states 2 and 3 and resets the others to 0.
        if (savedInstanceState != null) {
            mapState = savedInstanceState.getInt(mapStateKey, 0);
            selectedLatLng = savedInstanceState.getParcelable(endLatLngKey);
        }
        aMap.setMyLocationStyle(MapSettings.createLocationStyle());
        aMap.setMyLocationEnabled(true);
        aMap.showIndoorMap(false);
        MapSettings.configureUiSettings(aMap);
        // Markers without a snippet, such as the start and end markers, have an empty bike id and
        // are ignored. Tapping the bike already selected is skipped by comparing positions. Routes
        // are planned only in states 0 and 1, so taps while a bike is reserved or ridden do
        // nothing more. selectedBikeId is overwritten in every case, and the listener always
        // returns true to mark the click as handled.
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                JLog.e("onMarkerClick");
                selectedBikeId = marker.getSnippet();
                if (TextUtils.isEmpty(selectedBikeId)) {
                    JLog.e("onMarkerClick", "bikeId为空");
                } else if (marker.getPosition().equals(selectedLatLng)) {
                    JLog.e("onMarkerClick", "点击的marker一样");
                } else if (mapState == 0 || mapState == 1) {
                    selectedLatLng = marker.getPosition();
                    appointmentPresenter.planRoute(currentLatLng, selectedLatLng);
                }
                return true;
            }
        });
        // The order matters: the helper must exist before startLocation so its start call runs,
        // and the start marker is added once the map has loaded, at the pixel MapSettings reports
        // as its centre.
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                initLocationHelper();
                startLocation();
                addStartMarker();
            }
        });
        // Only onCameraChangeFinish acts. In state 0 every stop of the camera makes its centre the
        // new route origin and asks the bike presenter for bikes around it; other states keep the
        // bikes already on the map.
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                JLog.e("mapState:" + mapState);
                if (mapState == 0) {
                    currentLatLng = cameraPosition.target;
                    bikePresenter.requestBikes(cameraPosition.target);
                }
            }
        });
        // Tapping the map while a route is shown drops the route and returns to browsing; in the
        // other states a map tap changes nothing.
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                JLog.e("onMapClick", "onMapClick:" + mapState);
                if (mapState == 1) {
                    setMapState(0);
                }
            }
        });
        // The appointment presenter reports to appointmentCallback, while the unlock and message
        // presenters report to this activity directly.
        appointmentPresenter = new AppointmentPresenter(appointmentCallback, this);
        unlockPresenter = new UnlockPresenter(this, this);
        messagePresenter = new MessagePopupPresenter(this);
        // The anonymous subclass routes order results. A finished order unbinds the socket service
        // before the unlock presenter shows its detail, an active rental restarts the unlock flow,
        // and an existing appointment goes to the appointment presenter.
        bikePresenter = new BikePresenter(this, this) {
            @Override
            void showOrderDetail(OrderDetail orderDetail) {
                unbindSocketService();
                unlockPresenter.showOrderDetail(orderDetail);
            }

            @Override
            void showRentInfo(RentBikeInfo rentBikeInfo) {
                unlockPresenter.startUnlock(rentBikeInfo);
            }

            @Override
            public void showAppointment(Appointment appointment) {
                appointmentPresenter.handleAppointment(appointment);
            }
        };
        // Passes true only on a first creation, so a recreated activity asks for activities with
        // false.
        messagePresenter.loadActivities(savedInstanceState == null);
    }

    /**
     * Unbinds only while socketService is set and then clears it, so repeated calls from socket
     * events and onDestroy unbind at most once per connection.
     */
    private void unbindSocketService() {
        if (socketService != null) {
            unbindService(serviceConnection);
            socketService = null;
        }
    }

    /**
     * Dispatches on the event's text. An open success keeps the service bound, because the ride
     * goes on, and reloads order state. Open failure, lock closed, socket error and socket close
     * unbind first and then reload. Any other text is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveSocketEvent(TextHolder textHolder) {
        String receiverText = textHolder.getText();
        switch (receiverText) {
            case "opensuccess":
                checkLoginAndLoadBikes();
                JLog.e("SocketEvent", "OPEN_SUCCESS");
                break;
            case "openfail":
                JLog.e("SocketEvent", "LOCK_OPEN_FAIL");
                unbindSocketService();
                checkLoginAndLoadBikes();
                break;
            case "closesuccess":
                JLog.e("SocketEvent", "CLOSE_SUCCESS");
                unbindSocketService();
                checkLoginAndLoadBikes();
                break;
            case "socket_exception":
                JLog.e("SocketEvent", "SOCKET_EXCEPTION");
                unbindSocketService();
                checkLoginAndLoadBikes();
                break;
            case "socket_close":
                JLog.e("SocketEvent", "SOCKET_CLOSE");
                unbindSocketService();
                checkLoginAndLoadBikes();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiverSystemConfig(SystemConfig systemConfig) {
        // The red packet button follows the config's sign-in flag; initViewHolders sets its first
        // value from CityHelper.
        setRedPacketVisible(systemConfig.hasSignIn());
    }

    private void setRedPacketVisible(boolean visible) {
        ViewUtils.setVisible(btn_red_packet, visible);
    }

    /**
     * A logged-in user gets a fresh order state from the presenter. Otherwise an Action of type 1
     * is shown, and handleAction opens phone confirmation for it.
     */
    private void checkLoginAndLoadBikes() {
        if (UserUtils.isLogin()) {
            bikePresenter.refreshOrderState();
        } else {
            showAction(new Action("您尚未登录，暂时无法骑车",
                    "去登陆", 1));
        }
    }

    //初始化各种弹框
    private void initViewHolders() {
        // All four holders are built from the window's decor view.
        View decorView = getWindow().getDecorView();
        rentBikeHolder = new RentBikeViewHolder(decorView);
        appointmentHolder = new AppointmentViewHolder(decorView);
        topWarnHolder = new TopWarnViewHolder(decorView);
        noticeHolder = new NoticeViewHolder(decorView);
        setRedPacketVisible(CityHelper.isRedPacketVisible());
    }

    /**
     * EasyPermissions calls this method again once request 101 is granted, so the user's consent
     * leads straight to locating.
     */
    @AfterPermissionGranted(101)
    private void startLocation() {
        String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        if (EasyPermissions.hasPermissions(this, permissions)) {
            LatLng lastLatLng = CityHelper.getLastLatLng();
            // While a bike is reserved or ridden, the state is kept and the camera only pans to
            // the last saved position. In any other state, setMapState(0) already animates to that
            // position at zoom 17, and this second animation asks for zoom 16.
            if (mapState == 2 || mapState == 3) {
                if (lastLatLng != null) {
                    aMap.animateCamera(CameraUpdateFactory.newLatLng(lastLatLng));
                }
            } else {
                setMapState(0);//把之前的地图状态清除掉
                if (lastLatLng != null) {
                    CameraPosition cp = new CameraPosition(lastLatLng, 16, 0, 0);
                    aMap.animateCamera(CameraUpdateFactory.newCameraPosition(cp));
                }
            }
            // locationHelper is created in initLocationHelper, which onMapLoaded runs; a tap before
            // the map has loaded only recentres, and onMapLoaded starts the location then.
            if (locationHelper != null) {
                locationHelper.start();
            }
        } else {
            // Request code 101 matches the annotation above, which ties a grant back to this
            // method.
            EasyPermissions.requestPermissions(this, "要允许app通过网络或者GPS对您的手机定位", 101, permissions);
        }
    }

    private void initLocationHelper() {
        // The listener is this activity, so fixes arrive in onLocationResult.
        locationHelper = LocationManager.create(this);
        locationHelper.setListener(this);
    }

    @OnClick({R.id.btn_message, R.id.btn_feedback, R.id.btn_account,
            R.id.btn_scan, R.id.btn_red_packet})
    public void onViewClicked(View view) {
        // Every button here needs a logged-in user; without one each tap opens phone confirmation
        // instead.
        if (UserUtils.isLogin()) {
            switch (view.getId()) {
                case R.id.btn_message:
                    MessageActivity.start(this);
                    break;
                case R.id.btn_feedback:
                    FeedBackActivity.start(this);
                    break;
                case R.id.btn_account:
                    UserCenterActivity.start(this);
                    break;
                case R.id.btn_scan:
                    handleScan();
                    break;
                case R.id.btn_red_packet:
                    // The check-in URL is passed through MoneyFormatter before the web view opens
                    // it.
                    String url = MoneyFormatter.formatUrl(Constants.Url.CHECK_IN_URL);
                    WebViewActivity.startWithUrl(this, url);
                    break;
            }
        } else {
            PhoneConfirmActivity.start(this);
        }
    }

    @OnClick(R.id.btn_location)
    public void onClickLocation(View view) {
        startLocation();
        // The fix arrives later through onLocationResult, so setting the flag after startLocation
        // still makes the next fix recentre the camera.
        followLocation = true;
    }

    /**
     * Maps the bike presenter's state code to an action. 5 opens the scanner; 4, 2, 3, 6 and 7
     * show a toast and open the wallet or identity screen; 8 reloads order state; any other code
     * does nothing. For example, code 4 shows the low-balance toast and opens the wallet.
     */
    private void handleScan() {
        if (!UserUtils.isLogin()) {
            ToastUtils.show(R.string.lock_not_login);
            PhoneConfirmActivity.start(this);
        } else {
            switch (bikePresenter.getState()) {
                case 5:
                    openScanActivity();
                    break;
                case 4:
                    ToastUtils.show(R.string.lock_balance_not_enough);
                    WalletActivity.start(this);
                    break;
                case 2:
                    ToastUtils.show(R.string.lock_not_yajin);
                    WalletActivity.start(this);
                    break;
                case 3:
                    ToastUtils.show(R.string.lock_not_nameIdentify);
                    NameIdentifyActivity.start(this);
                    break;
                case 7:
                    ToastUtils.show(R.string.lock_return_deposit);
                    WalletActivity.start(this);
                    break;
                case 6:
                    ToastUtils.show(R.string.lock_not_yajin);
                    WalletActivity.start(this);
                    break;
                case 8:
                    bikePresenter.refreshOrderState();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Uses the same state codes as handleScan, but code 5 reserves the bike; the route panel's
     * confirm button calls it with selectedBikeId.
     */
    private void handleAppointment(String bikeId) {
        if (!UserUtils.isLogin()) {
            ToastUtils.show(R.string.appointment_not_login);
            PhoneConfirmActivity.start(this);
        } else {
            switch (bikePresenter.getState()) {
                case 5:
                    appointmentPresenter.appointBike(bikeId);
                    break;
                case 4:
                    ToastUtils.show(R.string.appointment_balance_not_enough);
                    WalletActivity.start(this);
                    break;
                case 2:
                    ToastUtils.show(R.string.appointment_not_yajin);
                    WalletActivity.start(this);
                    break;
                case 3:
                    ToastUtils.show(R.string.appointment_not_nameIdentify);
                    NameIdentifyActivity.start(this);
                    break;
                case 7:
                    ToastUtils.show(R.string.appointment_return_deposit);
                    WalletActivity.start(this);
                    break;
                case 6:
                    ToastUtils.show(R.string.appointment_not_yajin);
                    WalletActivity.start(this);
                    break;
                case 8:
                    bikePresenter.refreshOrderState();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The single place that turns a state into UI. For example, setMapState(1) hides the start
     * marker, shows the end marker, removes any route overlay and hides the riding layout.
     * showWalkRoute relies on this by entering state 1 before it draws its new route.
     */
    private void setMapState(int state) {
        mapState = state;
        if (startMarker != null) {
            startMarker.setVisible(state == 0);
        }
        if (endMarker != null) {
            endMarker.setVisible(state != 0);
        }
        // Leaving the overlay only in state 2 keeps the route to a reserved bike visible while the
        // countdown runs.
        if (routeOverlay != null && state != 2) {
            routeOverlay.remove();
            routeOverlay = null;
        }
        rentBikeHolder.layout_biking.setVisibility(state == 3 ? View.VISIBLE : View.GONE);
        //0的时候
        if (state == 0) {
            LatLng latLng = CityHelper.getLastLatLng();
            currentLatLng = latLng;
            selectedLatLng = null;
            if (latLng != null) {
                CameraPosition cameraPosition = new CameraPosition(latLng, ZOOM_LEVEL, 0, 0);
                aMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            }
        }
        appointmentHolder.updateStatus(state);
        // With no Action, the warning bar is GONE. With one, it shows only in state 0 and only for
        // action types other than 5; otherwise it is INVISIBLE and keeps its space. For example, a
        // type 4 Action is shown in state 0 and hidden in state 2.
        Object tag = topWarnHolder.layout_warn.getTag();
        if (tag == null) {
            topWarnHolder.layout_warn.setVisibility(View.GONE);
        } else {
            int actionType = ((Action) tag).getActionType();
            boolean showWarn = state == 0 && actionType != 5;
            topWarnHolder.layout_warn.setVisibility(showWarn ? View.VISIBLE : View.INVISIBLE);
        }
        // The scan button is hidden while riding and shown in every other state.
        rentBikeHolder.btn_scan.setVisibility(state == 3 ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * EasyPermissions calls this method again once camera request 104 is granted; onActivityResult
     * reads scanner results under request code 100.
     */
    @Override
    @AfterPermissionGranted(104)
    public void openScanActivity() {
        String[] permissions = new String[]{Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, permissions)) {
            ScanActivity.start(this);
        } else {
            EasyPermissions.requestPermissions(this, "扫描二维码需要相机权限", 104, permissions);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the markers, location helper, dialogs, service binding, presenters and EventBus
        // registration, and tells the MapView last.
        super.onDestroy();
        if (endMarker != null) {
            endMarker.destroy();
        }
        if (startMarker != null) {
            startMarker.destroy();
        }
        if (locationHelper != null) {
            locationHelper.destroy();
        }
        dismissAdDialog();
        unbindSocketService();
        dismissRefundDialog();
        bikePresenter.onDestroy();
        appointmentPresenter.onDestroy();
        unlockPresenter.onDestroy();
        messagePresenter.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }

    /**
     * Only a refund dialog that is still showing is dismissed and cleared.
     */
    private void dismissRefundDialog() {
        if (refundDialog != null && refundDialog.isShowing()) {
            refundDialog.dismiss();
            refundDialog = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        // Order state is reloaded every time the screen comes back to the front, such as after
        // paying a deposit or finishing a ride.
        checkLoginAndLoadBikes();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
        outState.putInt(mapStateKey, mapState);
        // Saved with the MapView's own state and read back in onCreate; currentLatLng is not saved
        // and comes back from location and camera events.
        outState.putParcelable(endLatLngKey, selectedLatLng);
    }

    @Override
    public void onLocationResult(LocationInfo info) {
        // Every fix is saved through CityHelper, which startLocation and setMapState(0) read back
        // as the last known position.
        CityHelper.saveCity(info.getCity());
        CityHelper.saveLatLng(info.getLatLng());
        // Only the first fix after followLocation is set moves the camera, so later fixes do not
        // pull the map away from where the user panned it.
        if (followLocation) {
            currentLatLng = info.getLatLng();
            aMap.animateCamera(CameraUpdateFactory.newCameraPosition(
                    new CameraPosition(info.getLatLng(), ZOOM_LEVEL, 0, 0)));
            followLocation = false;
        }
    }

    @Override
    public void onLocationFailed() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When an existing instance receives a new intent, for example from onLoginExpired, the
        // screen returns to browsing.
        setMapState(0);
    }

    private void addStartMarker() {
        // The anchor (0.5, 1) puts the bottom centre of the icon on the point; the marker is
        // placed by screen pixels at the map's centre point.
        MarkerOptions markerOptions = new MarkerOptions().anchor(0.5f, 1).zIndex(1)
                .icon(BitmapDescriptorFactory.fromBitmap(
                        BitmapFactory.decodeResource(getResources(), R.drawable.ic_start_point)));
        startMarker = aMap.addMarker(markerOptions);
        Point center = MapSettings.getMapCenterPoint(aMap);
        startMarker.setPositionByPixels(center.x, center.y);
    }

    /**
     * The old markers are destroyed first, so a null or empty list leaves no bikes on the map.
     * Each new marker stores its bike id as the snippet that the click listener reads, and grows
     * from scale 0 to 1 over 300 ms.
     */
    @Override
    public void showBikes(List<BikeEntity.Bike> infos) {
        if (!bikeMarkers.isEmpty()) {
            for (Marker marker : bikeMarkers) {
                marker.destroy();
            }
            bikeMarkers.clear();
        }
        if (infos != null && !infos.isEmpty()) {
            for (BikeEntity.Bike bikeInfo : infos) {
                MarkerOptions markerOptions = new MarkerOptions().icon(
                        BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                                R.drawable.ic_bike))).position(bikeInfo.getLatLng()).draggable(false);
                Marker marker = aMap.addMarker(markerOptions);
                bikeMarkers.add(marker);
                marker.setSnippet(bikeInfo.getBikeId());
                Animation scaleAnim = new ScaleAnimation(0, 1, 0, 1);
                scaleAnim.setInterpolator(new LinearInterpolator());
                scaleAnim.setDuration(300);
                marker.setAnimation(scaleAnim);
                marker.startAnimation();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 with a bike id starts unlocking; an empty id shows a scan hint; code 2
        // reports a failed scan; other codes are ignored.
        if (requestCode == 100) {
            switch (resultCode) {
                case 1:
                    String bikeId = ScanActivity.parseBikeId(data);
                    if (TextUtils.isEmpty(bikeId)) {
                        ToastUtils.show("请扫描示例单车二维码");
                    } else {
                        unlockPresenter.unlockBike(bikeId);
                    }
                    break;
                case 2:
                    ToastUtils.show("扫描二维码失败");
                    break;
            }
        }
    }

    @Override
    public void startUnlockStatus(String bikeCode) {
        // Binds the socket service for this bike code through serviceConnection; socketService is
        // only set once onServiceConnected runs.
        SocketService.startAndBind(this, bikeCode, serviceConnection);
        LockOpeningActivity.start(this, bikeCode);
    }

    @Override
    public void onBikeUnlockSuccess(RentBikeInfo rentBikeInfo) {
        // Binds again with the same connection and switches to state 3, which shows the riding
        // layout and hides the scan button.
        SocketService.startAndBind(this, rentBikeInfo.getBikeCode(), serviceConnection);
        setMapState(3);
        rentBikeHolder.bindRentInfo(rentBikeInfo);
        rentBikeHolder.btn_manualLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The manual lock button closes nothing here; it asks the bike presenter to reload
                // the order state.
                bikePresenter.reloadOrderState();
            }
        });
        rentBikeHolder.btn_lock_cant_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures this rental's bike id and rent id, so each successful
                // unlock replaces it with the current ride's values.
                unlockPresenter.requestLockSearch(rentBikeInfo.getBikeId(), rentBikeInfo.getRentInfoId());
            }
        });
    }

    @Override
    public void onRideTimeUpdate(String time) {
        rentBikeHolder.setBikeTime(time);
    }

    @Override
    public void onOrderDetail(OrderDetail orderDetail) {
        // Returns to browsing first; a null detail only resets the map without opening the finish
        // screen.
        setMapState(0);
        if (orderDetail != null) {
            FinishRideActivity.start(this, orderDetail);
        }
    }

    @Override
    public void showAction(Action action) {
        // The tag is stored before setMapState(mapState) so that visibility is recomputed for the
        // new Action in the current state.
        topWarnHolder.layout_warn.setTag(action);
        topWarnHolder.bind(action);
        setMapState(mapState);
        topWarnHolder.btn_warn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleAction(action);
            }
        });
    }

    /**
     * Types 1 to 4, 6 and 7 open a screen or dialog. Types 2 and 6 act only for a DepositAction,
     * type 6 passing true with the amount. Type 5, which setMapState never shows, and any other
     * type do nothing.
     */
    private void handleAction(final Action action) {
        switch (action.getActionType()) {
            case 1:
                PhoneConfirmActivity.start(this);
                break;
            case 3:
                NameIdentifyActivity.start(this);
                break;
            case 2:
                if (action instanceof Action.DepositAction) {
                    PayDepositActivity.start(this, ((Action.DepositAction) action).getMoney());
                }
                break;
            case 4:
                RechargeBalanceActivity.start(this);
                break;
            case 6:
                if (action instanceof Action.DepositAction) {
                    PayDepositActivity.start(this, true, ((Action.DepositAction) action).getMoney());
                }
                break;
            case 7:
                // Any earlier refund dialog is dismissed first, so at most one is shown.
                dismissRefundDialog();
                refundDialog = new CommonDialog.Builder(MainActivity.this)
                        .setTitle("正在退款中")
                        .setMessage("押金正在退款中，取消退款\n即可用车")
                        .setConfirmText("取消退款")
                        .setCancelText("不了")
                        .setConfirmListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // onShow is paired with onHide on both the result path and the
                                // error path.
                                onShow();
                                addDisposable(new WalletRepository().cancelRefund().subscribe(new Consumer<HttpResult>() {
                                    @Override
                                    public void accept(HttpResult result) throws Exception {
                                        onHide();
                                        // Only a successful result reloads order state; an
                                        // unsuccessful result just ends the wait.
                                        if (result.isSuccess()) {
                                            ToastUtils.show("取消退款成功");
                                            checkLoginAndLoadBikes();
                                        }
                                    }
                                }, new ErrorHandler() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        super.accept(throwable);
                                        onHide();
                                    }
                                }));
                            }
                        })
                        .buildAndShow();
                break;
        }
    }

    /**
     * Refund dialog built by handleAction for type 7 and dismissed in onDestroy.
     */
    private CommonDialog refundDialog;

    @Override
    public void onRideReady() {
        // Clearing the tag makes the next setMapState keep the warning bar GONE.
        topWarnHolder.layout_warn.setTag(null);
        topWarnHolder.layout_warn.setVisibility(View.GONE);
    }

    @Override
    public void onLoginExpired() {
        ToastUtils.show("用户状态失效，请重新登录");
        // The user is cleared before this screen is started again and phone confirmation is opened
        // on top of it.
        UserUtils.clearUser();
        start(MainActivity.this);
        PhoneConfirmActivity.start(this);
    }

    //路线规划相关
    private AppointmentContract.Presenter appointmentPresenter;
    /**
     * Separate view object for the appointment presenter, so its callbacks do not clash with the
     * interfaces this activity implements.
     */
    private AppointmentContract.View appointmentCallback = new AppointmentContract.View() {
        @Override
        public void showWalkRoute(WalkRouteResult walkRouteResult) {
            if (walkRouteResult == null) {
                ToastUtils.show("路线规划失败");
            } else {
                // Only the first walking path is drawn and measured, and the state switches to 1
                // before the overlay is built, so an older route is removed first.
                final WalkPath walkPath = walkRouteResult.getPaths().get(0);
                setMapState(1);
                // The end marker is moved to currentLatLng, the route origin.
                updateEndMarker();
                routeOverlay = new WalkRouteOverlay(
                        MainActivity.this, aMap, walkPath, walkRouteResult.getStartPos(),
                        walkRouteResult.getTargetPos());
                routeOverlay.setNodeIconVisible(false);
                routeOverlay.draw();
                routeOverlay.zoomToRoute();
                appointmentHolder.setWalkInfo(walkPath);
                // The confirm listener is replaced on every route, and it reads selectedBikeId
                // when clicked rather than when the route was planned.
                appointmentHolder.btnConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        handleAppointment(selectedBikeId);
                    }
                });
            }
        }

        @Override
        public void onCancelFailed() {
            ToastUtils.show("取消预约失败");
        }

        @Override
        public void showAddress(String address) {
            if (TextUtils.isEmpty(address)) {
                appointmentHolder.setAddress("未知");
            } else {
                appointmentHolder.setAddress(address);
            }
        }

        @Override
        public void showAppointment(Appointment appointment) {
            appointmentHolder.tvBikeCode.setText(appointment.getBikeCode());
            // State 2 keeps the route overlay, shows the end marker and hides the start marker;
            // the listeners below capture this appointment's bike id.
            setMapState(2);
            final String bikeId = appointment.getBikeId();
            appointmentHolder.btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    appointmentPresenter.cancelAppointment(bikeId);
                }
            });
            appointmentHolder.btnFindBike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    appointmentPresenter.searchLock(bikeId);
                }
            });
        }

        @Override
        public void showRemainingTime(String remaining) {
            appointmentHolder.tv_countdown_time.setText(remaining);
        }

        @Override
        public void onCountdownFinished() {
            ToastUtils.show("取消结束");
            // When the reservation countdown ends, the screen goes back to browsing.
            setMapState(0);
        }

        @Override
        public void onAppointmentCancelled() {
            ToastUtils.show("取消预约成功");
            // Order state is reloaded before the map returns to browsing.
            bikePresenter.refreshOrderState();
            setMapState(0);
        }
    };

    /**
     * The end marker is created once, with the same icon and anchor as the start marker, and then
     * moved for each new route.
     */
    private void updateEndMarker() {
        if (endMarker == null) {
            MarkerOptions markerOptions = new MarkerOptions().anchor(0.5f, 1).zIndex(1)
                    .icon(BitmapDescriptorFactory.fromBitmap(
                            BitmapFactory.decodeResource(getResources(), R.drawable.ic_start_point)));
            endMarker = aMap.addMarker(markerOptions);
        }
        endMarker.setPosition(currentLatLng);
    }

    @Override
    public void onBackPressed() {
        // With a route panel shown, back only returns to browsing. Otherwise, presses at t and t +
        // 1500 ms leave the screen, while a second press at t + 2500 ms just shows the toast
        // again.
        if (mapState == 1 && appointmentHolder.itemView.isShown()) {
            setMapState(0);
        } else {
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                Toast.makeText(this, "再按一次返回键退出", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                super.onBackPressed();
            }
        }
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            JLog.e("Service", "onServiceConnected");
            // The bound service is taken from its local binder; this non-null value is what
            // unbindSocketService checks.
            socketService = ((SocketService.LocalBinder) service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // A disconnect only logs, so socketService keeps its old value until
            // unbindSocketService clears it.
            JLog.e("Service", "onServiceDisconnected");
        }
    };


    @Override
    public void showActivity(final Activity activity) {
        // A null activity hides the notice. A notice without a link is recorded at once; with a
        // link, the arrow shows and a tap opens it in the web view.
        if (activity == null) {
            noticeHolder.layoutNotice.setVisibility(View.INVISIBLE);
        } else {
            boolean clickAble = !TextUtils.isEmpty(activity.getActivityLink());
            if (!clickAble) {
                UserUtils.recordActivity(this, activity.getActivityId());
            }
            noticeHolder.iv_arrow.setVisibility(clickAble ? View.VISIBLE : View.INVISIBLE);
            noticeHolder.layoutNotice.setVisibility(View.VISIBLE);
            noticeHolder.layoutNotice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(activity.getActivityLink())) {
                        WebViewActivity.startWithActivity(MainActivity.this, activity);
                    }
                }
            });
            noticeHolder.tvNotice.setText(activity.getActivityTitle());
            String activityIcon = activity.getActivityIcon();
            // With no icon URL Glide is not called, so the image view keeps whatever it showed
            // before.
            if (!TextUtils.isEmpty(activityIcon)) {
                Glide.with(this).load(activityIcon).placeholder(R.drawable.ic_notice).error(R.drawable.ic_notice).into(noticeHolder.ivNotice);
            }
        }
    }

    private PopupAdDialog adDialog;

    @Override
    public void showPopupActivity(@NonNull Activity activity) {
        dismissAdDialog();
        // Any old popup is dismissed first, and a new one appears only while browsing. A popup
        // without a link is recorded when shown.
        if (mapState == 0) {
            if (activity != null && TextUtils.isEmpty(activity.getActivityLink())) {
                UserUtils.recordActivity(this, activity.getActivityId());
            }
            adDialog = new PopupAdDialog(this, activity);
            adDialog.show();
        }
    }

    /**
     * Clears the reference whether or not the dialog was still showing, so each popup is built
     * fresh.
     */
    private void dismissAdDialog() {
        if (adDialog != null) {
            if (adDialog.isShowing()) {
                adDialog.dismiss();
            }
            adDialog = null;
        }
    }
}
