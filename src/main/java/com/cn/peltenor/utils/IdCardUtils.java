/*
 * Checks an 18-character ID number in stages: length, digits, birth date, then check character. It
 * returns the message of the first failing stage, or "YES".
 */
package com.cn.peltenor.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 18 位居民身份证号码校验
 */
public class IdCardUtils {

	private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
	private static final String CHECK_CODES = "10X98765432";

	/**
	 * @return 有效时返回 "YES"，否则返回错误信息
	 */
	public static String verify(String idCard) {
		if (idCard == null || idCard.length() != 18) {
			return "身份证号码长度应该为18位";
		}
		String body = idCard.substring(0, 17);
		if (!body.matches("\\d{17}")) {
			return "身份证号码前17位应该都为数字";
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
		// Non-lenient parsing rejects dates such as 19990230 instead of rolling them over into
		// March.
		format.setLenient(false);
		try {
			// Characters 6 to 13 of the body hold the birth date as yyyyMMdd.
			Date birthday = format.parse(body.substring(6, 14));
			if (birthday.after(new Date()) || birthday.before(format.parse("19000101"))) {
				return "身份证生日不在有效范围";
			}
		} catch (ParseException e) {
			return "身份证生日无效";
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (body.charAt(i) - '0') * WEIGHTS[i];
		}
		// The weighted digit sum mod 11 indexes CHECK_CODES: a remainder of 2 expects 'X';
		// toUpperCase makes a lower-case 'x' count as a match.
		if (CHECK_CODES.charAt(sum % 11) != Character.toUpperCase(idCard.charAt(17))) {
			return "身份证校验码错误";
		}
		return "YES";
	}
}
