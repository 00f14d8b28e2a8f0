package com.tellavan.jfinal;

import com.tellavan.jfinal.config.AppProperty;
import com.tellavan.jfinal.config.Context;
import com.tellavan.jfinal.handler.APINotFoundHandler;
import com.tellavan.jfinal.handler.ContextHandler;
import com.tellavan.jfinal.interceptor.ErrorInterceptor;
import com.tellavan.jfinal.interceptor.HttpAuthorInterceptor;
import com.tellavan.jfinal.plugin.SchedulerPlugin;
import com.tellavan.jfinal.router.APIRouter;
import com.jfinal.config.Constants;
import com.jfinal.config.Handlers;
import com.jfinal.config.Interceptors;
import com.jfinal.config.JFinalConfig;
import com.jfinal.config.Plugins;
import com.jfinal.config.Routes;
import com.jfinal.json.FastJsonFactory;
import com.jfinal.render.ViewType;

/**
 * JFinal calls these hooks in order to set constants, routes, plugins, interceptors and handlers
 * at startup.
 */
public class AppConfig extends JFinalConfig {

	/**
	 * 配置常量
	 */
	public void configConstant(Constants me) {
		// 是否开发环境(即默认错误信息显示详细信息)
		me.setDevMode(AppProperty.me().Debug());
		// UTF-8 is used for request and response encoding.
		me.setEncoding("UTF-8");
		// 设置视图类型
		me.setViewType(ViewType.OTHER);
		// Content-Length is measured with fastjson, so JSON is rendered with it too.
		me.setJsonFactory(new FastJsonFactory());
	}

	/**
	 * 配置路由
	 */
	public void configRoute(Routes me) {
		me.add(new APIRouter());
	}

	/**
	 * 配置插件
	 */
	public void configPlugin(Plugins me) {
		// 定时任务引擎
		SchedulerPlugin sp = new SchedulerPlugin("job.properties");
		me.add(sp);
	}

	/**
	 * 配置全局拦截器
	 */
	public void configInterceptor(Interceptors me) {
		// Global interceptors run in the order they are added. HttpAuthorInterceptor therefore
		// runs before ErrorInterceptor on every action.
		me.add(new HttpAuthorInterceptor());
		me.add(new ErrorInterceptor());
	}
	/**
	 * 配置Handle
	 */
	public void configHandler(Handlers me) {

		// Handlers run in the order they are added, so ContextHandler comes before
		// APINotFoundHandler.
		me.add(new ContextHandler());
		me.add(new APINotFoundHandler());
	}

	public void afterJFinalStart() {
		// Runs only after every plugin, including the scheduler, has started.
		Context.me().init();

	}

	public void beforeJFinalStop() {
		// Runs before the plugins are stopped.
		Context.me().destroy();
	}

}
