package com.cn.peltenor.module.invitefriend.api;

import com.cn.peltenor.module.invitefriend.bean.InviteInfo;
import com.dorlaria.netlibrary.HttpResult;

import io.reactivex.v;

/**
 * saveInviteInfo returns the raw HttpResult, so callers must check success themselves.
 */
public interface InviteRepository {

    v<InviteInfo> getInviteInfo();

    v<HttpResult> saveInviteInfo(String friendCode);
}
