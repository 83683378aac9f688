/*
 * Implements the invite calls on a Retrofit service built from the shared ApiClient. Each request
 * body is made by JsonBuilder under its own method name.
 */
package com.cn.peltenor.module.invitefriend.api;

import com.cn.peltenor.module.invitefriend.bean.InviteInfo;
import com.cn.peltenor.network.ApiClient;
import com.cn.peltenor.network.JsonBuilder;
import com.dorlaria.netlibrary.HttpResult;
import com.dorlaria.netlibrary.scheduler.ApiMainTransformer;
import com.dorlaria.netlibrary.scheduler.MainSchedulerTransformer;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class InviteRepositoryImpl implements InviteRepository {

    private InviteService service;

    public InviteRepositoryImpl() {

        service = ApiClient.getInstance().create(InviteService.class);
    }

    @Override
    public Observable<InviteInfo> getInviteInfo() {

        // ApiMainTransformer turns the service's HttpResult<InviteInfo> stream into bare
        // InviteInfo values, as the return type shows.
        return service.getInviteInfo(new JsonBuilder().build("user.msg.userInviteInfo"))
                .compose(new ApiMainTransformer<>());
    }

    @Override
    public Observable<HttpResult> saveInviteInfo(String friendCode) {

        RequestBody body = new JsonBuilder().addString("inviteCode", friendCode).build("user.msg.saveInviteInfo");
        // MainSchedulerTransformer keeps the HttpResult wrapper, so the caller checks success
        // itself.
        return service.saveInviteInfo(body).compose(new MainSchedulerTransformer<>());
    }
}
