/*
 * Loads one page of credit records. It builds a JSON body with startPage set to the requested page
 * and the action name user.msg.userIntegral, then posts it through CreditRecordApi. Composing
 * ApiMainTransformer turns the HttpResult stream into the plain list stream the service returns.
 */
package com.cn.peltenor.module.credit.api;

import com.cn.peltenor.module.credit.bean.CreditRecord;
import com.cn.peltenor.network.ApiClient;
import com.cn.peltenor.network.JsonRequestBody;
import com.dorlaria.netlibrary.scheduler.ApiMainTransformer;

import io.reactivex.Observable;

import java.util.List;

public class CreditRecordRepository implements CreditRecordService {
    /**
     * Created once for each repository from the shared ApiClient instance, and reused for every
     * page request.
     */
    private CreditRecordApi api = ApiClient.getInstance().create(CreditRecordApi.class);

    @Override
    public Observable<List<CreditRecord>> loadRecords(int nextPage) {
        return api.fetchRecords(new JsonRequestBody.JsonBuilder()
                .addNumber("startPage", nextPage)
                .build("user.msg.userIntegral"))
                .compose(new ApiMainTransformer<>());
    }
}
