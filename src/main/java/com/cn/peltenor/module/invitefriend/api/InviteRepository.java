/*
 * Declares the two invite calls, fetching invite data and saving a friend's code, as RxJava
 * streams.
 */
package com.cn.peltenor.module.invitefriend.api;

import com.cn.peltenor.module.invitefriend.bean.InviteInfo;
import com.dorlaria.netlibrary.HttpResult;

import io.reactivex.Observable;

public interface InviteRepository {

    Observable<InviteInfo> getInviteInfo();

    Observable<HttpResult> saveInviteInfo(String friendCode);
}
