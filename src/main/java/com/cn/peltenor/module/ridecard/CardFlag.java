/*
 * Source-only int constants for a card's enabled or disabled flag.
 */
package com.cn.peltenor.module.ridecard;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CardFlag {
    int ENABLED = 0, DISABLED = 1;
}
