/*
 * Hosts a WebView that shows either an activity page passed as a parcelable extra or a plain URL
 * extra, and lets the page call back through a JavaScript bridge. onCreate picks the mode, records
 * the opened URL and registers the bridge. The WebViewClient tracks the URL of the page currently
 * loading, which the bridge compares with the opened URL's scheme, host and port before acting.
 * Bridge messages can open withdrawal, start WeChat or Alipay payment through the pay presenter
 * created only for activity pages, open the share dialog, or store a check-in bonus amount.
 * share() builds a different share card for activity pages and for the check-in page.
 */
package com.cn.peltenor.module.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.cn.peltenor.R;
import com.cn.peltenor.common.Constants;
import com.cn.peltenor.module.message.bean.Activity;
import com.cn.peltenor.module.pay.PayPresenterImpl;
import com.cn.peltenor.module.pay.bean.LifeFreePayParam;
import com.cn.peltenor.module.pay.contract.PaymentContract;
import com.cn.peltenor.module.share.ShareDialog;
import com.cn.peltenor.module.wallet.WithdrawActivity;
import com.cn.peltenor.utils.MoneyFormatter;
import com.cn.peltenor.utils.UserUtils;
import com.dorlaria.base.BaseActivity;
import com.dorlaria.pay.PayCallback;
import com.dorlaria.pay.PayException;
import com.dorlaria.pay.PayPlatform;
import com.dorlaria.util.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewActivity extends BaseActivity implements ShareDialog.ShareListener {

    public static final String NORMAL_HTML_KEY = "normal_html";
    WebView webView;
    ProgressBar progressBar;
    /**
     * Set only in loadActivityPage, so it stays null in URL mode.
     */
    private Activity activityInfo;
    /**
     * Created only for activity pages; payWithPlatform and onDestroy check it for null.
     */
    private PayPresenterImpl payHelper;
    /**
     * Written by the bridge's checkInBonusPrice message; null or empty makes shareBonusPage share
     * the generic invitation.
     */
    private String bonusPrice;
    /** The page the screen was opened with; the bridge answers only pages of its site. */
    private String openedUrl;
    /**
     * Set in onPageStarted on the UI thread and read by the bridge on the WebView's JavaScript
     * thread, hence volatile.
     */
    private volatile String pageUrl;


    /**
     * The Activity bean is read back with getParcelableExtra, so it must travel as a Parcelable.
     */
    public static void startWithActivity(Context context, @NonNull Activity activity) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("activity", activity);
        context.startActivity(intent);
    }

    /**
     * The string is passed to loadUrl and also becomes openedUrl for the bridge's site check.
     */
    public static void startWithUrl(Context context, @NonNull String html) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(NORMAL_HTML_KEY, html);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        webView = (WebView) findViewById(R.id.webView);
        configureWebView();
        progressBar = (ProgressBar) findViewById(R.id.webview_ProgressBar);

        // The activity extra wins when both extras are present; with neither, nothing loads and
        // openedUrl stays null, so the bridge rejects every message.
        if (hasActivityExtra()) {
            getTitleBar().setRightText("分享");
            loadActivityPage();
        } else if (getIntent().hasExtra(NORMAL_HTML_KEY)) {
            // openedUrl is assigned before loading so the site check has its reference from the
            // very first page.
            String url = openedUrl = getIntent().getStringExtra(NORMAL_HTML_KEY);
            webView.loadUrl(url);
            // Only URLs beginning with the check-in URL get a share button; share() repeats the
            // same prefix test to choose shareBonusPage.
            if (url.startsWith(Constants.Url.CHECK_IN_URL))
                getTitleBar().setRightText("分享");
        }
        // Page scripts reach the bridge as nbAndroid; every message still has to pass
        // JsBridge.isOpenedSite.
        webView.addJavascriptInterface(new JsBridge(), JsBridge.BRIDGE_NAME);
    }

    /**
     * Reads the intent on every call, so it reports the launch mode even before activityInfo is
     * set.
     */
    private boolean hasActivityExtra() {
        return getIntent().hasExtra("activity");
    }


    private void loadActivityPage() {
        activityInfo = getIntent().getParcelableExtra("activity");
        // The link is run through MoneyFormatter.format, and that formatted link is what the
        // bridge's site check compares against.
        webView.loadUrl(openedUrl = MoneyFormatter.format(activityInfo.getActivityLink()));
        // The presenter calls back with an Alipay signature or a prepared PayReq, and each is
        // handed back to the presenter's matching SDK launcher.
        payHelper = new PayPresenterImpl(new PaymentContract.PaymentView() {
            @Override
            public void startAlipayOrder(String signature) {
                payHelper.payWithAlipay(WebViewActivity.this, signature);
            }

            @Override
            public void startWechatPay(PayReq req) {
                payHelper.payWithWechat(WebViewActivity.this, req);
            }
        });
        // A successful payment reloads the activity page from its formatted link; a failure only
        // shows a toast and a cancel does nothing.
        payHelper.setPayListener(new PayCallback() {
            @Override
            public void onSuccess(PayPlatform platform) {
                ToastUtils.show("支付成功");
                webView.loadUrl(MoneyFormatter.format(activityInfo.getActivityLink()));
            }

            @Override
            public void onFailure(PayPlatform platform, PayException ex) {
                ToastUtils.show("支付失败");
            }

            @Override
            public void onCancel(PayPlatform platform) {

            }
        });
    }

    /**
     * Called from onCreate before any URL loads, so the clients set here see the first page.
     */
    protected void configureWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        settings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);
        settings.setGeolocationEnabled(true);


        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides; any lower value shows it again, so a later navigation
                // brings the bar back after a finished load.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (View.GONE == progressBar.getVisibility()) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (!TextUtils.isEmpty(title))
                    showInfo(title);
            }
        });


        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                boolean b;
                // tel: links open the dialer with the number filled in and are consumed; other
                // schemes go to the default WebViewClient, which returns false so the WebView
                // loads them itself.
                Uri uri = Uri.parse(url);
                if (uri.getScheme().equals("tel")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(intent);
                    b = true;
                } else {
                    b = super.shouldOverrideUrlLoading(webView, url);
                }
                return b;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Recorded when a page starts, so the site check follows each navigation,
                // including back navigation and redirects.
                pageUrl = url;
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                String title = webView.getTitle();
                if (!TextUtils.isEmpty(title))
                    showInfo(title);

                // For activity pages the activity title is shown after the page title, and every
                // finished load, including reloads after payment and back navigation, records a
                // visit through UserUtils.
                if (hasActivityExtra() && activityInfo != null) {
                    //设置标题
                    String activityTitle = activityInfo.getActivityTitle();
                    if (!TextUtils.isEmpty(activityTitle))
                        showInfo(activityTitle);

                    UserUtils.recordActivityVisit(WebViewActivity.this, activityInfo.getActivityId());
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView history first and leaves the screen only from its first page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else
            super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume are forwarded so the page's processing follows the screen's lifecycle.
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView = null;
        // payHelper exists only in activity mode, hence the null check.
        if (payHelper != null) {
            payHelper.onDestroy();
        }
        // Releases the share SDK's state held for this screen.
        UMShareAPI.get(this).release();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        showShareDialog();
    }

    private void showShareDialog() {
        ShareDialog.newInstance().show(getSupportFragmentManager(), "shareDialog");
    }

    /**
     * Implements ShareDialog.ShareListener and receives the chosen platform.
     */
    @Override
    public void share(SHARE_MEDIA media) {
        // Mirrors the mode choice in onCreate: activity pages share their own link, the check-in
        // URL shares the bonus page, and any other URL shares nothing.
        if (hasActivityExtra()) {
            shareWebPage(media);
        } else if (getIntent().hasExtra(NORMAL_HTML_KEY)) {
            if (getIntent().getStringExtra(NORMAL_HTML_KEY).startsWith(Constants.Url.CHECK_IN_URL)) {
                shareBonusPage(media);
            }
        }
    }

    private void shareWebPage(SHARE_MEDIA media) {
        if (activityInfo != null) {
            // The card carries the activity's link with its share token, plus the activity's
            // title, share icon and content.
            UMWeb web = new UMWeb(activityInfo.getLinkWithShareToken());
            web.setTitle(activityInfo.getActivityTitle());
            web.setThumb(new UMImage(this, activityInfo.getActivityShareIcon()));
            web.setDescription(activityInfo.getActivityContent());
            new ShareAction(this)
                    .withMedia(web)
                    .setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {
                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            ToastUtils.show("分享成功");
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            ToastUtils.show("分享失败");
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                        }
                    })
                    .setPlatform(media)
                    .share();
        }
    }

    private void shareBonusPage(SHARE_MEDIA media) {
        UMWeb web;
        // Without a reported amount the generic invitation is shared; with bonusPrice "5.2" the
        // link ends in ?price=5.2 and the title names 5.2 yuan.
        if (TextUtils.isEmpty(bonusPrice)) {
            web = new UMWeb("http://static.ridego.example/activity/share-bonus");
            web.setTitle("乐骑出行邀您签到领最高888元红包");
        } else {
            web = new UMWeb("http://static.ridego.example/activity/share-bonus?price=" + bonusPrice);
            web.setTitle("我已领取了" + bonusPrice + "元现金红包");
        }

        web.setThumb(new UMImage(this, R.mipmap.ic_launcher));
        web.setDescription("乐骑出行app,不仅可以骑车还可以每天签到领取最高888元的现金红包");
        new ShareAction(this)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastUtils.show("分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtils.show("分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                    }
                })
                .setPlatform(media)
                .share();
    }


    public class JsBridge {
        public static final String BRIDGE_NAME = "nbAndroid";
        public static final String WITHDRAW_ACTION = "jumpToWithdraw";
        public static final String WX_PAY_ACTION = "wxPay";
        public static final String ALI_PAY_ACTION = "aliPay";
        public static final String SHARE_ACTION = "share";
        public static final String CHECK_IN_PRICE_ACTION = "checkInBonusPrice";

        /**
         * Expects JSON such as {"name":"wxPay","params":"12.5"}. Messages from pages outside the
         * opened site are dropped silently, and a missing name is ignored. An unknown name prompts
         * an upgrade, and text that is not JSON shows a data error toast.
         */
        @JavascriptInterface
        public void postMessage(String message) {
            if (!isOpenedSite(pageUrl))
                return;
            try {
                final JSONObject jsonObject = new JSONObject(message);
                final String name = jsonObject.optString("name");
                if (!TextUtils.isEmpty(name)) {
                    switch (name) {
                        case WITHDRAW_ACTION:
                            jumpToWithdraw();
                            break;
                        case WX_PAY_ACTION:
                        case ALI_PAY_ACTION:
                            // params arrives as a string and is parsed on the UI thread, so "12.5"
                            // pays 12.5 through the platform the name selects.
                            final String params = jsonObject.optString("params");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    payWithPlatform(name, Double.parseDouble(params));
                                }
                            });
                            break;
                        case SHARE_ACTION:
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showShareDialog();
                                }
                            });
                            break;
                        case CHECK_IN_PRICE_ACTION:
                            // Stored without a thread switch; a missing params gives an empty
                            // string, which shareBonusPage treats as no amount.
                            bonusPrice = jsonObject.optString("params");
                            break;
                        default:
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.show("请升级到最新版本");
                                }
                            });
                    }
                }
            } catch (JSONException e) {
                ToastUtils.show("数据异常");
            }
        }

        private boolean isOpenedSite(String url) {
            if (url == null || openedUrl == null)
                return false;
            Uri page = Uri.parse(url), opened = Uri.parse(openedUrl);
            return TextUtils.equals(page.getScheme(), opened.getScheme()) && TextUtils.equals(page.getHost(), opened.getHost())
                    && page.getPort() == opened.getPort();
        }

        /**
         * The screen finishes before the withdrawal screen starts, so going back from withdrawal
         * does not return here.
         */
        private void jumpToWithdraw() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                    WithdrawActivity.start(WebViewActivity.this);
                }
            });
        }

        private void payWithPlatform(String platform, double price) {
            // Only an activity page pays; a page opened by its link has no payment helper.
            if (payHelper == null)
                return;
            // postMessage calls this only with the two pay names; anything else falls through and
            // does nothing.
            switch (platform) {
                case WX_PAY_ACTION:
                    payHelper.pay(new LifeFreePayParam(price), PayPlatform.WECHAT);
                    break;
                case ALI_PAY_ACTION:
                    payHelper.pay(new LifeFreePayParam(price), PayPlatform.ALIPAY);
                    break;
                default:
                    break;
            }
        }
    }
}
