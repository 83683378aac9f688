/*
 * Declares the shared data operations: uploading an image, fetching the version record, the home
 * banner and the system config. Each result arrives as an RxJava Observable.
 */
package com.cn.peltenor.module.common.repository;

import com.cn.peltenor.module.common.bean.Banner;
import com.cn.peltenor.module.common.bean.SystemConfig;
import com.cn.peltenor.module.common.bean.Update;
import com.cn.peltenor.module.common.bean.UploadResult;

import io.reactivex.Observable;

import java.io.File;

public interface CommonRepository {
    Observable<UploadResult> uploadImage(File file);

    /**
     * The compress flag chooses whether a compressed copy is uploaded instead of the file itself.
     */
    Observable<UploadResult> uploadImage(File file, boolean compress);

    Observable<Update> getUpdate();

    Observable<Banner> getBanner();

    Observable<SystemConfig> getSystemConfig();
}
