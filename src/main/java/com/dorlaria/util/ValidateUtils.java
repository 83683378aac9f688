/*
 * Validates phone numbers and six-digit verification codes. The validate methods toast the first
 * reason a check fails and return false, so callers only need to stop on false.
 */
package com.dorlaria.util;

import android.text.TextUtils;

import com.dorlaria.mylibrary.R;

import java.util.regex.Pattern;

/**
 * 手机号与验证码校验；validate* 不通过时提示原因
 */
public class ValidateUtils {

    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern CODE = Pattern.compile("^\\d{6}$");

    public static boolean isPhoneNumber(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean validatePhone(String phone) {
        // Empty is checked before format, so the user sees the missing-input message rather than
        // the invalid one.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(R.string.validate_phone_empty);
            return false;
        }
        if (!isPhoneNumber(phone)) {
            ToastUtils.show(R.string.validate_phone_invalid);
            return false;
        }
        return true;
    }

    public static boolean validatePhoneAndCode(String phone, String code) {
        // The phone is checked first; with a bad phone the code is never examined and only the
        // phone message shows.
        if (!validatePhone(phone)) {
            return false;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(R.string.validate_code_empty);
            return false;
        }
        // Exactly six digits are required, so "12345" and "12345a" both fail.
        if (!CODE.matcher(code).matches()) {
            ToastUtils.show(R.string.validate_code_invalid);
            return false;
        }
        return true;
    }
}
