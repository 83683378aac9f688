/*
 * Base for presenters: holds the view, plus either an EmptyStateHandler or a ViewCallback
 * depending on the constructor, and collects RxJava subscriptions so that onDestroy can dispose
 * them all at once. All lifecycle callbacks except onDestroy do nothing by default.
 */
package com.dorlaria.base.presenter;

import android.content.Intent;
import android.os.Bundle;

import com.dorlaria.base.EmptyStateHandler;
import com.dorlaria.ui.ViewCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BasePresenter<T> implements LifecycleDelegate {
    private T view;
    private EmptyStateHandler emptyHandler;
    private CompositeDisposable disposables;
    private ViewCallback uiCallback;

    /**
     * With this constructor both getEmptyHandler() and getUiCallback() return null.
     */
    public BasePresenter(T view) {
        this.view = view;
    }

    /**
     * Used by ListPresenter; getUiCallback() returns null for presenters built this way.
     */
    public BasePresenter(T view, EmptyStateHandler emptyHandler) {
        this.view = view;
        this.emptyHandler = emptyHandler;
    }

    /**
     * getEmptyHandler() returns null for presenters built this way.
     */
    public BasePresenter(T view, ViewCallback uiCallback) {
        this.view = view;
        this.uiCallback = uiCallback;
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onCreate(Bundle extras) {

    }

    @Override
    public void onDestroy() {
        // Subclasses that override onDestroy must call super, or their subscriptions stay alive.
        clearDisposables();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public T getView() {
        return view;
    }

    public EmptyStateHandler getEmptyHandler() {
        return emptyHandler;
    }

    public ViewCallback getUiCallback() {
        return uiCallback;
    }

    public void addDisposable(Disposable d) {
        // The composite is created only when the first subscription is added.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        // Once onDestroy has disposed the composite, RxJava's CompositeDisposable disposes any
        // later additions immediately.
        disposables.add(d);
    }

    private void clearDisposables() {
        if (disposables != null) {
            disposables.dispose();
        }
    }
}
