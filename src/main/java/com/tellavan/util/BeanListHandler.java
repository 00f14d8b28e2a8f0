package com.tellavan.util;

import java.lang.reflect.Field;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;

/**
 * 将每行结果按小写列名映射到 clazz 的同名字段, 无结果时返回 null
 */
public class BeanListHandler implements ResultSetHandler {

	private Class<?> clazz;

	public BeanListHandler(Class<?> clazz) {
		this.clazz = clazz;
	}

	@Override
	public Object handler(ResultSet rs) {
		try {
			ArrayList<Object> list = new ArrayList<Object>();
			ResultSetMetaData metadata = rs.getMetaData();
			while (rs.next()) {
				// clazz needs an accessible no-argument constructor.
				Object bean = clazz.newInstance();
				for (int i = 1; i <= metadata.getColumnCount(); i++) {
					// Every column needs a field declared on clazz itself, not a superclass, named
					// after the lowercased column; otherwise NoSuchFieldException is wrapped and
					// thrown.
					Field f = clazz.getDeclaredField(metadata.getColumnName(i).toLowerCase());
					f.setAccessible(true);
					// The JDBC value must be assignable to the field, e.g. INTEGER to Integer and
					// TIMESTAMP to Timestamp.
					f.set(bean, rs.getObject(i));
				}
				list.add(bean);
			}
			// Zero rows give null, never an empty list.
			return list.size() > 0 ? list : null;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

}
