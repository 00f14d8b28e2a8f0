package com.tellavan.util;

import java.sql.ResultSet;

/**
 * 处理 JdbcUtils.query 得到的结果集
 */
public interface ResultSetHandler {
	/**
	 * Callers cast the result; the handlers here return null for zero rows.
	 */
	Object handler(ResultSet rs);
}
