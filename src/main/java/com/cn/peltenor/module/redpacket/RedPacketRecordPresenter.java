/*
 * Loads red-packet records page by page from RedPacketServiceImpl and hands each result to the
 * ListPresenter base. loadPage asks for the page number given by getPage, and a successful list
 * goes to onDataLoaded. A failure is first passed to ErrorHandler and then signalled through
 * onLoadFailed.
 */
package com.cn.peltenor.module.redpacket;

import com.cn.peltenor.common.ErrorHandler;
import com.cn.peltenor.module.redpacket.api.RedPacketService;
import com.cn.peltenor.module.redpacket.api.RedPacketServiceImpl;
import com.cn.peltenor.module.redpacket.bean.RedPacketRecord;
import com.dorlaria.base.EmptyStateHandler;
import com.dorlaria.base.ListDisplay;
import com.dorlaria.base.ListPresenter;

import io.reactivex.functions.Consumer;

import java.util.List;

public class RedPacketRecordPresenter extends ListPresenter<RedPacketRecord,ListDisplay<RedPacketRecord>> {
    private RedPacketService repository;

    public RedPacketRecordPresenter(ListDisplay<RedPacketRecord> display, EmptyStateHandler emptyStateHandler) {
        super(display, emptyStateHandler);
        repository = new RedPacketServiceImpl();
    }

    @Override
    protected void loadPage() {
        addDisposable(repository.loadRecords(getPage()).subscribe(new Consumer<List<RedPacketRecord>>() {
                                                           @Override
                                                           public void accept(List<RedPacketRecord> redPacketRecords) throws Exception {
                                                               onDataLoaded(redPacketRecords);
                                                           }
                                                       }, new ErrorHandler(){
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The shared handling runs first and onLoadFailed follows, so both the
                        // common error path and the list's failure path run for each error.
                        super.accept(throwable);
                        onLoadFailed();
                    }
                }

        ));
    }
}
