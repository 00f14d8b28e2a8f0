/*
 * Reads and updates SFILE rows through JdbcUtils, mapping results into SFile beans with
 * BeanListHandler for lists and BeanHandler for single rows. One instance is created on the first
 * getInstance call and reused. Failures differ by method: findLikePath and updateSFile rethrow
 * SQLException wrapped in RuntimeException, while checkDirFile and getF print the trace and return
 * null.
 */
package com.tellavan.pojo;

import com.tellavan.util.BeanHandler;
import com.tellavan.util.BeanListHandler;
import com.tellavan.util.JdbcUtils;
import com.google.common.io.Files;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

public class SFileDao {

	Logger logger = Logger.getLogger(getClass());

	private static SFileDao instance;

	public static SFileDao getInstance() {
		if (instance == null) {
			instance = new SFileDao();
		}
		return instance;
	}

	public List<SFile> findLikePath(String condition) {

		String sql = "select ID,VID,VNAME,VTYPE,FPATH,REMARK , GRADE ,HIT,FILETYPE,FILENAME,USETIME from SFILE WHERE  FPATH like ? escape '/'";
		// 前缀匹配，条件作为参数传入
		Object[] params = { condition + "%" };
		try {
			ArrayList<SFile> list = (ArrayList<SFile>) JdbcUtils.query(sql, params,
							new BeanListHandler(SFile.class));
			return list;
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}

	}

	public List<SFile> checkDirFile(Integer DirId) {

		
		String sql = 
		"select ID,VID,VNAME,VTYPE,FPATH,REMARK , GRADE ,HIT,FILETYPE,FILENAME,USETIME from SFILE WHERE VID= ? order by ID desc";
		Object[] params = { DirId };
		List<SFile> list = null;
		try {
			list = (List<SFile>) JdbcUtils
					.query(sql, params, new BeanListHandler(SFile.class));
		} catch (SQLException e1) {
			e1.printStackTrace();
		}
		return list;
	}

	public List<SFile> checkDirFile(Integer DirId, Integer filetype, Integer start, Integer end) {
		
		String sql = 
		"select ID,VID,VNAME,VTYPE,FPATH,REMARK ,  FILETYPE,FILENAME from SFILE WHERE VID= ? and FILETYPE=? order by ID desc limit ?,?";		
		// The limit ?,? form takes an offset, then a count, so start 20 and end 10 yield the 21st
		// to 30th rows by descending ID. GRADE, HIT and USETIME are not selected, so they stay
		// null here.
		Object[] params = new Object[] { DirId, filetype, start, end };

		List<SFile> list = null;
		try {
			list = (List<SFile>) JdbcUtils
					.query(sql, params, new BeanListHandler(SFile.class));
		} catch (SQLException e1) {
			e1.printStackTrace();
		}
		return list;
	}

	public SFile getF(Integer vid, String path) {
		String sql = 
				"select id, vid,fpath , vname, vtype, remark, grade, hit,FILETYPE,FILENAME,USETIME from SFILE WHERE vid = ? and FPATH = ? ";
		Object[] params = new Object[] { vid , path };

		// SQL vid = NULL matches no row, so a null vid switches to a path-only lookup that can
		// match a row under any vid.
		if (vid == null) {

			sql = 
					"select id, vid,fpath , vname, vtype, remark, grade, hit,FILETYPE,FILENAME,USETIME from SFILE WHERE FPATH = ? ";
			params = new Object[] { path };
		}
		
		SFile sf = null;
		try {
			sf = (SFile) JdbcUtils.query(sql, params, new BeanHandler(
					SFile.class));

		} catch (SQLException e) {
			e.printStackTrace();
		}
		return sf;
	}

	public SFile getF(Integer fileid) {
		String sql = "select id, vid,fpath , vname, vtype, remark, grade, hit,FILETYPE,FILENAME,USETIME from SFILE WHERE id = ? ";
		Object[] params = new Object[] {fileid};

		SFile sf = null;
		try {
			sf = (SFile) JdbcUtils.query(sql, params, new BeanHandler(
					SFile.class));

		} catch (SQLException e) {
			e.printStackTrace();
		}
		return sf;
	}

	public void updateSFile(SFile f) {

		//更新 VID,FPATH,VNAME,VTYPE,REMARK , GRADE ,HIT，使用日期
		String sql = "update SFILE set vid = ?,fpath = ? , vname = ?, vtype = ?, remark = ?, grade =?, hit = ?,FILENAME = ?,USETIME = ?  WHERE id = ?";
		
		//获取系统时间
		SimpleDateFormat sf=new SimpleDateFormat("yyyyMMdd");
		// The date is also written into f, so the caller's bean matches the stored USETIME after
		// the call.
		String usetime= sf.format(new Date());// new Date()为获取当前系统时间
		f.setUsetime(usetime);
		// FILENAME is rebuilt from fpath, e.g. movies/a.b.mp4 gives a.b. The id goes last to fill
		// the WHERE clause.
		Object[] params = new Object[] { f.getVid(), f.getFpath(), f.getVname(),
				f.getVtype(), f.getRemark(),  f.getGrade(),
				f.getHit(),  Files.getNameWithoutExtension(f.getFpath()),usetime,f.getId() };
		
		try {
			JdbcUtils.update(sql, params);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

}
