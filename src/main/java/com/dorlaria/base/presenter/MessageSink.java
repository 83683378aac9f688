/*
 * Lets a presenter show messages at three levels: info, warning and error.
 */
package com.dorlaria.base.presenter;

public interface MessageSink {
    void showInfo(String message);

    void showWarning(String message);

    void showErrorMessage(String message);
}
