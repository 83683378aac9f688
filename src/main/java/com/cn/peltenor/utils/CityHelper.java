/*
 * Static access to the "city" SharedPreferences, reached through the application context, holding
 * the current city, the last position and the sign-in switch. Each save goes through apply(), so a
 * following get in the same process already sees the new value.
 */
package com.cn.peltenor.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.amap.api.maps.model.LatLng;
import com.cn.peltenor.module.common.bean.City;
import com.dorlaria.util.AppContext;

/**
 * 当前城市、最后定位和签到开关，保存在 SharedPreferences
 */
public class CityHelper {

	private static final String PREFS_NAME = "city";
	private static final String KEY_CITY_NAME = "cityName";
	private static final String KEY_CITY_CODE = "cityCode";
	private static final String KEY_LAT = "lat";
	private static final String KEY_LNG = "lng";
	private static final String KEY_SIGN_IN = "signIn";

	private static SharedPreferences prefs() {
		return AppContext.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static void saveCity(City city) {
		// city must not be null; its name and code are stored as a pair.
		prefs().edit().putString(KEY_CITY_NAME, city.getCityName()).putString(KEY_CITY_CODE, city.getCityCode()).apply();
	}

	public static City getCity() {
		SharedPreferences prefs = prefs();
		// The city counts as saved only when its code is present; the name may still be null.
		if (!prefs.contains(KEY_CITY_CODE)) {
			return null;
		}
		return new City(prefs.getString(KEY_CITY_NAME, null), prefs.getString(KEY_CITY_CODE, null));
	}

	public static City getCurrentCity() {
		// Returns exactly what getCity returns.
		return getCity();
	}

	public static void saveLatLng(LatLng latLng) {
		// SharedPreferences has no double type, so both coordinates are stored as strings to keep
		// their full precision.
		prefs().edit().putString(KEY_LAT, String.valueOf(latLng.latitude)).putString(KEY_LNG, String.valueOf(latLng.longitude)).apply();
	}

	public static LatLng getLastLatLng() {
		SharedPreferences prefs = prefs();
		if (!prefs.contains(KEY_LAT)) {
			return null;
		}
		// The "0" defaults only apply when one coordinate is present without the other.
		return new LatLng(Double.parseDouble(prefs.getString(KEY_LAT, "0")), Double.parseDouble(prefs.getString(KEY_LNG, "0")));
	}

	/** 系统配置里的签到开关 */
	public static void saveSignInState(boolean enabled) {
		prefs().edit().putBoolean(KEY_SIGN_IN, enabled).apply();
	}

	public static boolean isSignInEnabled() {
		// false until a value has been saved.
		return prefs().getBoolean(KEY_SIGN_IN, false);
	}

	/**
	 * Red packet visibility follows the sign-in switch.
	 */
	public static boolean isRedPacketVisible() {
		return isSignInEnabled();
	}
}
