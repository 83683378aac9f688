/*
 * Holds a response made of a text message, an integer code, a typed data part and three untyped
 * parts (payData, telCode, returnState). The data part carries a user level, a rent price and a
 * free time. Every field is read and written through plain getters and setters with no checks, so
 * a field never set stays null or zero.
 */
package com.cn.peltenor.bean.mine;

public class Userlevel {

    private String message;
    private DataBean data;
    private Object payData;
    /**
     * code is a primitive int, so a response that never sets it reads as 0 rather than null.
     */
    private int code;
    private Object telCode;
    private Object returnState;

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

    public Object getReturnState() {
        return returnState;
    }

    public void setReturnState(Object returnState) {
        this.returnState = returnState;
    }

    /**
     * Static nested, so it can be created and filled without an enclosing Userlevel instance.
     */
    public static class DataBean {

        private int userLevel;
        /**
         * Kept as a float, so decimal prices carry float precision and rounding.
         */
        private float rentPrice;
        private int freeTime;

        public int getUserLevel() {
            return userLevel;
        }

        public void setUserLevel(int userLevel) {
            this.userLevel = userLevel;
        }

        public float getRentPrice() {
            return rentPrice;
        }

        public void setRentPrice(float rentPrice) {
            this.rentPrice = rentPrice;
        }

        public int getFreeTime() {
            return freeTime;
        }

        public void setFreeTime(int freeTime) {
            this.freeTime = freeTime;
        }
    }
}
