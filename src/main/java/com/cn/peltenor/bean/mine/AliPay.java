package com.cn.peltenor.bean.mine;

/**
 * Alipay order answered by ali/pay.action; aliSigned is the signed order string for PayTask.
 */
public class AliPay {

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

        private String aliSigned;

        public String getAliSigned() {
            return aliSigned;
        }
    }
}
