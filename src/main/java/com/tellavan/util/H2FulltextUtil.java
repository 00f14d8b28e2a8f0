/*
 * Keeps three H2 tables in step with folders and files, namely a folder table, a picture table and
 * a video table, all written through JdbcUtils. Each insert stores the raw name and remark next to
 * an IK_ column filled by CZIKAnaUtil.IKAnalysisSTR, plus the folder's extension tags joined by
 * spaces into KEYNAME and VALUESHOW. Type 0 selects the picture table and 1 the video table, and
 * the one-argument overloads derive it from the file extension. Updates delete and then re-insert.
 * SQLExceptions are printed and swallowed, so failures surface as zero counts or empty lists
 * rather than exceptions.
 */
package com.tellavan.util;

import com.tellavan.pojo.Dir;
import com.tellavan.pojo.DirExt;
import com.tellavan.pojo.SFile;
import com.google.common.io.Files;

import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 基于H2数据库的全文索引
 *
 */
public class H2FulltextUtil {
	
	Logger logger = Logger.getLogger(this.getClass());
	
	/**
	 * Turns dates into yyyyMMdd strings that queryTimeFile compares as numbers against USETIME.
	 */
	private SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
	private SimpleDateFormat format_timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	/***************************************************************实例创建方法*********************************************/
	/**实例**/
	private static H2FulltextUtil h2ft;

	/**静态实例化**/
	public static H2FulltextUtil me(){
		// The shared instance is created on the first call and reused afterwards.
		if(h2ft==null) h2ft = new H2FulltextUtil();
		return h2ft;
	}

	/***************************************************************索引 方法*********************************************/

	/**
	 * 插入 文件夹 --- 文件夹id项 扩展标签(多个KEYNAME,VALUESHOW)
	 * @param dir
	 */
	public  void addDirDocument(Dir dir) {
		//创建dir表记录 扩展字段
		ArrayList<DirExt> exts = dir.getPicext(); 
		// Tags are joined with single spaces and no trailing space, e.g. keys a,b with values 1,2
		// give KEYNAME 'a b' and VALUESHOW '1 2'; a null or empty tag list gives empty strings.
		StringBuffer keybuf = new StringBuffer();
		StringBuffer valuebuf = new StringBuffer();
		if (exts != null && exts.size() > 0) {
			for (int i = 0; i < exts.size(); i++) {
				DirExt ext = exts.get(i);
				if (i == exts.size()-1) {
					keybuf.append(ext.getKeyname());
					valuebuf.append(ext.getValueshow());
				}else{
					keybuf.append(ext.getKeyname()+" ");
					valuebuf.append(ext.getValueshow()+" ");
				}
			}
		}
		String sql = "insert into H2INDEX_DIR(NAME,IK_NAME ,DIR_ID ,CREATETIME ,VTYPE ,REMARK,IK_REMARK ,KEYNAME , VALUESHOW) values(?,?,?,?,?,?,?,?,?)";
		// The parameter order must match the nine columns listed in the insert.
		Object[] params = new Object[] {
				dir.getName(),
				CZIKAnaUtil.IKAnalysisSTR(dir.getName()),
				dir.getId(),
				dir.getCreatetime(),
				dir.getVtype(),
				dir.getRemark(),
				CZIKAnaUtil.IKAnalysisSTR(dir.getRemark()),
				keybuf.toString().trim(),
				valuebuf.toString().trim(),
				};
		try {
			JdbcUtils.insert(sql, params);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 插入 文件 -- 根据扩展名判断类型
	 * @param sf
	 */
	public  void addFileDocument(SFile sf) {
		String extN = Files.getFileExtension(sf.getFpath());
		int type = 0;
		// An extension that is neither picture, archive nor video also keeps type 0 and goes to
		// the picture table.
		if (StringUtils.isPic(extN) || StringUtils.isZip(extN)) {
			type = 0;
		}else if(StringUtils.isVedio(extN)){
			type = 1;
		}
		addFileDocument(sf,type);
	}
	/**
	 * 插入 文件 -- 文件id项 扩展标签(多个KEYNAME,VALUESHOW)
	 * @param sf
	 * @param type 0 图片, 1 视频
	 */
	public  void addFileDocument(SFile sf,int type) {
		//判断存入的数据是图片 还是视频
		String dbName = null;
		if (type == 0) {
			dbName = "H2INDEX_PIC";
		}else if(type == 1){
			dbName = "H2INDEX_VEDIO";
		}
		// Tags come from the file's parent folder, looked up by its vid; if no folder is found,
		// both tag columns are empty.
		Dir dir = MDirDao.getInstance().find(sf.getVid());
		StringBuffer keybuf = new StringBuffer();
		StringBuffer valuebuf = new StringBuffer();
		if (dir != null) {
			ArrayList<DirExt> exts = dir.getPicext();
			for (DirExt dirExt : exts) {
				keybuf.append(dirExt.getKeyname()+" ");
				valuebuf.append(dirExt.getValueshow()+" ");
			}
		}
		// The table name is concatenated in because placeholders cannot stand for table names;
		// only the values are bound.
		String sql = new StringBuilder("insert into ")
		.append(dbName)
		.append("(FILE_ID, VID,VNAME,IK_VNAME ,VTYPE , FPATH ,FILENAME,IK_FILENAME , REMARK,IK_REMARK , USETIME,KEYNAME,VALUESHOW ) values(?,?,?,?,?,?,?,?,?,?,?,?,?)")
		.toString();
		Object[] params = new Object[] {
				sf.getId(),
				sf.getVid(),
				sf.getVname(),
				CZIKAnaUtil.IKAnalysisSTR(sf.getVname()),
				sf.getVtype(),
				sf.getFpath(),
				sf.getFilename(),
				CZIKAnaUtil.IKAnalysisSTR(sf.getFilename()),
				sf.getRemark(),
				CZIKAnaUtil.IKAnalysisSTR(sf.getRemark()),
				sf.getUsetime(),
				keybuf.toString().trim(),
				valuebuf.toString().trim()
				};
		try {
			JdbcUtils.insert(sql, params);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/***************************************************************查询 方法*********************************************/
	public List<SFile> queryFile(String[] queryStr,int type){
		logger.info("queryFile type :"+type);
		List<SFile> result = null;
		// A first term that is the empty string returns null rather than an empty list.
		if (queryStr != null && queryStr.length > 0) {
			if (queryStr[0].isEmpty()) {
				return result;
			}
		}
		String dbName = "H2INDEX_PIC";
		if (type == 1) {
			dbName = "H2INDEX_VEDIO";
		}
		// All terms are joined by spaces into the single search text that is bound to
		// FT_SEARCH_DATA.
		StringBuffer buf = new StringBuffer();
		for (String key : queryStr) {
			buf.append(key+" ");
		}
		// FT_SEARCH_DATA gets limit and offset 0, so every hit is returned. Each hit is joined to
		// the row whose ID equals its first key, and the TABLE condition drops hits from other
		// tables.
		String sql = new StringBuilder("SELECT T.*")
		.append(" FROM FT_SEARCH_DATA(?, 0, 0) FT, ")
		.append(dbName)
		.append(" T")
		.append(" WHERE FT.TABLE='")
		.append(dbName)
		.append("' AND T.ID=FT.KEYS[0];") 
		.toString();
		logger.info("sql :"+sql);
		try {
			result = (List<SFile>)JdbcUtils.query(sql, new Object[] { buf.toString().trim() }, new  BeanListHandler(SFile.class));
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// A failed query, or a null result from the handler, comes back as an empty list.
		if (result == null) {
			return new ArrayList<SFile>();
		}
		return result;
	}
	public List<SFile> queryTimeFile(String end, int type){
		String dbName = "H2INDEX_PIC";
		if (type == 1) {
			dbName = "H2INDEX_VEDIO";
		}
		// Index 0 holds the given day and index i holds the day i days earlier, all as yyyyMMdd.
		String[] queryStr = new String[7];
		SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy");
		try {
			Date select = sf.parse(end);
			queryStr[0]=format.format(select);
			GregorianCalendar gc = new GregorianCalendar();
			gc.setTime(select);
			// GregorianCalendar.add crosses month and year boundaries correctly when stepping back
			// one day.
			for(int i=1;i<7;i++){
				gc.add(Calendar.DATE, -1);
				queryStr[i]=format.format(gc.getTime());
			}
		} catch (ParseException e) {
			// The input must be dd/MM/yyyy; a parse failure becomes an IllegalArgumentException
			// carrying the input.
			throw new IllegalArgumentException(end, e);
		}
		// The bounds are appended unquoted, which gives an inclusive seven-day window from six
		// days before the given day through that day.
		String sql = new StringBuilder("SELECT * FROM ")
		.append(dbName)
		.append(" WHERE USETIME<=")
		.append(queryStr[0])
		.append(" and USETIME>=")
		.append(queryStr[6])
		.toString();
		logger.info("sql :"+sql);
		List<SFile> result = null;
		try {
			result = (List<SFile>)JdbcUtils.query(sql, null, new  BeanListHandler(SFile.class));
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if (result == null) {
			return new ArrayList<SFile>();
		}
		return result;
	}
	/***************************************************************删除 方法*********************************************/
	/**
	 * 删除 文件索引
	 * @param sf
	 */
	public  void deleteFileIndex(SFile sf) {
		String extN = Files.getFileExtension(sf.getFpath());
		int type = 0;
		if (StringUtils.isPic(extN) || StringUtils.isZip(extN)) {
			type = 0;
		}else if(StringUtils.isVedio(extN)){
			type = 1;
		}
		deleteFileIndex(sf,type);
	}
	/**
	 * 删除 文件索引
	 * @param sf
	 * @param type 0 图片, 1 视频
	 * @return 删除的行数
	 */
	public int deleteFileIndex(SFile sf,int type) {
		//判断存入的数据是图片 还是视频
		String dbName = null;
		if (type == 0) {
			dbName = "H2INDEX_PIC";
		}else if(type == 1){
			dbName = "H2INDEX_VEDIO";
		}
		String sql =  new StringBuilder("delete from ")
		.append(dbName)
		.append(" where FILE_ID = ?")
		.toString();
		Object[] params = new Object[] {
				sf.getId(), 
				};
		// Stays 0 when the delete fails, which updateFileIndex reads as nothing to re-add.
		int resNum = 0;
		try {
			resNum = JdbcUtils.update(sql, params);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return resNum;
	}
	/**
	 * 删除 文件夹索引
	 * @param id
	 */
	public  void deleteDirIndex(int id) {
		// Removes every index row of that folder.
		String sql = "delete from H2INDEX_DIR where DIR_ID = ?";
		Object[] params = new Object[] {
				id, 
				};
		try {
			JdbcUtils.update(sql, params);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	/***************************************************************更新 方法*********************************************/
	public  void updateDirIndex(Dir dir) {
		// Runs unconditionally, so a folder with no index row simply gets one added.
		deleteDirIndex(dir.getId());
		addDirDocument(dir);
	}
	public  void updateFileIndex(SFile sf) {
		String extN = Files.getFileExtension(sf.getFpath());
		int type = 0;
		if (StringUtils.isPic(extN) || StringUtils.isZip(extN)) {
			type = 0;
		}else if(StringUtils.isVedio(extN)){
			type = 1;
		}
		updateFileIndex(sf,type);
	}
	public  void updateFileIndex(SFile sfile,int type) {
		int res = deleteFileIndex(sfile,type);
		// The file is re-added only if the delete removed at least one row, so a file that was
		// never indexed stays unindexed.
		if (res > 0) {
			addFileDocument(sfile,type);
		}
	}
	/**
	 * Runs a seven-day video query ending on a fixed day and prints the number of rows.
	 */
	public static void main(String[] args) {
		List<SFile> result = H2FulltextUtil.me().queryTimeFile("25/04/2016",1);
		System.out.println(result.size());
	}
}
