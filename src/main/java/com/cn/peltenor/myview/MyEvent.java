/*
 * A plain mutable holder for two int flags, each read and written only through its getter and
 * setter, and each starting at 0.
 */
package com.cn.peltenor.myview;

public class MyEvent {
    private int imgFlag;
    private int refreshFlag;

    public int getImgFlag() {
        return imgFlag;
    }

    public void setImgFlag(int imgFlag) {
        this.imgFlag = imgFlag;
    }

    public int getRefreshFlag() {
        return refreshFlag;
    }

    public void setRefreshFlag(int refreshFlag) {
        this.refreshFlag = refreshFlag;
    }
}
