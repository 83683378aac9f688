package com.cn.peltenor.module.common.bean;

import java.io.File;

public class UploadResult {

    private File file;
    private String fileName;
    private String url;

    public UploadResult(File file) {
        this.file = file;
    }

    public UploadResult(File file, String fileName) {
        this.file = file;
        this.fileName = fileName;
    }

    public File getFile() {
        return file;
    }

    /**
     * The public address of the uploaded file, set once the upload is done.
     */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
