package com.cn.peltenor.module.bike;

import com.cn.peltenor.module.bike.bean.UserStateEntity;

/**
 * Turns the server's user state into one ride state: 2 deposit unpaid, 3 name not identified,
 * 4 balance owed, 5 ready to ride, 6 first deposit unpaid, 7 deposit being refunded, 8 unknown.
 * Checked in the order 7, 6, 3, 2, 4.
 */
public class StateResolver {

    public static int resolveState(UserStateEntity userState) {
        if (userState == null) {
            return 8;
        }
        if (userState.isInRefund()) {
            return 7;
        }
        if (userState.getJumpFlag() == 1) {
            return 6;
        }
        if (userState.getJumpFlag() == 2) {
            return 3;
        }
        if (userState.needPayDeposit()) {
            return 2;
        }
        if (userState.getBalance() < 0) {
            return 4;
        }
        return 5;
    }
}
