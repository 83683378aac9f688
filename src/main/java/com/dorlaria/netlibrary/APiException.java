/*
 * Unchecked exception that carries the server's error code along with its message.
 */
package com.dorlaria.netlibrary;

/**
 * 接口返回非成功码时的异常，带服务端的 code 和 msg
 */
public class APiException extends RuntimeException {

    private final int code;

    public APiException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
