/*
 * Models the standard server response: an integer status code, a message read from the JSON key
 * "msg", and a typed payload. Gson fills these fields. isSuccess treats only code 0 as success,
 * and HttpResultTransformer relies on that check to either unwrap the payload or raise an error.
 */
package com.dorlaria.netlibrary;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * HttpResult
 * <p>
 * 标准返回数据模型
 */
@Keep
public class HttpResult<T> {

    public static final String CODE = "code";
    public static final String MESSAGE = "msg";
    public static final String DATA = "data";

    /**
     * 成功码
     */
    public static final int SUCCESS = 0;
    public static final int CODE_TOKEN = 102;


    /**
     * status
     */
    private int code;
    /**
     * msg
     */
    @SerializedName(MESSAGE)
    private String message = "";
    /**
     * 返回的数据
     */
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }


    public T getResult() {
        return data;
    }


    @Override
    public String toString() {
        return "HttpOldResult{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Any nonzero code counts as failure, including CODE_TOKEN.
     */
    public boolean isSuccess() {
        return code == SUCCESS;
    }
}
