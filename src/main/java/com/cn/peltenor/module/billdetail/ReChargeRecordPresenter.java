/*
 * Loads recharge records one page at a time from the wallet repository and hands each page to the
 * list base class. loadPage asks getPage for the page number and passes the subscription to
 * addDisposable. Loaded pages go to onDataLoaded and failures go to onLoadFailed.
 */
package com.cn.peltenor.module.billdetail;

import com.cn.peltenor.common.ErrorHandler;
import com.cn.peltenor.module.wallet.model.WalletDataSource;
import com.cn.peltenor.module.wallet.model.WalletRepository;
import com.cn.peltenor.module.wallet.bean.ReChargeRecord;
import com.dorlaria.base.EmptyStateHandler;
import com.dorlaria.base.ListDisplay;
import com.dorlaria.base.ListPresenter;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 充值明细管理
 */
public class ReChargeRecordPresenter extends ListPresenter<ReChargeRecord, ListDisplay<ReChargeRecord>> {
    private WalletDataSource walletRepository;

    public ReChargeRecordPresenter(ListDisplay<ReChargeRecord> listDisplay, EmptyStateHandler emptyHandler) {
        super(listDisplay, emptyHandler);
        // Each presenter creates its own repository instance instead of receiving one.
        walletRepository = new WalletRepository();
    }

    @Override
    protected void loadPage() {
        addDisposable(walletRepository.getRechargeRecords(getPage()).subscribe(
                        new Consumer<List<ReChargeRecord>>() {
                            @Override
                            public void accept(List<ReChargeRecord> data) throws Exception {
                                onDataLoaded(data);
                            }
                        },
                        new ErrorHandler() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // The shared ErrorHandler logic runs first and onLoadFailed runs
                                // after it, so every error gets both the common handling and the
                                // list's failure state.
                                super.accept(throwable);
                                onLoadFailed();
                            }
                        }
                )
        );
    }
}
