/*
 * Fragment base that records its host on attach. It forwards loading-dialog calls to the host when
 * that host is a BaseActivity and does nothing otherwise. Warnings and errors go to toasts, info
 * is ignored, and Rx subscriptions added through addDisposable are cleared when the view is
 * destroyed.
 */
package com.dorlaria.base;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.dorlaria.base.presenter.MessageSink;
import com.dorlaria.ui.ViewCallback;
import com.dorlaria.util.ToastUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BaseFragment extends Fragment implements MessageSink, ViewCallback {

    private BaseActivity parentActivity;
    protected Activity activity;
    private CompositeDisposable disposables;

    @Override
    public Context getContext() {
        // Returns the activity stored in onAttach rather than the framework's host context, so it
        // is null before the first attach.
        return getHostActivity();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The attaching context must be an Activity, or this cast throws ClassCastException.
        activity = (Activity) context;
        if (context instanceof BaseActivity)
            parentActivity = (BaseActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Subscriptions end with the view; the container stays usable for the next view.
        clearDisposables();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showInfo(String info) {

    }

    @Override
    public void showLoading(String text) {
        if (parentActivity != null)
            parentActivity.showLoading(text);
    }

    @Override
    public void showLoading(String text, boolean cancelable) {
        if (parentActivity != null)
            parentActivity.showLoading(text, cancelable);
    }

    @Override
    public void onShow() {
        // Unlike BaseActivity.onShow, the dialog started here can be cancelled.
        showLoading(true);
    }

    @Override
    public void showLoading(boolean cancelable) {
        if (parentActivity != null)
            parentActivity.showLoading(cancelable);
    }

    @Override
    public void onHide() {
        if (parentActivity != null)
            parentActivity.onHide();
    }

    public void addDisposable(Disposable disposable) {
        if (disposables == null) disposables = new CompositeDisposable();
        disposables.add(disposable);
    }

    public void clearDisposables() {
        if (disposables != null) disposables.clear();
    }

    @Override
    public void showWarning(String warningMsg) {
        ToastUtils.show(warningMsg);
    }

    @Override
    public void showErrorMessage(String errorMsg) {
        ToastUtils.show(errorMsg);
    }
}
