/*
 * Keeps the login token, the user object as Gson JSON, and a set of viewed activity ids in the
 * private "user" preferences file. Methods without a Context parameter use the application Context
 * from AppContext, so AppContext must be attached first. Field updates such as the nickname read
 * the stored user, change one field and save the whole JSON again. They do nothing when no user is
 * stored.
 */
package com.cn.peltenor.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.cn.peltenor.module.user.bean.User;
import com.dorlaria.util.AppContext;
import com.google.gson.Gson;

import java.util.HashSet;
import java.util.Set;

/**
 * 登录信息（token、用户）保存在 SharedPreferences
 */
public class UserUtils {

	private static final String PREFS_NAME = "user";
	private static final String KEY_TOKEN = "token";
	private static final String KEY_USER = "user";
	private static final String KEY_READ_ACTIVITIES = "readActivityIds";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	private static SharedPreferences prefs() {
		return prefs(AppContext.getContext());
	}

	public static void saveToken(String token) {
		prefs().edit().putString(KEY_TOKEN, token).apply();
	}

	public static String getToken() {
		return prefs().getString(KEY_TOKEN, null);
	}

	public static boolean isLoggedIn() {
		// Any non-empty stored token counts as logged in; the token is not checked with the server
		// here.
		return !TextUtils.isEmpty(getToken());
	}

	public static boolean isLogin() {
		return isLoggedIn();
	}

	public static void saveUser(User user) {
		prefs().edit().putString(KEY_USER, new Gson().toJson(user)).apply();
	}

	public static User getUser() {
		// With nothing stored the string is null, and Gson returns null for null input, so callers
		// get null rather than an empty User.
		return new Gson().fromJson(prefs().getString(KEY_USER, null), User.class);
	}

	public static void clearUser() {
		// Token and user are removed together, so isLoggedIn turns false afterwards; the
		// read-activity set is kept.
		prefs().edit().remove(KEY_TOKEN).remove(KEY_USER).apply();
	}

	public static void logout() {
		clearUser();
	}

	public static void setJumpFlag(int jumpFlag) {
		User user = getUser();
		if (user != null) {
			user.setUserJumpflag(jumpFlag);
			saveUser(user);
		}
	}

	/** 注册进度：1 未交押金，2 未实名，3、4 已完成 */
	public static int getUserType() {
		User user = getUser();
		// 0 means no user is stored.
		return user == null ? 0 : user.getUserJumpflag();
	}

	public static void saveNickName(String nickName) {
		User user = getUser();
		if (user != null) {
			user.setUserNickname(nickName);
			saveUser(user);
		}
	}

	public static String getNickname() {
		User user = getUser();
		return user == null ? null : user.getUserNickname();
	}

	public static void saveRealName(String realName) {
		User user = getUser();
		if (user != null) {
			user.setUserRealname(realName);
			saveUser(user);
		}
	}

	public static String getRealName() {
		User user = getUser();
		return user == null ? null : user.getUserRealname();
	}

	public static String getName() {
		return getRealName();
	}

	public static String getUserName() {
		return getRealName();
	}

	public static void recordActivity(Context context, String activityId) {
		// getReadActivityIds returns a copy, so adding here leaves the set held by
		// SharedPreferences untouched, and writing the new set back stores the change. Adding an
		// id that is already present leaves the set unchanged.
		Set<String> ids = getReadActivityIds(context);
		ids.add(activityId);
		prefs(context).edit().putStringSet(KEY_READ_ACTIVITIES, ids).apply();
	}

	public static void recordActivityVisit(Context context, String activityId) {
		recordActivity(context, activityId);
	}

	public static Set<String> getReadActivityIds(Context context) {
		// Android requires that the set returned by getStringSet is not modified, hence the copy;
		// a missing key yields an empty set.
		return new HashSet<>(prefs(context).getStringSet(KEY_READ_ACTIVITIES, new HashSet<String>()));
	}
}
