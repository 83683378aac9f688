package com.cn.peltenor.crash;

public class ErrorCodes {

	public static final int SCENE_A = 59509;
	public static final int SCENE_JSON_PARSE = 59510;
	public static final int SCENE_SESSION_EXPIRED = 59511;
	public static final int SCENE_D = 59676;
	public static final int SCENE_E = 59706;
	public static final int SCENE_F = 59807;
	public static final int SCENE_G = 59806;

}
