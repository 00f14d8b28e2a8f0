package com.tellavan.jfinal.interceptor;

import com.tellavan.jfinal.common.BaseResponse;
import com.tellavan.jfinal.common.Code;
import com.jfinal.aop.Interceptor;
import com.jfinal.aop.Invocation;

import org.apache.log4j.Logger;

/**
 * action 抛出异常时返回 json 500
 */
public class ErrorInterceptor implements Interceptor {

	Logger log = Logger.getLogger(ErrorInterceptor.class);
	public void intercept(Invocation inv) {
		try {
			// Only Exception is caught; an Error thrown by the action propagates.
			inv.invoke();
		} catch (Exception e) {
			log.error(inv.getActionKey() + " failed", e);
			// The exception's toString, which is its class and message, goes into the reply.
			inv.getController().renderJson(new BaseResponse(Code.ERROR, "服务器错误: " + e));
		}
	}

}
