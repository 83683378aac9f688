/*
 * Loads the invitation-record list one page at a time. loadPage requests the page from getPage()
 * through the wallet repository and registers the subscription with addDisposable. On success it
 * passes the returned list to onDataLoaded. On error it first runs the shared ErrorHandler
 * handling and then reports the failure with onLoadFailed.
 */
package com.cn.peltenor.module.wallet;

import com.cn.peltenor.common.ErrorHandler;
import com.cn.peltenor.module.wallet.model.WalletDataSource;
import com.cn.peltenor.module.wallet.model.WalletRepository;
import com.cn.peltenor.module.wallet.bean.InviteRecord;
import com.dorlaria.base.EmptyStateHandler;
import com.dorlaria.base.ListDisplay;
import com.dorlaria.base.ListPresenter;

import io.reactivex.functions.Consumer;

import java.util.List;

public class InviteRecordPresenter extends ListPresenter<InviteRecord, ListDisplay<InviteRecord>> {

    /**
     * Each presenter creates its own repository instance and uses it for every page request.
     */
    private WalletDataSource walletService = new WalletRepository();

    public InviteRecordPresenter(ListDisplay<InviteRecord> view, EmptyStateHandler stateHandler) {
        super(view, stateHandler);
    }

    @Override
    protected void loadPage() {
        addDisposable(walletService.getInviteRecords(getPage()).subscribe(new Consumer<List<InviteRecord>>() {
            @Override
            public void accept(List<InviteRecord> list) throws Exception {
                onDataLoaded(list);
            }
        }, new ErrorHandler(){
            @Override
            public void accept(Throwable throwable) throws Exception {
                // The shared error handling runs first, and only then is the failed load reported,
                // so both happen for every error.
                super.accept(throwable);
                onLoadFailed();
            }
        }));
    }
}
