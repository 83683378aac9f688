/*
 * Checks that IdCardUtils.verify returns "YES" for a valid 18-character number, accepting a lower-
 * or upper-case X as the last character. For a bad check digit, an impossible birth date, a wrong
 * length, or a non-digit in the first 17 characters, it returns its own message.
 */
package com.cn.peltenor.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class IdCardUtilsTest {

    @Test
    public void verifyChecksLengthDateAndCheckDigit() {
        assertEquals("YES", IdCardUtils.verify("11010519491231002X"));
        assertEquals("YES", IdCardUtils.verify("11010519491231002x"));
        assertEquals("身份证校验码错误", IdCardUtils.verify("110105194912310021"));
        // 2月30日, check digit right for these 17 digits
        assertEquals("身份证生日无效", IdCardUtils.verify("110105194902300020"));
        assertEquals("身份证号码长度应该为18位", IdCardUtils.verify("11010519491231002"));
        assertEquals("身份证号码前17位应该都为数字", IdCardUtils.verify("1101051949123100AX"));
    }
}
