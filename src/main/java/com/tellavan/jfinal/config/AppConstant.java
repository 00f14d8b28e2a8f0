/*
 * Property key names under the resource prefix, held as string constants; the private constructor
 * keeps the class from being instantiated.
 */
package com.tellavan.jfinal.config;

/**
 * 常量
 */
public final class AppConstant {
	
	/**
	 * resource
	 */
	public static final String RES_notice = "resource.notice";
	public static final String RES_KEYPATH = "resource.keyPath";
	public static final String RES_KEYFILE= "resource.keyFile";
	public static final String RES_DEBUG = "resource.debug";
	
	
	private AppConstant() {
		
	}

}
