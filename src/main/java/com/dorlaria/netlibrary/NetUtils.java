/*
 * Declares a final class with no members.
 */
package com.dorlaria.netlibrary;

public final class NetUtils {
}
