/*
 * Read-only holder for the two invite code strings that the invite-info request returns. It has
 * getters only.
 */
package com.cn.peltenor.module.invitefriend.bean;

public class InviteInfo {

    private String inviteCode;
    private String friendInviteCode;

    public String getInviteCode() {

        return inviteCode;
    }

    public String getFriendInviteCode() {

        return friendInviteCode;
    }
}
