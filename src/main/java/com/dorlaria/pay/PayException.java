package com.dorlaria.pay;

/**
 * 支付失败
 */
public class PayException extends Exception {
}
