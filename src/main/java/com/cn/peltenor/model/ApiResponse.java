/*
 * A generic response holder that pairs an integer code with a typed data payload; setters and a
 * no-argument constructor let a converter or caller fill it in.
 */
package com.cn.peltenor.model;

public class ApiResponse<T> {
	public static final int MAX_LENGTH_SHORT = 15;
	public static final int MAX_LENGTH_LONG = 22;
	private int code;
	private T data;

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}

	/**
	 * Leaves code at 0 and data null until the setters run.
	 */
	public ApiResponse() {
	}

	public ApiResponse(int code, T data) {
		this.code = code;
		this.data = data;
	}

	public ApiResponse(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}


}
