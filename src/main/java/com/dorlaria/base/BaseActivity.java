/*
 * Activity base that wraps every content layout in a vertical LinearLayout, with an optional
 * TitleBar on top. It shows one loading dialog at a time, tracks Rx subscriptions to dispose on
 * destroy, and forwards permission results to EasyPermissions. Both setContentView overloads go
 * through createRootLayout, so setTitleBarEnabled must be called before them to leave out the bar.
 * Info messages go to the title bar, and warnings and errors go to toasts.
 */
package com.dorlaria.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dorlaria.base.presenter.MessageSink;
import com.dorlaria.miui.StatusBarUtils;
import com.dorlaria.mylibrary.R;
import com.dorlaria.ui.ViewCallback;
import com.dorlaria.util.AppUtils;
import com.dorlaria.util.ResourceUtils;
import com.dorlaria.util.ToastUtils;
import com.dorlaria.widget.LoadingDialog;
import com.dorlaria.widget.TitleBar;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseActivity extends AppCompatActivity implements MessageSink, ViewCallback, TitleBar.OnTitleBarClickListener,
        EasyPermissions.PermissionCallbacks {

    private TitleBar titleBar;
    private boolean titleBarEnabled = true;
    private LoadingDialog loadingDialog;
    private CompositeDisposable disposables;

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        LinearLayout linearLayout = createRootLayout();

        // Inflated with no parent, so the layout root's own params are dropped and the params
        // below apply instead.
        View contentView = LayoutInflater.from(this).inflate(layoutResID, null);
        // Zero height with weight 1 makes the content fill whatever height the title bar leaves.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1);

        linearLayout.addView(contentView, params);
        super.setContentView(linearLayout);
        // Binding after super.setContentView lets ButterKnife find views inside the wrapper.
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarMode(this, true);
        // Portrait is locked only in builds that are not debuggable; debuggable builds may rotate.
        if (!AppUtils.isDebuggable(getApplicationContext())) {//产品级
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void setContentView(View view) {
        LinearLayout linearLayout = createRootLayout();

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1);

        linearLayout.addView(view, params);
        super.setContentView(linearLayout);
        ButterKnife.bind(this);
    }

    protected final LinearLayout createRootLayout() {
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        // This flag is read when the layout is built. When it is false, titleBar stays null and
        // the title and info calls skip it.
        if (titleBarEnabled) {
            titleBar = new TitleBar(this);
            titleBar.setLeftImage(R.drawable.ic_back);
            linearLayout.addView(titleBar);
            // The back arrow calls onLeftClick, which runs onBackPressed.
            titleBar.setOnTitleBarClickListener(this);
        }
        return linearLayout;
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (titleBar != null)
            titleBar.setTitle(title.toString());
    }

    @Override
    public void setTitle(@StringRes int titleId) {
        super.setTitle(titleId);
        // The resolved string is passed to showInfo, which puts it on the title bar when one
        // exists.
        showInfo(ResourceUtils.getString(this, titleId));
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the window goes away, and then subscriptions are
        // disposed.
        onHide();
        clearDisposables();
        super.onDestroy();
    }

    @Override
    public void showLoading(String text) {
        showLoading(text, false);
    }

    @Override
    public void showLoading(String text, boolean cancelable) {
        // Any earlier dialog is dismissed and forgotten first, so only the newest one is tracked.
        // An empty or null text uses the dialog's default constructor.
        onHide();
        if (TextUtils.isEmpty(text))
            loadingDialog = new LoadingDialog(this);
        else
            loadingDialog = new LoadingDialog(this, text);

        loadingDialog.setCancelable(cancelable);
        loadingDialog.show();
    }

    @Override
    public void onShow() {
        // A dialog started through onShow cannot be cancelled by the user.
        showLoading(false);
    }

    @Override
    public void showLoading(boolean cancelable) {
        showLoading("", cancelable);
    }

    @Override
    public void onHide() {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
        loadingDialog = null;
    }

    public void addDisposable(Disposable disposable) {
        if (disposables == null) disposables = new CompositeDisposable();
        disposables.add(disposable);
    }

    public void clearDisposables() {
        // dispose, unlike clear, leaves the composite disposed. addDisposable keeps reusing it, so
        // anything added afterwards is disposed at once.
        if (disposables != null) disposables.dispose();
    }

    public void setTitleBarEnabled(boolean titleBarEnabled) {
        this.titleBarEnabled = titleBarEnabled;
    }

    public TitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    public void onLeftClick() {
        onBackPressed();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void showInfo(String info) {
        if (getTitleBar() != null)
            getTitleBar().setTitle(info);
    }

    @Override
    public void showWarning(String warningMsg) {
        ToastUtils.show(warningMsg);
    }

    @Override
    public void showErrorMessage(String errorMsg) {
        ToastUtils.show(errorMsg);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] per, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, per, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, per, grantResults, this);//此方法会回调下面两个方法
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A dialog leading to the app's settings screen opens only when a denied permission is
        // marked never-ask-again; plain denials do nothing here.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).setTitle("app运行必须的权限").
                    setRationale("示例应用缺少这些权限无法正常工作，请到权限设置里授予这些权限").
                    build().show();
        }
    }

}
