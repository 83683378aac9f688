/*
 * Holds the unlock reply as code, message and a nested data.user object that carries one int flag.
 */
package com.cn.peltenor.bean.bike;

/**
 * Answer of bikeRent/openLock.action: code 1 ok, 10 deposit missing, 11 balance too low.
 */
public class OpenLock {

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

        private UserBean user;

        public UserBean getUser() {
            return user;
        }

        public static class UserBean {

            /**
             * Zero when the reply omits it, the default for an unset int field.
             */
            private int userJumpflag;

            public int getUserJumpflag() {
                return userJumpflag;
            }
        }
    }
}
