/*
 * Holds the WeChat pay order reply: code and message report the outcome, and data carries the
 * signed request fields, all kept as strings.
 */
package com.cn.peltenor.bean.mine;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat pay request answered by wx/generateOrder.action.
 */
public class WXPay {

    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * Maps the JSON key "package", which can't be a field name because package is a Java
         * keyword.
         */
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        /**
         * Kept as text, so it stays in the exact form the reply gave rather than being reparsed as
         * a number.
         */
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
