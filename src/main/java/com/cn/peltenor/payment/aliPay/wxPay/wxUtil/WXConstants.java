package com.cn.peltenor.payment.aliPay.wxPay.wxUtil;

/**
 * 文件描述：关联微信的APPID
 */
public class WXConstants {
    /**
     * 开放平台申请的APPID
     */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

}
