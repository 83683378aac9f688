/*
 * Groups integer pay type codes as constants of an annotation kept only in source, which leaves no
 * trace at runtime.
 */
package com.cn.peltenor.module.pay;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PayTypes {
    int TYPE_ZERO = 0;
    int TYPE_ONE =1;
    int TYPE_TWO =2;
    int TYPE_THREE = 3;
    int TYPE_FIVE = 5;
}
