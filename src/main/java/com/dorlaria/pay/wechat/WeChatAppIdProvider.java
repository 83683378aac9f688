/*
 * Implemented by the Application to supply WeChatManager's app id.
 */
package com.dorlaria.pay.wechat;

public interface WeChatAppIdProvider {
    String getAppId();
}
