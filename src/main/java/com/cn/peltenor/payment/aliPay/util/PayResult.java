/*
 * Parses the Alipay result string by splitting it on ';' and keeping the text between the braces
 * of the resultStatus and result entries; other entries are ignored and a null input leaves both
 * fields null.
 */
package com.cn.peltenor.payment.aliPay.util;

/**
 * 支付宝支付结果：解析 resultStatus={...};memo={...};result={...}
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String resultParam : rawResult.split(";")) {
            if (resultParam.startsWith("resultStatus=")) {
                resultStatus = getValue(resultParam, "resultStatus");
            }
            // "resultStatus=" does not start with "result=" because 'S' follows "result", so the
            // two checks never match the same part.
            if (resultParam.startsWith("result=")) {
                result = getValue(resultParam, "result");
            }
        }
    }

    private String getValue(String content, String key) {
        String prefix = key + "={";
        int start = content.indexOf(prefix);
        // The last '}' closes the value, so braces inside it are kept: "result={a{b}}" gives
        // "a{b}".
        int end = content.lastIndexOf("}");
        // Returns null when the opening "{" or the closing "}" is missing.
        if (start < 0 || end < start + prefix.length()) {
            return null;
        }
        return content.substring(start + prefix.length(), end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
