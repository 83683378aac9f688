/*
 * Student data contract. The submit call takes a card number, a school id and the upload results
 * keyed by field name; the school list comes back already unwrapped from HttpResult.
 */
package com.cn.peltenor.module.student.data;

import com.cn.peltenor.module.common.bean.UploadResult;
import com.cn.peltenor.module.student.bean.School;
import com.dorlaria.netlibrary.HttpResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * 学生 数据层
 */
public interface StudentDataSource {

    Observable<HttpResult> submitCertification(String cardNum, String schoolId, Map<String, UploadResult> paramsMap);

    Observable<List<School>> loadSchools();
}
