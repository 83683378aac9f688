/*
 * Source-only int constants for the three ride-card background kinds that RideCardAdapter switches
 * on.
 */
package com.cn.peltenor.module.ridecard;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BackImageType {
    int MONTH_CARD = 0, FREE_CARD = 1, OTHER_CARD = 2;
}
