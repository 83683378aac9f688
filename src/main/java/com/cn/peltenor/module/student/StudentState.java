/*
 * Maps the integer status codes 0 to 3 to four identification states and back. fromValue turns an
 * unknown code into AUTH_NOT, and toString gives the Chinese display label instead of the constant
 * name.
 */
package com.cn.peltenor.module.student;

/**
 * 学生认证状态
 */
public enum StudentState {
    /**
     * 未认证
     */
    AUTH_NOT(0),
    /**
     * 认证中
     */
    AUTH_ING(1),
    /**
     * 认证失败
     */
    AUTH_FAILED(2),
    /**
     * 认证成功
     */
    AUTH_SUCCESS(3);

    private final int value;

    StudentState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Any code other than 1, 2 or 3 (for example 0, 5 or -1) gives AUTH_NOT. So
     * fromValue(x).getValue() returns x only for 0 to 3; for 5 it returns 0.
     */
    public static StudentState fromValue(int value) {
        StudentState studentState;
        switch (value) {
            case 1:
                studentState = AUTH_ING;
                break;
            case 2:
                studentState = AUTH_FAILED;
                break;
            case 3:
                studentState = AUTH_SUCCESS;
                break;
            default:
                studentState = AUTH_NOT;
        }
        return studentState;
    }

    /**
     * Because the display label replaces the name, passing toString output to valueOf fails; use
     * name() to get the identifier.
     */
    @Override
    public String toString() {
        String result;
        switch (value) {
            case 1:
                result = "认证中";
                break;
            case 2:
                result = "认证失败";
                break;
            case 3:
                result = "认证成功";
                break;
            default:
                result = "未认证";
        }
        return result;
    }
}
