/*
 * Turns each row of a JDBC result set into a pair of beans filled by reflection: the first column
 * columns go into a new clazz1 instance and the rest into a new clazz2 instance. Each value is
 * written to the declared field named like the lowercased column name, and the pairs come back in
 * row order as Object[]{bean1, bean2}.
 */
package com.tellavan.util;

import java.lang.reflect.Field;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.List;

/**
 * 将每行结果的前 column 列映射到 clazz1，其余列映射到 clazz2
 */
public class BeanListContactHandler implements ResultSetHandler {

    private Class<?> clazz1;
    private Class<?> clazz2;
    private int column;
    /**
     * colmnClass1 must not exceed the result's column count; if it equals it, every bean2 keeps
     * its default field values.
     */
    public BeanListContactHandler(Class<?> clazz1,int colmnClass1,Class<?> clazz2){
        this.clazz1 = clazz1;
        this.clazz2 = clazz2;
        this.column = colmnClass1;
    }
    @Override
    public Object handler(ResultSet rs) {
		try {
			List<Object> list = new ArrayList<Object>();
	        while(rs.next()){
	            Object bean1 = clazz1.newInstance();
	            Object bean2 = clazz2.newInstance();
	            ResultSetMetaData metadata = rs.getMetaData();
	            int count = metadata.getColumnCount();
	            for(int i = 0 ; i < column ;i++){
	                String name = metadata.getColumnName(i + 1);//第 i+1 列的列名
	                name = name.toLowerCase();
	                Object value = rs.getObject(name);
	                // getDeclaredField sees only fields declared on the class itself; a column
	                // with no such field aborts the whole read.
	                Field f = bean1.getClass().getDeclaredField(name);
	                f.setAccessible(true);
	                f.set(bean1, value);
	            }
	            for(int i = column ; i < count ;i++){
	                String name = metadata.getColumnName(i + 1);//第 i+1 列的列名
	                name = name.toLowerCase();
	                Object value = rs.getObject(name);
	                Field f = bean2.getClass().getDeclaredField(name);
	                f.setAccessible(true);
	                f.set(bean2, value);
	            }
	            list.add(new Object[] {bean1,bean2});
	        }

	        // No rows gives null, not an empty list; any exception is rethrown wrapped in a
	        // RuntimeException.
	        return list.size()>0 ? list : null;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
    }

}
