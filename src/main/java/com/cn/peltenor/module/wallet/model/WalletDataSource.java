/*
 * Contract for wallet data. Queries return already unwrapped data types and actions return the raw
 * HttpResult, and WalletRepository implements it over the network.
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

public interface WalletDataSource {
    Observable<WalletEntity> getWallet();

    Observable<List<ReCharge>> getRechargePlans();

    Observable<HttpResult> cancelRefund();

    Observable<List<RenewRideCard>> getRideCards();

    Observable<Deposit> getDeposit();

    /**
     * page is passed to the repository's buildPaged call; the same holds for getConsumeRecords and
     * getInviteRecords.
     */
    Observable<List<ReChargeRecord>> getRechargeRecords(int page);

    Observable<List<ConsumeRecord>> getConsumeRecords(int page);

    Observable<List<ReturnDepositReason>> getRefundReasons();

    /**
     * Only the reason's id is sent, and the repository dereferences reason, so reason must not be
     * null.
     */
    Observable<HttpResult> refundDeposit(ReturnDepositReason reason);

    Observable<CheckResult> checkSendCard();

    Observable<HttpResult> sendCard();

    /**
     * Amounts are strings and go to the server unchanged, with no parsing or range check in the
     * repository.
     */
    Observable<HttpResult> payRedPacket(String amount);

    Observable<HttpResult> withdrawRedPacket(String amount);

    Observable<WithdrawInfo> getWithdrawInfo();

    Observable<List<InviteRecord>> getInviteRecords(int page);
}
