/*
 * Implements WalletDataSource by building a JSON request body per call and sending it through the
 * WalletApi interface. Every method follows the same path: a JsonBuilder may get string fields,
 * build or buildPaged names the server method, the matching WalletApi call returns an Observable,
 * and a transformer is composed on. Query methods use ApiMainTransformer, which turns
 * HttpResult<T> into plain T as the return types show. Action methods use MainSchedulerTransformer
 * and keep the whole HttpResult. The only shared state is the WalletApi instance created once in
 * the constructor.
 */
package com.cn.peltenor.module.wallet.model;

import com.cn.peltenor.module.common.bean.City;
import com.cn.peltenor.module.wallet.bean.CheckResult;
import com.cn.peltenor.module.wallet.bean.ConsumeRecord;
import com.cn.peltenor.module.wallet.bean.Deposit;
import com.cn.peltenor.module.wallet.bean.InviteRecord;
import com.cn.peltenor.module.wallet.bean.ReCharge;
import com.cn.peltenor.module.wallet.bean.ReChargeRecord;
import com.cn.peltenor.module.wallet.bean.RenewRideCard;
import com.cn.peltenor.module.wallet.bean.ReturnDepositReason;
import com.cn.peltenor.module.wallet.bean.WalletEntity;
import com.cn.peltenor.module.wallet.bean.WithdrawInfo;
import com.cn.peltenor.network.ApiClient;
import com.cn.peltenor.network.JsonRequestBody;
import com.cn.peltenor.utils.CityHelper;
import com.dorlaria.netlibrary.HttpResult;
import com.dorlaria.netlibrary.scheduler.ApiMainTransformer;
import com.dorlaria.netlibrary.scheduler.MainSchedulerTransformer;

import io.reactivex.Observable;

import java.util.List;

public class WalletRepository implements WalletDataSource {
    /**
     * Created once per repository and reused by every method, and nothing else writes it.
     */
    private WalletApi walletApi;

    public WalletRepository() {
        walletApi = ApiClient.getInstance().create(WalletApi.class);
    }

    @Override
    public Observable<WalletEntity> getWallet() {
        // The string passed to build is the server method name. All endpoints share one URL, so a
        // wrong name here calls a different operation rather than a different path.
        JsonRequestBody body = new JsonRequestBody.JsonBuilder()
                .build("user.info.personal.purse");
        return walletApi.fetchPurse(body)
                .compose(new ApiMainTransformer<WalletEntity>());
    }

    @Override
    public Observable<List<ReCharge>> getRechargePlans() {
        JsonRequestBody body = new JsonRequestBody.JsonBuilder()
                .build("sys.config.rechargePlanList");
        return walletApi.fetchRechargePlans(body)
                .compose(new ApiMainTransformer<List<ReCharge>>());
    }

    @Override
    public Observable<HttpResult> cancelRefund() {
        JsonRequestBody body = new JsonRequestBody.JsonBuilder()
                .build("user.info.cancelRefund");
        // MainSchedulerTransformer keeps the type HttpResult, so the caller receives the whole
        // result object rather than unwrapped data.
        return walletApi.cancelRefund(body)
                .compose(new MainSchedulerTransformer<HttpResult>());
    }

    @Override
    public Observable<List<RenewRideCard>> getRideCards() {
        // When no current city is known, the cityCode field is left out of the body rather than
        // sent empty.
        City city = CityHelper.getCurrentCity();
        JsonRequestBody.JsonBuilder builder = new JsonRequestBody.JsonBuilder();
        if (city != null) {
            builder.addString("cityCode", city.getCityCode());
        }
        JsonRequestBody body = builder.build("sys.config.rideCode");
        return walletApi.fetchRideCards(body)
                .compose(new ApiMainTransformer<List<RenewRideCard>>());
    }

    @Override
    public Observable<List<ReChargeRecord>> getRechargeRecords(int page) {
        // buildPaged adds the page argument along with the method name, and page is forwarded as
        // given, with no check on its value.
        return walletApi.fetchRechargeRecords(new JsonRequestBody.JsonBuilder()
                .buildPaged("account.bill.recharge.detail", page))
                .compose(new ApiMainTransformer<List<ReChargeRecord>>());
    }

    @Override
    public Observable<List<ConsumeRecord>> getConsumeRecords(int page) {
        return walletApi.fetchConsumeRecords(new JsonRequestBody.JsonBuilder()
                .buildPaged("account.bill.consume.detail", page))
                .compose(new ApiMainTransformer<List<ConsumeRecord>>());
    }

    @Override
    public Observable<Deposit> getDeposit() {
        return walletApi.fetchDeposit(new JsonRequestBody.JsonBuilder()
                .build("user.msg.userDeposit"))
                .compose(new ApiMainTransformer<Deposit>());
    }

    @Override
    public Observable<List<ReturnDepositReason>> getRefundReasons() {
        return walletApi.fetchRefundReasons(new JsonRequestBody.JsonBuilder()
                .build("sys.config.refundReason"))
                .compose(new ApiMainTransformer<List<ReturnDepositReason>>());
    }

    @Override
    public Observable<HttpResult> refundDeposit(ReturnDepositReason reason) {
        // reason.getId() runs while the request is being built, so a null reason throws
        // NullPointerException from this method instead of reaching the Observable's error path.
        return walletApi.refundDeposit(new JsonRequestBody.JsonBuilder()
                .addString("refundReasonType", reason.getId())
                .build("trade.pay.refund"))
                .compose(new MainSchedulerTransformer<HttpResult>());
    }

    /**
     * checkSendCard and sendCard are separate requests. Nothing here chains them, so any
     * check-before-send order is left to the caller.
     */
    @Override
    public Observable<CheckResult> checkSendCard() {
        return walletApi.checkSendCard(new JsonRequestBody.JsonBuilder()
                .build("activity.info.checkSend"))
                .compose(new ApiMainTransformer<CheckResult>());
    }

    @Override
    public Observable<HttpResult> sendCard() {
        return walletApi.sendCard(new JsonRequestBody.JsonBuilder()
                .build("activity.info.sendCard"))
                .compose(new MainSchedulerTransformer<HttpResult>());
    }

    @Override
    public Observable<HttpResult> payRedPacket(String amount) {
        // The amount string goes in under rechargeMoney here but under money in withdrawRedPacket,
        // so the two keys are not interchangeable.
        return walletApi.payRedPacket(new JsonRequestBody.JsonBuilder()
                .addString("rechargeMoney", amount)
                .build("user.info.redPacketPay"))
                .compose(new MainSchedulerTransformer<HttpResult>());
    }

    @Override
    public Observable<HttpResult> withdrawRedPacket(String amount) {
        return walletApi.withdrawRedPacket(new JsonRequestBody.JsonBuilder()
                .addString("money", amount)
                .build("account.redPacket.withdraw"))
                .compose(new MainSchedulerTransformer<HttpResult>());
    }

    @Override
    public Observable<WithdrawInfo> getWithdrawInfo() {
        return walletApi.fetchWithdrawInfo(new JsonRequestBody.JsonBuilder()
                .build("account.redPacket.withdrawInfo"))
                .compose(new ApiMainTransformer<WithdrawInfo>());
    }

    @Override
    public Observable<List<InviteRecord>> getInviteRecords(int page) {
        return walletApi.fetchInviteRecords(new JsonRequestBody.JsonBuilder()
                .buildPaged("account.redPacket.inviteDetailInfo", page))
                .compose(new ApiMainTransformer<List<InviteRecord>>());
    }
}
