/*
 * OkHttp interceptor that adds fixed app, platform and version headers to every request, plus the
 * user's token when logged in.
 */
package com.cn.peltenor.network;

import com.cn.peltenor.AppConfig;
import com.cn.peltenor.utils.UserUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

	@Override
	public Response intercept(Chain chain) throws IOException {
		Request.Builder builder = chain.request().newBuilder();
		// header() replaces any existing value with the same name instead of appending a second
		// one.
		builder.header("fromFlag", "app")
				.header("systemCode", "android")
				//版本名
				.header("currentVersion", AppConfig.VERSION_NAME);
		// When logged out, no token header is added at all, unlike MyApp's legacy client, which
		// always sets one.
		if(UserUtils.isLoggedIn()){
			builder.header("token", UserUtils.getToken());
		}
		return chain.proceed(builder.build());
	}

}
