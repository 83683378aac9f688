/*
 * Holds a version record: version text, content text and an integer update flag.
 */
package com.cn.peltenor.module.common.bean;

/**
 * 版本更新实体类
 */
public class Update {

    private String version;
    private String content;
    private int isUpdate;

    public String getVersion() {
        return version;
    }


    /**
     * Only the value 1 means an update is needed; 0 or any other number gives false.
     */
    public boolean isNeedUpdate() {
        return this.isUpdate == 1;
    }

    public String getContent() {
        return content;
    }
}
