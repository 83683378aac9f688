/*
 * Wraps a status reply made of message and returnState strings, an int code, two untyped Object
 * slots and a DataBean that carries one long userId. Every part is reached through plain getters
 * and setters.
 */
package com.cn.peltenor.bean.mine;

public class ExchangeCoupon {

    private String message;
    /**
     * telCode and payData are typed Object, so they accept any value or null; a reader has to
     * check the runtime type before casting.
     */
    private Object telCode;
    private DataBean data;
    private Object payData;
    private int code;
    private String returnState;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getTelCode() {
        return telCode;
    }

    public void setTelCode(Object telCode) {
        this.telCode = telCode;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public Object getPayData() {
        return payData;
    }

    public void setPayData(Object payData) {
        this.payData = payData;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getReturnState() {
        return returnState;
    }

    public void setReturnState(String returnState) {
        this.returnState = returnState;
    }

    public static class DataBean {

        /**
         * Reads 0 when never set, because long fields start at zero.
         */
        private long userId;

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }
    }
}
