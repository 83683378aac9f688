/*
 * Declares the string keys for the ID head photo and the hand-held ID photo as constants; the
 * annotation itself is kept only in source.
 */
package com.cn.peltenor.module.student;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SchoolImageKeys {
    /**
     * 证件照  头像
     */
    String KEY_SCHOOL_HEAD_IMG = "schoolheadimg";
    /**
     * 手持证件照
     */
    String KEY_SCHOOL_HEAD_IMG_HAND = "schoolheadimghand";
}
