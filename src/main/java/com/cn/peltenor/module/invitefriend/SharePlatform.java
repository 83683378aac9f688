/*
 * Lists the five share targets, each with a numeric code from 1 to 5 that selects its Chinese
 * display name and icon resource.
 */
package com.cn.peltenor.module.invitefriend;

import com.cn.peltenor.R;

public enum SharePlatform {
    WECHAT(1),
    QQ(2),
    WECHAT_MONMENT(3),
    WEIBO(4),
    QQ_ZONE(5);

    /**
     * The code that getName and getIconRes switch on, not the constant itself.
     */
    private final int value;

    SharePlatform(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        // Falls back to an empty string if no case matches.
        String name = "";
        switch (value) {
            case 1:
                name = "微信好友";
                break;
            case 2:
                name = "QQ好友";
                break;
            case 3:
                name = "朋友圈";
                break;
            case 4:
                name = "新浪微博";
                break;
            case 5:
                name = "QQ空间";
                break;
        }
        return name;
    }

    public int getIconRes() {
        // Starts from the WeChat icon so that an unmatched code still yields a valid drawable.
        int iconRes = R.drawable.ic_wechat;
        switch (value) {
            case 1:
                iconRes = R.drawable.ic_wechat;
                break;
            case 2:
                iconRes = R.drawable.ic_qq;
                break;
            case 3:
                iconRes = R.drawable.ic_wechat_moment;
                break;
            case 4:
                iconRes = R.drawable.ic_weibo;
                break;
            case 5:
                iconRes = R.drawable.ic_qqzone;
                break;
        }
        return iconRes;
    }
}
