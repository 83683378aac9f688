/*
 * Loads nearby bikes and the rider's order state from the repository and turns the results into
 * view callbacks. Each request subscribes to an RxJava stream and hands its Disposable to
 * addDisposable. queryOrderState parses the raw JSON by hand and switches on orderState to pick
 * the bean type. Only the orderState 0 branch stores its result and routes it through
 * handleUserState, which maps the resolved state to a prompt or to onRideReady. getState reads
 * that stored user state, so it reflects the latest query that returned orderState 0.
 */
package com.cn.peltenor.module.bike;

import com.amap.api.maps.model.LatLng;
import com.cn.peltenor.common.ErrorHandler;
import com.cn.peltenor.module.bike.data.BikeRepository;
import com.cn.peltenor.module.bike.data.BikeRepositoryImpl;
import com.cn.peltenor.module.bike.appointment.bean.Appointment;
import com.cn.peltenor.module.bike.bean.Action;
import com.cn.peltenor.module.bike.bean.BikeEntity;
import com.cn.peltenor.module.bike.bean.OrderDetail;
import com.cn.peltenor.module.bike.bean.RentBikeInfo;
import com.cn.peltenor.module.bike.bean.UserStateEntity;
import com.cn.peltenor.utils.MoneyFormatter;
import com.cn.peltenor.utils.UserUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jiongbull.jlog.JLog;
import com.dorlaria.base.presenter.BasePresenter;
import com.dorlaria.netlibrary.HttpResult;
import com.dorlaria.ui.ViewCallback;
import com.dorlaria.util.ToastUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class BikePresenter extends BasePresenter<BikeContract.View> implements BikeContract.Presenter {

    /**
     * Repository used for both the bike search and the order check.
     */
    private BikeRepository model = new BikeRepositoryImpl();
    /**
     * Last user state parsed from an orderState 0 response. It is null until such a response
     * arrives, and the other order states leave it unchanged.
     */
    private UserStateEntity userState;

    public BikePresenter(BikeContract.View view, ViewCallback viewCallback) {
        super(view, viewCallback);
    }

    @Override
    public void requestBikes(LatLng latLng) {
        Disposable disposable = model.findBikes(latLng)
                .subscribe(new Consumer<BikeEntity>() {
                    @Override
                    public void accept(BikeEntity result) throws Exception {
                        getView().showBikes(result.getBikeList());
                    }
                }, new ErrorHandler());
        addDisposable(disposable);
    }

    @Override
    public int getState() {
        return StateResolver.resolveState(userState);
    }

    @Override
    public void refreshOrderState() {
        queryOrderState(false);
    }

    /**
     * showToast affects only the orderState 2 branch, where it adds a toast telling the user the
     * lock is still open.
     */
    private void queryOrderState(final boolean showToast) {
        Disposable disposable = model.checkOrder()
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        // Only code 0 is parsed. The token-expired code tells the view the login
                        // has expired, and any other code produces no callback.
                        int code = jsonObject.get("code").getAsInt();
                        if (code == 0) {
                            JsonObject data = jsonObject.getAsJsonObject("data");
                            int orderState = data.get("orderState").getAsInt();
                            JsonObject result = data.get("result").getAsJsonObject();
                            Gson gson = new Gson();
                            // orderState selects the result type: 0 user state, 1 appointment, 2
                            // active rental, 3 order detail. Any other value is ignored.
                            switch (orderState) {
                                case 0: {
                                    // The value is stored before handling, so getState resolves
                                    // the same value that handleUserState acts on.
                                    userState = gson.fromJson(result, UserStateEntity.class);
                                    handleUserState(userState);
                                    break;
                                }
                                case 1: {
                                    Appointment appointment = gson.fromJson(result, Appointment.class);
                                    showAppointment(appointment);
                                    break;
                                }
                                case 2: {
                                    RentBikeInfo rentBikeInfo = gson.fromJson(result, RentBikeInfo.class);
                                    showRentInfo(rentBikeInfo);
                                    if (showToast) {
                                        ToastUtils.show("锁还开着,如有疑问请拨打客服电话");
                                    }
                                    break;
                                }
                                case 3: {
                                    OrderDetail orderDetail = gson.fromJson(result, OrderDetail.class);
                                    showOrderDetail(orderDetail);
                                    break;
                                }
                                default:
                                    break;
                            }
                        } else if (code == HttpResult.CODE_TOKEN) {
                            getView().onLoginExpired();
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        new ErrorHandler().accept(throwable);
                    }
                });
        addDisposable(disposable);
    }

    @Override
    public void reloadOrderState() {
        queryOrderState(true);
    }

    /**
     * A null entity, which Gson returns for a JSON null result, triggers another silent query.
     * Otherwise the resolved state picks a prompt, and state values not listed in the switch do
     * nothing.
     */
    private void handleUserState(UserStateEntity userStateEntity) {
        if (userStateEntity == null) {
            refreshOrderState();
        } else {
            int state = StateResolver.resolveState(userStateEntity);

            // The jump flag is saved before the switch, so it is updated even for states that show
            // no prompt.
            UserUtils.setJumpFlag(userStateEntity.getJumpFlag());

            switch (state) {
                case 3: {
                    JLog.e("NOT_NAME_IDENTIFY");
                    Action action = new Action("您尚未完成实名认证，暂时无法骑车", "实名认证", state);
                    getView().showAction(action);
                    break;
                }
                // States 2 and 6 produce the same deposit prompt, which carries the deposit
                // amount. Only the log tag differs between them.
                case 2: {
                    JLog.e("NOT_PAY_DEPOSIT");
                    Action.DepositAction depositAction = new Action.DepositAction("您尚未交纳押金，暂时无法骑车", "交押金", state, userStateEntity.getDeposit());
                    getView().showAction(depositAction);
                    break;
                }
                case 6: {
                    JLog.e("NOT_PAY_DEPOSIT_FIRST");
                    Action.DepositAction depositAction = new Action.DepositAction("您尚未交纳押金，暂时无法骑车", "交押金", state, userStateEntity.getDeposit());
                    getView().showAction(depositAction);
                    break;
                }
                case 4: {
                    JLog.e("BALANCE_NOT_ENOUGH");
                    // Example: a balance of -12.5 puts the absolute value 12.5, formatted by
                    // MoneyFormatter, into the arrears message.
                    double balance = userStateEntity.getBalance();
                    Action action = new Action("您的余额已欠费" + MoneyFormatter.format(Math.abs(balance)) + "，暂时无法骑车", "充值", state);
                    getView().showAction(action);
                    break;
                }
                case 7: {
                    JLog.e("RETURN_DEPOSIT");
                    Action action = new Action("正在退款中，暂时无法骑车", "取消退款", state);
                    getView().showAction(action);
                    break;
                }
                // State 5 is the only state that lets the ride proceed, and it shows no prompt.
                case 5: {
                    JLog.e("AFTER_CHECK");
                    getView().onRideReady();
                }
            }
        }
    }

    void showAppointment(Appointment appointment) {

    }

    void showOrderDetail(OrderDetail orderDetail) {

    }

    void showRentInfo(RentBikeInfo rentBikeInfo) {

    }
}
