/*
 * Guards controller actions with one-use tokens. Actions whose method name contains "res" pass
 * straight through. Outside debug mode, the "token" header must be non-empty and pass
 * TokenManager.validate; otherwise a 422 JSON reply is rendered and the action never runs.
 */
package com.tellavan.jfinal.interceptor;

import com.tellavan.jfinal.common.BaseResponse;
import com.tellavan.jfinal.common.Code;
import com.tellavan.jfinal.common.TokenManager;
import com.tellavan.jfinal.config.AppProperty;
import com.tellavan.util.StringUtils;
import com.jfinal.aop.Interceptor;
import com.jfinal.aop.Invocation;
import com.jfinal.core.Controller;

import org.apache.log4j.Logger;

public class HttpAuthorInterceptor implements Interceptor {

	Logger log = Logger.getLogger(HttpAuthorInterceptor.class);
	public void intercept(Invocation inv) {
		Controller controller = inv.getController();
		if (inv.getMethodName().contains("res")) {
			inv.invoke();
			return;
		}
		if(!AppProperty.me().Debug()){		
			String token = controller.getRequest().getHeader("token");

			if(StringUtils.isNullorEmpty(token) || !TokenManager.getMe().validate(token)){
				inv.getController().renderJson(
						new BaseResponse(Code.TOKEN_INVALID, "无效请求101"));
				log.warn("无效请求101");
				return;
			}
			// Storing the token makes a repeat of the same header fail validation for the rest of
			// the hour.
			TokenManager.getMe().addToken(token);
		}
		inv.invoke();
	}

}
