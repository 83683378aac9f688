/*
 * Holds the image-code reply: a status code, a message and a data object with one string.
 */
package com.cn.peltenor.bean.login;

/**
 * 实名认证图片验证码：data.imgCode
 */
public class NameCode {

    private int code;
    private DataBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public static class DataBean {

        /**
         * Null when the reply has no data.imgCode.
         */
        private String imgCode;

        public String getImgCode() {
            return imgCode;
        }
    }
}
