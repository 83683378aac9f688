/*
 * Contract that callers use to load one page of red-packet records as an Observable of plain
 * record lists.
 */
package com.cn.peltenor.module.redpacket.api;

import com.cn.peltenor.module.redpacket.bean.RedPacketRecord;

import io.reactivex.Observable;

import java.util.List;

/**
 * 红包
 */
public interface RedPacketService {

    Observable<List<RedPacketRecord>> loadRecords(int page);
}
