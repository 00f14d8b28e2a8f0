package com.tellavan.jfinal.common;

/**
 * Error body with a code and a message, rendered to JSON through its two getters.
 */
public class BaseResponse {
	private int code;
	private String message;

	public BaseResponse(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}
}
