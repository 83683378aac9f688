package com.cn.peltenor.module.common.repository;

import com.cn.peltenor.module.common.bean.Banner;
import com.cn.peltenor.module.common.bean.SystemConfig;
import com.cn.peltenor.module.common.bean.Update;
import com.cn.peltenor.module.common.bean.UploadResult;

import io.reactivex.v;

import java.io.File;

/**
 * Common server operations, each returning the unwrapped result type rather than the HttpResult
 * envelope.
 */
public interface CommonRepository {
    /**
     * Same as uploadImage(file, false): the file is uploaded without compression.
     */
    v<UploadResult> uploadImage(File file);

    v<UploadResult> uploadImage(File file, boolean compress);

    v<Update> getUpdate();

    v<Banner> getBanner();

    v<SystemConfig> getSystemConfig();
}
