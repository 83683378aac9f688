/*
 * Implements the red-packet service on top of RedPacketApi. Each page request builds a paged JSON
 * body that names the operation and posts it. The result is then composed with ApiMainTransformer,
 * which turns the HttpResult-wrapped stream into a plain list of records.
 */
package com.cn.peltenor.module.redpacket.api;

import com.cn.peltenor.module.redpacket.bean.RedPacketRecord;
import com.cn.peltenor.network.ApiClient;
import com.cn.peltenor.network.JsonRequestBody;
import com.dorlaria.netlibrary.scheduler.ApiMainTransformer;

import io.reactivex.Observable;

import java.util.List;

public class RedPacketServiceImpl implements RedPacketService {

    private RedPacketApi api = ApiClient.getInstance().create(RedPacketApi.class);

    @Override
    public Observable<List<RedPacketRecord>> loadRecords(int page) {
        return api.queryRecords(new JsonRequestBody.JsonBuilder()
                .buildPaged("account.redPacket.detailInfo", page))
                .compose(new ApiMainTransformer<>());
    }
}
