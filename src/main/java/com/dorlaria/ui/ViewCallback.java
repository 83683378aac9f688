package com.dorlaria.ui;

/**
 * 界面视图操作
 */
public interface ViewCallback {
    void setTitleAndVisible(String title, boolean isVisible);

    void showLoading(boolean cancelable);

    void showHint(String hint);

    void onShow();

    void onHide();
}
