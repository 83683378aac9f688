/*
 * Checks whether a string is an eleven-digit mainland mobile number; null always fails.
 */
package com.cn.peltenor.utils;

import java.util.regex.Pattern;

/**
 * 文件描述：手机号格式校验
 */
public class PhoneFormatCheckUtils {

    //大陆手机号：1 开头，第二位 3-9，共 11 位
    public static boolean isChinaPhoneLegal(String str) {
        return str != null && Pattern.matches("^1[3-9]\\d{9}$", str);
    }
}
