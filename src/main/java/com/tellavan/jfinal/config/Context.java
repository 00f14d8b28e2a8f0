package com.tellavan.jfinal.config;

import com.tellavan.util.JdbcUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 应用上下文: 后台任务线程池
 */
public class Context {
	private static Context me = new Context();
	private ExecutorService executor;

	public static Context me() {
		return me;
	}

	/**
	 * Must run before getExecutor is used, which returns null until then.
	 */
	public void init() {
		executor = Executors.newCachedThreadPool();
		// 首次启动时 JdbcUtils 建表并写入初始数据
		JdbcUtils.isTableExist("SFILE");
	}

	public void destroy() {
		// Lets queued tasks finish without waiting for them; a call before init does nothing.
		if (executor != null) executor.shutdown();
	}

	public ExecutorService getExecutor() {
		return executor;
	}
}
