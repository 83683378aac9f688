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

import io.reactivex.v;

import java.util.List;

/**
 * Wallet data access. Methods returning HttpResult keep the whole response for the caller to
 * check. The others yield only the unwrapped payload. page values are passed on without any range
 * check.
 */
public interface WalletDataSource {
    v<WalletEntity> getWallet();

    v<List<ReCharge>> getRechargePlans();

    v<HttpResult> cancelRefund();

    v<List<RenewRideCard>> getRideCards();

    v<Deposit> getDeposit();

    v<List<ReChargeRecord>> getRechargeRecords(int page);

    v<List<ConsumeRecord>> getConsumeRecords(int page);

    v<List<ReturnDepositReason>> getRefundReasons();

    /**
     * reason must not be null, because its id is read to build the request.
     */
    v<HttpResult> refundDeposit(ReturnDepositReason reason);

    v<CheckResult> checkSendCard();

    v<HttpResult> sendCard();

    v<HttpResult> payRedPacket(String amount);

    v<HttpResult> withdrawRedPacket(String amount);

    v<WithdrawInfo> getWithdrawInfo();

    v<List<InviteRecord>> getInviteRecords(int page);
}
