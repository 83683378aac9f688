/*
 * Shows a web page in an in-app WebView, with its address and bar title taken from the "url" and
 * "name" intent extras. The layout comes from getLayoutResId, and ButterKnife fills the registTop
 * and registWeb fields in onCreate. The WebViewClient keeps every followed link inside the same
 * WebView and shows a toast when a load fails. The hardware Back key first walks back through the
 * page history and only then falls through to the normal activity handling.
 */
package com.cn.peltenor.webview;

import android.content.Intent;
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
import com.cn.peltenor.utils.ToastUtils;

public class ExceptionManagerActivity extends BaseActivity {

    @BindView(R.id.regist_top)
    TopBarView registTop;
    @BindView(R.id.regist_web)
    WebView registWeb;
    private String url;
    private String name;

    @Override
    protected int getLayoutResId() {
        return R.layout.webview_regist;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        Intent intent = getIntent();
        // Both extras are read as given, with no default applied here.
        url = intent.getStringExtra("url");
        name=intent.getStringExtra("name");
        registTop.setTitle(name);
        // The top bar's back button closes the activity outright, skipping any web history.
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
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        // JavaScript is enabled so scripted pages can run.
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

            // Every followed link is loaded into this same WebView rather than handed to another
            // app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning true means WebView does not load the link itself; it is loaded here.
                registWeb.loadUrl(request.getUrl().toString());
                return true;
            }

            // A failed load shows a short toast, then the default error handling still runs.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                ToastUtils.showShort("加载失败");
                super.onReceivedError(view, request, error);
            }
        });
        // The initial load uses the "url" extra read above.
        registWeb.loadUrl(url);


    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first goes back through the page history; only with no history left does the key
        // reach the normal handling, which leaves the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && registWeb.canGoBack()) {
            registWeb.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate, and the annotated view fields are null until this
        // call.
        ButterKnife.bind(this);
    }

}
