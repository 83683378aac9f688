/*
 * Shows a fixed agreement page, Config.BaseUrl plus "html/provisionRechage.html", under the title
 * "充值协议". ButterKnife fills the registTop and registWeb fields in onCreate, and the layout comes
 * from getLayoutResId. The WebView fits the page to the screen width with normal text size and
 * JavaScript on. Any link the page tries to follow reloads this same agreement page instead. Back
 * walks the page history before it closes the screen.
 */
package com.cn.peltenor.webview;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cn.peltenor.R;
import com.cn.peltenor.base.BaseActivity;
import com.cn.peltenor.myview.TopBarView;
import com.cn.peltenor.utils.Config;
import com.cn.peltenor.utils.ToastUtils;

public class PayProtocolActivity extends BaseActivity {

    @BindView(R.id.regist_top)
    TopBarView registTop;
    @BindView(R.id.regist_web)
    WebView registWeb;

    @Override
    protected int getLayoutResId() {
        return R.layout.webview_regist;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The title is fixed here and is not read from the Intent.
        registTop.setTitle("充值协议");
        registTop.setOntopBarClickListener(new TopBarView.onTopBarClickListener() {
            @Override
            public void backClick() {
                finish();
            }
        });

        // A wide viewport with overview mode shrinks the page to fit the screen width, and the
        // initial scale of 100 shows it at 100 percent.
        registWeb.getSettings().setUseWideViewPort(true);
        registWeb.getSettings().setLoadWithOverviewMode(true);
        registWeb.setInitialScale(100);


        WebSettings settings = registWeb.getSettings();
        // NORMAL keeps default text size; the registration page uses LARGER.
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        registWeb.getSettings().setJavaScriptEnabled(true);
        registWeb.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The request is ignored: a tapped link on Config.BaseUrl's page loads
                // Config.BaseUrl + "html/provisionRechage.html" again, and returning true stops
                // the WebView from loading the link.
                registWeb.loadUrl(Config.BaseUrl + "html/provisionRechage.html");
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // A failed load shows a short toast, then the default error handling still runs.
                ToastUtils.showShort("加载失败");
                super.onReceivedError(view, request, error);
            }
        });
        // BaseUrl is read at the moment of this call, so the system property decides which server
        // serves the page.
        registWeb.loadUrl(Config.BaseUrl + "html/provisionRechage.html");


    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first goes back through the page history, then falls through to the normal handling
        // that leaves the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && registWeb.canGoBack()) {
            registWeb.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view fields stay null until this binding runs after super.onCreate.
        ButterKnife.bind(this);
    }

}
