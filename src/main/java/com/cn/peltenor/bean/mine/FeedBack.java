package com.cn.peltenor.bean.mine;

/**
 * Answer of feedBack/subFeedBackApp.action; only the message is shown.
 */
public class FeedBack {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
