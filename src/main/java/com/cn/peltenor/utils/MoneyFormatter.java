/*
 * Turns amounts into two-decimal strings, optionally with the yuan suffix. It also appends the
 * login token, or the user's invite code and share token, to page addresses, reading both through
 * UserUtils.
 */
package com.cn.peltenor.utils;

import com.cn.peltenor.module.user.bean.User;

import java.util.Locale;

/**
 * 金额格式（两位小数）和网页地址参数
 */
public class MoneyFormatter {

	/** 12.5 → "12.50" */
	public static String format(double money) {
		// Locale.CHINA keeps the decimal point a dot whatever the device locale; %.2f rounds to
		// two places, so 3.456 becomes "3.46".
		return String.format(Locale.CHINA, "%.2f", money);
	}

	/** 12.5 → "12.50元" */
	public static String formatMoney(double money) {
		return format(money) + "元";
	}

	public static String formatBalance(double balance) {
		return formatMoney(balance);
	}

	/** -5 → "5.00" */
	public static String formatAbs(double money) {
		return format(Math.abs(money));
	}

	/** 页面地址加上登录 token */
	public static String formatUrl(String url) {
		// Uses "&" when the address already has a query, so "a?b=1" becomes "a?b=1&token=..." and
		// "a" becomes "a?token=...".
		return url + (url.contains("?") ? "&" : "?") + "token=" + UserUtils.getToken();
	}

	public static String buildUrl(String url) {
		return formatUrl(url);
	}

	public static String format(String url) {
		return formatUrl(url);
	}

	/** 分享地址加上用户的邀请码和分享 token */
	public static String buildUrlWithParams(String url) {
		User user = UserUtils.getUser();
		return url + "?inviteCode=" + user.getUserInviteCode() + "&shareToken=" + user.getShareToken();
	}
}
