/*
 * Wraps Bugly crash reporting. init configures the upload strategy, and the report methods post
 * caught exceptions, attaching a scene tag only for positive scene numbers.
 */
package com.cn.peltenor.crash;

import android.content.Context;
import android.os.Process;

import com.cn.peltenor.AppConfig;
import com.cn.peltenor.common.MyApp;
import com.dorlaria.util.AppUtils;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.crashreport.CrashReport;

public class CrashReporter {

	/**
	 * @param appId   腾讯的bugly平台APPID
	 */
	public static void init(Context context, String appId) {
		String packageName = context.getApplicationContext().getPackageName();
		String processName = AppUtils.getProcessNameByPid(Process.myPid());
		CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
		// Uploads are allowed only from the process whose name equals the package name, or when
		// the process name cannot be found.
		strategy.setUploadProcess(processName == null || processName.equals(packageName));
		strategy.setAppChannel("Android");
		strategy.setAppVersion(AppUtils.getAppVersionName(context));
		strategy.setAppPackageName(context.getPackageName());
		// The SDK's debug flag follows AppConfig.DEBUG.
		Bugly.init(context.getApplicationContext(), appId, AppConfig.DEBUG, strategy);
	}

	public static void report(Throwable throwable) {
		// -100 is not positive, so a plain report posts the exception without setting a scene tag.
		reportWithScene(throwable, -100);
	}

	public static void reportWithScene(Throwable throwable, int scene) {
		CrashReport.postCatchedException(throwable);
		// The tag is set on the application from MyApp.getInstance(), so it relies on
		// MyApp.onCreate having run; it is applied after the exception has been posted.
		if (scene > 0) {
			CrashReport.setUserSceneTag(MyApp.getInstance(), scene);
		}
	}

}
