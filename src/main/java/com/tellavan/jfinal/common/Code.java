/*
 * Integer status codes for JSON responses; the token interceptor replies TOKEN_INVALID (422) when
 * a request's token is rejected.
 */
package com.tellavan.jfinal.common;

public class Code {

	public static final int SUCCESS = 1;
	public static final int FAIL = 0;
	public static final int ARGUMENT_ERROR = 2;
	public static final int ERROR = 500;
	public static final int NOT_FOUND = 404;
	public static final int TOKEN_INVALID = 422;
	public static final int ACCOUNT_EXISTS = 3;
	public static final int CODE_ERROR = 4;
}
