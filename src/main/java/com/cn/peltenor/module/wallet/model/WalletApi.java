/*
 * Retrofit declaration of the wallet endpoints. Every method POSTs its RequestBody to the same
 * relative path apiv2.action, so only the body tells the operations apart, and WalletRepository
 * builds that body with a different method string for each call. Queries return an HttpResult that
 * wraps a typed object or list. Actions such as cancelRefund, refundDeposit, sendCard,
 * payRedPacket and withdrawRedPacket return the raw HttpResult.
 */
package com.cn.peltenor.module.wallet.model;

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
import com.dorlaria.netlibrary.HttpResult;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Package-private, so only code in this package, such as WalletRepository, which creates it
 * through ApiClient, can call it. Adding an endpoint means a method here plus a matching method
 * string in the repository.
 */
interface WalletApi {
    /*加载余额*/
    @POST("apiv2.action")
    Observable<HttpResult<WalletEntity>> fetchPurse(@Body RequestBody body);

    /*加载押金*/
    @POST("apiv2.action")
    Observable<HttpResult<Deposit>> fetchDeposit(@Body RequestBody body);

    /*加载充值优惠方案*/
    @POST("apiv2.action")
    Observable<HttpResult<List<ReCharge>>> fetchRechargePlans(@Body RequestBody body);

    /*取消退款*/
    @POST("apiv2.action")
    Observable<HttpResult> cancelRefund(@Body RequestBody body);

    /*加载骑行卡信息列表*/
    @POST("apiv2.action")
    Observable<HttpResult<List<RenewRideCard>>> fetchRideCards(@Body RequestBody body);

    /*退还押金*/
    @POST("apiv2.action")
    Observable<HttpResult> refundDeposit(@Body RequestBody body);

    /*加载充值记录*/
    @POST("apiv2.action")
    Observable<HttpResult<List<ReChargeRecord>>> fetchRechargeRecords(@Body RequestBody body);

    /*加载消费记录*/
    @POST("apiv2.action")
    Observable<HttpResult<List<ConsumeRecord>>> fetchConsumeRecords(@Body RequestBody body);

    /*加载退还押金原因*/
    @POST("apiv2.action")
    Observable<HttpResult<List<ReturnDepositReason>>> fetchRefundReasons(@Body RequestBody body);

    /*检查是否有赠送的骑行卡*/
    @POST("apiv2.action")
    Observable<HttpResult<CheckResult>> checkSendCard(@Body RequestBody body);

    /*发放赠送的骑行卡*/
    @POST("apiv2.action")
    Observable<HttpResult> sendCard(@Body RequestBody body);

    /*通过红包支付*/
    @POST("apiv2.action")
    Observable<HttpResult> payRedPacket(@Body RequestBody body);

    /*红包提现*/
    @POST("apiv2.action")
    Observable<HttpResult> withdrawRedPacket(@Body RequestBody body);

    /*加载红包提现信息*/
    @POST("apiv2.action")
    Observable<HttpResult<WithdrawInfo>> fetchWithdrawInfo(@Body RequestBody body);

    /*加载好友邀请记录*/
    @POST("apiv2.action")
    Observable<HttpResult<List<InviteRecord>>> fetchInviteRecords(@Body RequestBody body);
}
