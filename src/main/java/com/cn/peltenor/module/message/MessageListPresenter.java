/*
 * Supplies pages of message activities to a list display. ListPresenter drives paging through
 * loadPage, which asks LoginRepository for the current page and reports back with onDataLoaded or
 * onLoadFailed.
 */
package com.cn.peltenor.module.message;

import com.cn.peltenor.common.ErrorHandler;
import com.cn.peltenor.module.login.model.LoginRepository;
import com.cn.peltenor.module.login.model.LoginRepositoryImpl;
import com.cn.peltenor.module.message.bean.Activity;
import com.dorlaria.base.EmptyStateHandler;
import com.dorlaria.base.ListDisplay;
import com.dorlaria.base.ListPresenter;

import io.reactivex.functions.Consumer;

import java.util.List;

public class MessageListPresenter extends ListPresenter<Activity, ListDisplay<Activity>> {
    public MessageListPresenter(ListDisplay<Activity> display, EmptyStateHandler emptyStateHandler) {
        super(display, emptyStateHandler);
    }

    /**
     * Created for each presenter and used only by loadPage.
     */
    private LoginRepository repository = new LoginRepositoryImpl();

    @Override
    protected void loadPage() {
        addDisposable(repository
                .getMessages(getPage())
                .subscribe(new Consumer<List<Activity>>() {
                    @Override
                    public void accept(List<Activity> activities) throws Exception {
                        onDataLoaded(activities);
                    }
                }, new ErrorHandler() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // ErrorHandler's default handling runs first, and then onLoadFailed tells
                        // the list base class that this page failed.
                        super.accept(throwable);
                        onLoadFailed();
                    }
                }));
    }
}
