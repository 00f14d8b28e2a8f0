package com.tellavan.jfinal.handler;

import com.jfinal.ext.handler.ContextPathHandler;

/**
 * 把 contextPath 放入 request 属性 CONTEXT_PATH
 */
public class ContextHandler extends ContextPathHandler {
}
