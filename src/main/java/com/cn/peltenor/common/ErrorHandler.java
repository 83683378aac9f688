/*
 * Handles errors from RxJava streams by turning each failure into user feedback or a crash report.
 * API errors show the server message, except the token code, which is reported under the
 * session-expired scene. Network failures show a generic network toast. JSON parse errors are
 * reported with their own scene, and any other throwable is reported with no toast.
 */
package com.cn.peltenor.common;

import com.google.gson.JsonParseException;
import com.cn.peltenor.crash.CrashReporter;
import com.cn.peltenor.crash.ErrorCodes;
import com.dorlaria.netlibrary.APiException;
import com.dorlaria.netlibrary.HttpResult;
import com.dorlaria.util.ToastUtils;

import io.reactivex.functions.Consumer;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

public class ErrorHandler implements Consumer<Throwable> {

	@Override
	public void accept( Throwable throwable) throws Exception {
		if (throwable instanceof APiException) {
			APiException e = (APiException) throwable;
			// The token code takes its own path: it is reported under SCENE_SESSION_EXPIRED
			// instead of being passed to showError.
			if (e.getCode() == HttpResult.CODE_TOKEN) {
				ToastUtils.show("");
				CrashReporter.reportWithScene(e, ErrorCodes.SCENE_SESSION_EXPIRED);
			} else {
				showError(e);
			}
		} else {
			// The four network exception types share one toast; the order of these checks doesn't
			// matter, since none of these classes extends another.
			if (throwable instanceof UnknownHostException) {
				ToastUtils.showNetworkError();
			} else if (throwable instanceof ConnectException) {
				ToastUtils.showNetworkError();
			} else if (throwable instanceof HttpException) {
				ToastUtils.showNetworkError();
			} else if (throwable instanceof SocketTimeoutException) {
				ToastUtils.showNetworkError();
			} else if (throwable instanceof JsonParseException) {
				ToastUtils.show("");
				CrashReporter.reportWithScene(throwable, ErrorCodes.SCENE_JSON_PARSE);
			} else {
				// Anything unmatched gets no toast; report() passes a non-positive scene, so no
				// scene tag is set.
				CrashReporter.report(throwable);
			}
		}
	}

	/**
	 * Subclasses can override this to change how API errors other than the token code are shown.
	 */
	public void showError(APiException e) {
		ToastUtils.show(e.getMessage());
	}
}
