/*
 * Registers the app with Mi Push and, when a user is logged in, sets that user's phone number as
 * the push alias so pushes can be addressed to that user.
 */
package com.cn.peltenor.push;

import android.content.Context;

import com.cn.peltenor.module.user.bean.User;
import com.cn.peltenor.utils.UserUtils;
import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * 小米推送：init 注册推送，register 把已登录用户设为别名
 */
public class PushManager {

	private static final String APP_ID = "";
	private static final String APP_KEY = "";

	public static void init(Context context) {
		MiPushClient.registerPush(context, APP_ID, APP_KEY);
	}

	public static void register(Context context) {
		User user = UserUtils.getUser();
		// With no logged-in user no alias is set.
		if (user != null) {
			MiPushClient.setAlias(context, user.getUserTel(), null);
		}
	}
}
