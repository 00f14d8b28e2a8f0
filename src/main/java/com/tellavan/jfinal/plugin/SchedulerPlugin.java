package com.tellavan.jfinal.plugin;

import com.jfinal.plugin.IPlugin;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import it.sauronsoftware.cron4j.Scheduler;

/**
 * 定时任务插件: 配置文件中每个任务两行, name.job=Runnable 类名, name.cron=cron4j 表达式
 */
public class SchedulerPlugin implements IPlugin {
	private String file;
	private Scheduler scheduler = new Scheduler();

	public SchedulerPlugin(String file) {
		this.file = file;
	}

	public boolean start() {
		Properties props = new Properties();
		try (InputStream in = SchedulerPlugin.class.getResourceAsStream("/" + file)) {
			props.load(in);
			for (String key : props.stringPropertyNames()) {
				if (!key.endsWith(".job")) continue;
				// Strips ".job" (4 characters): "backup.job" gives "backup", whose pattern is read
				// from "backup.cron".
				String name = key.substring(0, key.length() - 4);
				// The class needs a public no-argument constructor and must implement Runnable;
				// otherwise the cast throws ClassCastException, which is not wrapped.
				Runnable job = (Runnable) Class.forName(props.getProperty(key)).newInstance();
				scheduler.schedule(props.getProperty(name + ".cron"), job);
			}
		} catch (IOException | ReflectiveOperationException e) {
			// One bad entry aborts start before the scheduler runs, so no job is scheduled.
			throw new RuntimeException("can not load jobs of " + file, e);
		}
		scheduler.start();
		return true;
	}

	public boolean stop() {
		// cron4j refuses to stop a scheduler that was never started, so stop only calls it after
		// start.
		if (scheduler.isStarted()) scheduler.stop();
		return true;
	}
}
