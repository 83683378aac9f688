/*
 * Builds the JSON request bodies for the student calls and sends them through a StudentApi made by
 * the shared ApiClient. The submit call sends the card number, the school id and one URL field for
 * each upload result, and keeps the raw HttpResult. The school list call sends only its operation
 * name, and its transformer reduces the reply to the List itself.
 */
package com.cn.peltenor.module.student.data;

import com.cn.peltenor.module.common.bean.UploadResult;
import com.cn.peltenor.module.student.bean.School;
import com.cn.peltenor.network.ApiClient;
import com.cn.peltenor.network.JsonBuilder;
import com.dorlaria.netlibrary.HttpResult;
import com.dorlaria.netlibrary.scheduler.ApiMainTransformer;
import com.dorlaria.netlibrary.scheduler.MainSchedulerTransformer;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class StudentDataSourceImpl implements StudentDataSource {

    private StudentApi api;

    public StudentDataSourceImpl() {
        // The Retrofit proxy is created once for each instance and reused by both calls.
        this.api = ApiClient.getInstance().create(StudentApi.class);
    }

    @Override
    public Observable<HttpResult> submitCertification(String cardNum, String schoolId, Map<String, UploadResult> paramsMap) {
        JsonBuilder builder = new JsonBuilder();
        builder.addString("studentCardNumber", cardNum);
        builder.addString("schoolId", schoolId);
        // Each entry becomes a string field named by its key, holding that upload's URL. For
        // example, an entry under "schoolheadimg" adds "schoolheadimg" set to the uploaded URL. A
        // null value in the map throws here.
        for (Map.Entry<String, UploadResult> entry : paramsMap.entrySet()) {
            builder.addString(entry.getKey(), entry.getValue().getUrl());
        }

        // The name passed to build chooses the server operation at the shared endpoint.
        // MainSchedulerTransformer keeps the type HttpResult, so the caller checks the result
        // itself.
        return api.submitCertification(builder.build("activity.info.studentCertification"))
                .compose(new MainSchedulerTransformer<>());
    }

    @Override
    public Observable<List<School>> loadSchools() {
        // ApiMainTransformer turns HttpResult<List<School>> into List<School>, so subscribers
        // receive the data without the wrapper.
        return api.loadSchools(new JsonBuilder().build("activity.info.school")).compose(new ApiMainTransformer<>());
    }
}
