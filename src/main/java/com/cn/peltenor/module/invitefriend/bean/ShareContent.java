/*
 * Read-only holder for the text, picture path and link used for sharing. It has getters and no
 * setters.
 */
package com.cn.peltenor.module.invitefriend.bean;

public class ShareContent {

    private String content;

    private String picturePath;

    private String url;

    public String getContent(){

        return content;
    }

    public String getPicturePath(){

        return picturePath;
    }

    public String getUrl(){

        return url;
    }

}
