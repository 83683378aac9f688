/*
 * Groups push-related constants; its nested class holds one permission name string.
 */
package com.cn.peltenor;

public final class PushConfig {

	public static final class Permission {
		public static final String MIPUSH_RECEIVE_PERMISSION = "com.cn.peltenor.permission.MIPUSH_RECEIVE";
	}

}
