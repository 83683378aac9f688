/*
 * Lets a presenter show a loading indicator, with an optional message and cancel flag, and notify
 * the view when it is shown or hidden.
 */
package com.dorlaria.ui;

/**
 * 界面视图操作
 */
public interface ViewCallback {
    void showLoading(String message, boolean cancelable);

    void showLoading(boolean cancelable);

    void showLoading(String message);

    void onShow();

    void onHide();
}
