/*
 * One row of the paged getInviteRecords list, holding a phone string and an invite time string.
 */
package com.cn.peltenor.module.wallet.bean;

public class InviteRecord {
    /**
     * 手机号
     */
    private String phone;
    /**
     * 邀请时间
     */
    private String inviteTime;

    public String getPhone() {
        return phone;
    }

    public String getInviteTime() {
        return inviteTime;
    }
}
