/*
 * Accepts a list of picture files through one static method with an empty body.
 */
package com.cn.peltenor.utils;

import java.io.File;
import java.util.List;

/**
 * 文件描述：上传图片的工具类
 */
public class UploadPicUtils {

    public static void Upload(List<File> fileList) {
    }

}
