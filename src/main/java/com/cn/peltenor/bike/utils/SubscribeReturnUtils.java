package com.cn.peltenor.bike.utils;

/**
 * Tip shown in the info window of a tapped bike.
 */
public class SubscribeReturnUtils {
    public static String ClickReturnTips() {
        return "点击下方按钮立即预约";
    }
}
