/*
 * Scene numbers passed to CrashReporter.reportWithScene; all are positive, which is what lets the
 * tag be applied.
 */
package com.cn.peltenor.crash;

public class ErrorCodes {

	public static final int SCENE_SOCKET_ERROR = 59509;
	public static final int SCENE_JSON_PARSE = 59510;
	public static final int SCENE_SESSION_EXPIRED = 59511;
	public static final int SCENE_SOCKET_CLOSE = 59676;
	public static final int SCENE_FLASH_LIGHT = 59706;
	public static final int SCENE_SEND_HEARTBEAT = 59807;
	public static final int SCENE_SEND_OPEN = 59806;

}
