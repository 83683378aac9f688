/*
 * Holds a home banner's cover image and link, both set only through the constructor.
 */
package com.cn.peltenor.module.common.bean;

public class Banner {

    /**
     * The empty-string defaults are always overwritten by the constructor, so a null argument
     * leaves the field null.
     */
    private String activityCoverImage = "";
    private String activityLink = "";

    public Banner(String activityCoverImage, String activityLink) {
        this.activityCoverImage = activityCoverImage;
        this.activityLink = activityLink;
    }

    public String getActivityCoverImage() {
        return activityCoverImage;
    }

    public String getActivityLink() {
        return activityLink;
    }
}
