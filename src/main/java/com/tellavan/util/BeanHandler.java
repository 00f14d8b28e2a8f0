package com.tellavan.util;

import java.sql.ResultSet;
import java.util.List;

/**
 * 将第一行结果映射到 clazz, 无结果时返回 null
 */
public class BeanHandler implements ResultSetHandler {

	private BeanListHandler list;

	public BeanHandler(Class<?> clazz) {
		this.list = new BeanListHandler(clazz);
	}

	@Override
	public Object handler(ResultSet rs) {
		List<?> beans = (List<?>) list.handler(rs);
		// Null when there are no rows, because BeanListHandler gives null rather than an empty
		// list; rows after the first are dropped.
		return beans == null ? null : beans.get(0);
	}

}
