/*
 * Pulls the resultStatus value out of Alipay's raw pay result string; null input or a missing
 * field leaves it empty.
 */
package com.dorlaria.pay.alipay;

/**
 * 解析支付宝 PayTask.pay 的返回：resultStatus={..};memo={..};result={..}
 */
public class AlipayResult {

    private String resultStatus = "";

    public AlipayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String item : rawResult.split(";")) {
            if (item.startsWith("resultStatus={") && item.endsWith("}")) {
                // Strips the "resultStatus={" prefix and the trailing brace, so "resultStatus={X}"
                // gives "X".
                resultStatus = item.substring("resultStatus={".length(), item.length() - 1);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
