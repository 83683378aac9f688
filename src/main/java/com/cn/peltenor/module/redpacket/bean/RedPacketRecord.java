/*
 * Holds one entry of the list returned by RedPacketApi: an amount, a description and a time. All
 * three are kept as strings and are readable only, since there are no setters.
 */
package com.cn.peltenor.module.redpacket.bean;

/**
 * 红包记录bean
 */
public class RedPacketRecord {

    private String redPacketMoney;

    private String redPacketDesc;

    private String redPacketTime;

    public String getRedPacketMoney() {
        return redPacketMoney;
    }

    public String getRedPacketDesc() {
        return redPacketDesc;
    }

    public String getRedPacketTime() {
        return redPacketTime;
    }
}
