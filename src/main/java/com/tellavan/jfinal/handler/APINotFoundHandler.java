package com.tellavan.jfinal.handler;

import com.tellavan.jfinal.common.BaseResponse;
import com.tellavan.jfinal.common.Code;
import com.jfinal.core.JFinal;
import com.jfinal.handler.Handler;
import com.jfinal.render.RenderFactory;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 没有对应 action 的请求返回 json 404
 */
public class APINotFoundHandler extends Handler {

	@Override
	public void handle(String target, HttpServletRequest request, HttpServletResponse response, boolean[] isHandled) {
		// The one-slot array only receives the URL parameter split from target and is discarded.
		if (JFinal.me().getAction(target, new String[1]) == null) {
			// Marking the request handled keeps it from going on to the servlet chain, and the
			// return keeps it from nextHandler.
			isHandled[0] = true;
			RenderFactory.me().getJsonRender(new BaseResponse(Code.NOT_FOUND, "api not found: " + target))
					.setContext(request, response).render();
			return;
		}
		nextHandler.handle(target, request, response, isHandled);
	}
}
