package com.tellavan.jfinal.config;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 读取 classpath 下的 config.properties
 */
public class AppProperty {
	/**
	 * Loaded during class initialization, so a read failure surfaces on first use of AppProperty.
	 */
	private static AppProperty me = new AppProperty();
	private Properties props = new Properties();

	public static AppProperty me() {
		return me;
	}

	private AppProperty() {
		// A missing resource gives a null stream, and load then throws NullPointerException rather
		// than the IOException wrapped below.
		try (InputStream in = AppProperty.class.getResourceAsStream("/config.properties")) {
			props.load(in);
		} catch (IOException e) {
			throw new RuntimeException("config.properties can not be read", e);
		}
	}

	public String getProperty(String key) {
		return props.getProperty(key);
	}

	/**
	 * True only for "true" in any case; a missing key gives false.
	 */
	public boolean Debug() {
		return Boolean.parseBoolean(getProperty(AppConstant.RES_DEBUG));
	}

	/**
	 * 密钥库文件路径
	 */
	public String resourceKeypath() {
		// A null directory property yields the file name alone.
		return new File(getProperty(AppConstant.RES_KEYPATH), getProperty(AppConstant.RES_KEYFILE)).getPath();
	}
}
