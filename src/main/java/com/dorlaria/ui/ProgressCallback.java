/*
 * Lets a screen show or hide a progress dialog, show a message or a toast, and close a dialog.
 */
package com.dorlaria.ui;

public interface ProgressCallback {

    //显示加载框
    void showProgress();
    //显示加载框和消息
    void showMessage(int messageId, String msg);
    // 显示toast
    void showToast(String text);
    //隐藏加载框
    void hideProgress();
    //隐藏对话框
    void dismissDialog();
}
