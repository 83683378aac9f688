/*
 * Loads credit records one page at a time for a list screen. loadPage asks the repository for the
 * current page and hands the resulting list to onDataLoaded. On failure it lets ErrorHandler
 * process the error, then calls onLoadFailed.
 */
package com.cn.peltenor.module.credit;

import com.cn.peltenor.common.ErrorHandler;
import com.cn.peltenor.module.credit.api.CreditRecordRepository;
import com.cn.peltenor.module.credit.api.CreditRecordService;
import com.cn.peltenor.module.credit.bean.CreditRecord;
import com.dorlaria.base.EmptyStateHandler;
import com.dorlaria.base.ListDisplay;
import com.dorlaria.base.ListPresenter;

import io.reactivex.functions.Consumer;

import java.util.List;

public class CreditRecordPresenter extends ListPresenter<CreditRecord, ListDisplay<CreditRecord>> {

    private CreditRecordService recordRepository;

    public CreditRecordPresenter(ListDisplay<CreditRecord> display, EmptyStateHandler emptyHandler) {
        super(display, emptyHandler);
        // The field has the service interface type, with CreditRecordRepository as the
        // implementation.
        recordRepository = new CreditRecordRepository();
    }

    @Override
    protected void loadPage() {
        // getPage picks which page to request. The subscription goes to addDisposable and is not
        // kept in this class.
        addDisposable(recordRepository.loadRecords(getPage())
                .subscribe(new Consumer<List<CreditRecord>>() {
                    @Override
                    public void accept(List<CreditRecord> list) throws Exception {
                        onDataLoaded(list);
                    }
                }, new ErrorHandler() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The base handler deals with the error first, then the list is told that
                        // the load failed.
                        super.accept(throwable);
                        onLoadFailed();
                    }
                }));
    }
}
