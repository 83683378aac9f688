/*
 * Contract for loading credit records one page at a time, addressed by page number.
 */
package com.cn.peltenor.module.credit.api;

import com.cn.peltenor.module.credit.bean.CreditRecord;

import io.reactivex.Observable;

import java.util.List;

public interface CreditRecordService {

    Observable<List<CreditRecord>> loadRecords(int nextPage);
}
