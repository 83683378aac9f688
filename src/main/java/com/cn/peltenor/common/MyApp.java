/*
 * Application entry point. The constructor registers sharing platform keys, then onCreate sets up
 * the global context, QR scanning, logging, the legacy HTTP client, a resumed-activity counter,
 * sharing, upgrade checks, crash reporting and push, and sends MiPush logs to JLog. getInstance
 * hands out the application object, which CrashReporter uses when it tags scenes.
 */
package com.cn.peltenor.common;

import android.app.Activity;
import android.os.Bundle;
import android.support.multidex.MultiDexApplication;

import com.cn.peltenor.AppConfig;
import com.cn.peltenor.crash.CrashReporter;
import com.cn.peltenor.push.PushManager;
import com.cn.peltenor.utils.SpUtils;
import com.cn.peltenor.config.UpgradeHelper;
import com.jiongbull.jlog.JLog;
import com.dorlaria.pay.wechat.WeChatAppIdProvider;
import com.dorlaria.util.AppContext;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.OkHttpClient;

public class MyApp extends MultiDexApplication implements WeChatAppIdProvider {

	private static MyApp instance;

	/**
	 * PlatformConfig is set here, before onCreate, so it is in place when UMShareAPI.get runs
	 * there.
	 */
	public MyApp() {
		PlatformConfig.setWeixin("", "");
		PlatformConfig.setQQZone("", "");
		PlatformConfig.setSinaWeibo("", "", "http://sns.whalecloud.com");
	}

	@Override
	public void onCreate() {
		super.onCreate();
		AppContext.attach(this);
		ZXingLibrary.initDisplayOpinion(this);
		JLog.init(this).setDebug(AppConfig.DEBUG);
		// instance is assigned only in onCreate, so getInstance returns null before this line has
		// run.
		instance = this;
		initOkHttpUtils();
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

			}

			@Override
			public void onActivityStarted(Activity activity) {

			}

			@Override
			public void onActivityResumed(Activity activity) {
				// When moving between activities, Android pauses the old one before resuming the
				// new one, so the count can briefly reach 0 during the switch.
				resumedCount++;
			}

			@Override
			public void onActivityPaused(Activity activity) {
				resumedCount--;
			}

			@Override
			public void onActivityStopped(Activity activity) {

			}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

			}

			@Override
			public void onActivityDestroyed(Activity activity) {

			}
		});
		UMShareAPI.get(this);
		UpgradeHelper.configureUpgrade();
		CrashReporter.init(this, "");
		PushManager.init(this);
		PushManager.register(this);
		// Every MiPush log line goes to JLog at error level under the tag "xiaomipush", including
		// the message-only form; setTag is ignored.
		Logger.setLogger(this, new LoggerInterface() {
			@Override
			public void setTag(String tag) {
			}

			@Override
			public void log(String content) {
				JLog.e("xiaomipush",content);
			}

			@Override
			public void log(String content, Throwable throwable) {
				JLog.e("xiaomipush",throwable,content);
			}
		});

	}

	/**
	 * Changed only by the lifecycle callbacks above; a value above zero means at least one
	 * activity is currently resumed.
	 */
	private int resumedCount = 0;

	public boolean isInForeground(){
		return resumedCount > 0;
	}


	//旧版页面的网络请求：每次请求带上登录后保存的 token
	public void initOkHttpUtils() {
		// The interceptor calls SpUtils on every request, so a token saved after login is picked
		// up without rebuilding the client.
		OkHttpUtils.initClient(new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
				.header("token", SpUtils.getString(this, "token", "")).build())).build());
	}

	public static MyApp getInstance() {
		return instance;
	}

	@Override
	public String getAppId() {
		return "";
	}
}
