/*
 * Checks that MoneyFormatter always gives two decimals, that formatMoney adds the yuan suffix, and
 * that formatAbs drops the minus sign.
 */
package com.cn.peltenor.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MoneyFormatterTest {

    @Test
    public void amountsHaveTwoDecimals() {
        assertEquals("12.50", MoneyFormatter.format(12.5));
        assertEquals("3.00元", MoneyFormatter.formatMoney(3));
        assertEquals("5.25", MoneyFormatter.formatAbs(-5.25));
    }
}
