/*
 * Manages an embedded H2 file database at a path built from the "dblocal" property, with static
 * JDBC helpers that each open their own connection through getConnection and close it through
 * release before returning. When the class loads, the static block checks for the SFILE table; if
 * it is missing, initTable drops and recreates the schema, sets up H2 full-text search and seeds
 * rows in one batch, then initdb adds sample directory records through MDirDao. update,
 * batchUpdate, insert, count, batchInsert and query bind parameters by position, and query hands
 * the ResultSet to a ResultSetHandler. Calls share no connection or transaction.
 */
package com.tellavan.util;

import com.tellavan.jfinal.config.AppProperty;
import com.tellavan.pojo.Dir;
import com.tellavan.pojo.DirExt;

import java.io.File;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 * 此工具类的功能有：
 * 1）获取一个连接
 * 2）支持修改操作，包括：添加、修改、删除
 * 3）支持查询操作
 * 4）支持获取执行添加操作后添加记录的id
 */
public class JdbcUtils {
	private static Logger logger  = Logger
			.getLogger(JdbcUtils.class);
	
	static{
			//首次运行时建表并写入初始数据
		 	if(!isTableExist("SFILE")){
		 		// Runs once when the class is first loaded. If no connection can be opened,
		 		// isTableExist reports true, so setup is skipped instead of failing.
		 		logger.info("start init db");
		 		// An uncaught RuntimeException from initTable, thrown inside a static initializer,
		 		// surfaces as ExceptionInInitializerError, and the class then stays unusable for
		 		// the rest of the JVM's life.
		 		initTable();
		 	}
	}

	/**
	 * Loads the H2 driver and opens a new connection on every call, with a fixed user and
	 * password. On failure it logs the URL and the message and returns null. Of the methods here,
	 * only isTableExist and query check for that null.
	 */
	public static Connection getConnection(){
		 Connection	con = null;
		 try { 
			  Class.forName("org.h2.Driver");
			  
			  // Example: with dblocal set to /data/app on a system whose separator is "/", the URL
			  // is jdbc:h2:file:/data/app/res/db/benefits.
			  con = DriverManager.getConnection("jdbc:h2:file:"+AppProperty.me().getProperty("dblocal")+File.separator+"res"+File.separator+"db"+File.separator+"benefits","sa","123456");  
			  } catch (ClassNotFoundException | SQLException e) {  
				  logger.error("jdbc:h2:file:"+AppProperty.me().getProperty("dblocal")+File.separator+"res"+File.separator+"db"+File.separator+"benefits");
				  logger.error("DBConnectionPool create connection is failed:"+e.getMessage());  
			  }  
		return con;
	}

	/**
	 * Rebuilds the whole schema, so existing rows in these tables are lost. All statements run in
	 * one batch in the order they are added: tables before their inserts and indexes, the FT_INIT
	 * alias before the FT_ calls, and each full-text table before its index.
	 */
	public static void initTable(){
		// Each table string pairs a DROP IF EXISTS with a CREATE, so a rerun replaces the table
		// instead of failing on an existing name.
		String sql_file="DROP TABLE IF EXISTS SFILE;"
				+ "CREATE TABLE  SFILE(ID INT(10) NOT NULL AUTO_INCREMENT PRIMARY KEY, VID INT ," 
				+ "VNAME VARCHAR(200),VTYPE INT , FPATH VARCHAR(200),FILENAME VARCHAR(200), REMARK VARCHAR(250) , "
				+ "GRADE INT ,HIT INT ,ISEXIST INT ,FILETYPE INT ,USETIME VARCHAR(20));";
		
		String sql_mdir="DROP TABLE IF EXISTS M_DIR;"
				+ "CREATE TABLE  M_DIR(ID INT(10) NOT NULL AUTO_INCREMENT PRIMARY KEY, NAME VARCHAR(100)," 
				+ "GRADE INT, CREATETIME TIMESTAMP, LASTUSE TIMESTAMP, VTYPE INT ,REMARK VARCHAR(250));";
		
		String sql_mext="DROP TABLE IF EXISTS M_EXT;"
				+ "CREATE TABLE  M_EXT(ID INT(10) NOT NULL AUTO_INCREMENT PRIMARY KEY, VID INT , KEYNAME VARCHAR(30), VALUESHOW VARCHAR(100) );";

		String sql_h4sys="DROP TABLE IF EXISTS H4SYS;"
				+ "CREATE TABLE  H4SYS(ID INT(10) NOT NULL AUTO_INCREMENT PRIMARY KEY, H4KEY VARCHAR(20) , H4VALUE VARCHAR(100));";
		
		//SFILE新建索引
		String sqlindex1="drop index  if exists fullpath;"
				+ " create index findfile_path on SFILE(FPATH)";
		
		String sqlindex2="drop index  if exists filename;"
				+ " create index findfile_name on SFILE(FILENAME)";
		
		String sqlindex3="drop index  if exists modelvid;"
				+ " create index modelvid on SFILE(VID)";
	
		String sqlindex4="drop index  if exists infotype;"
				+ " create index infotype on SFILE(FILETYPE)";
		
	//全文索引表
		String h2_fulltext_sql1="DROP TABLE IF EXISTS H2INDEX_DIR;"
				+ " CREATE TABLE H2INDEX_DIR(ID INT(10) NOT NULL AUTO_INCREMENT PRIMARY KEY, NAME VARCHAR(100),IK_NAME VARCHAR(100),DIR_ID INT(10), "+
						"CREATETIME TIMESTAMP,  VTYPE INT ,REMARK VARCHAR(250),IK_REMARK VARCHAR(250),KEYNAME VARCHAR(200), VALUESHOW VARCHAR(200))";
		
		// H2INDEX_PIC and H2INDEX_VEDIO share one column layout, and FILE_ID and VID are plain
		// columns with no foreign key here.
		String h2_fulltext_sql2="DROP TABLE IF EXISTS H2INDEX_PIC;"
				+ " CREATE TABLE H2INDEX_PIC(ID INT(10) NOT NULL AUTO_INCREMENT PRIMARY KEY, FILE_ID INT(10), VID INT(10) ,VNAME VARCHAR(230),IK_VNAME VARCHAR(230),VTYPE INT , "
				+ "FPATH VARCHAR(200),FILENAME VARCHAR(200),IK_FILENAME VARCHAR(200), REMARK VARCHAR(250) ,IK_REMARK VARCHAR(250)," 
				+ " USETIME VARCHAR(20),KEYNAME VARCHAR(200), VALUESHOW VARCHAR(200))";
		
		
		String h2_fulltext_sql3="DROP TABLE IF EXISTS H2INDEX_VEDIO;"
				+ " CREATE TABLE H2INDEX_VEDIO(ID INT(10) NOT NULL AUTO_INCREMENT PRIMARY KEY,FILE_ID INT(10), VID INT(10) ,VNAME VARCHAR(230),IK_VNAME VARCHAR(230),VTYPE INT , "
				+ "FPATH VARCHAR(200),FILENAME VARCHAR(200),IK_FILENAME VARCHAR(200), REMARK VARCHAR(250),IK_REMARK VARCHAR(250) ,"
					+ " USETIME VARCHAR(20),KEYNAME VARCHAR(200), VALUESHOW VARCHAR(200))";
		
		//注册全文索引
		String h2_sql1="CREATE ALIAS IF NOT EXISTS FT_INIT FOR \"org.h2.fulltext.FullText.init\"";
		// FullText.init sets up H2's full-text schema and registers FT_CREATE_INDEX and
		// FT_DROP_INDEX, so this call has to run before any statement that uses them.
		String h2_sql2="CALL FT_INIT()";
		
		// The third argument of each FT_CREATE_INDEX is a comma-separated column list. Only the
		// IK_ columns, the time columns and KEYNAME/VALUESHOW are indexed, not NAME, FILENAME or
		// FPATH.
		String h2_sql_dir_dropindex="CALL FT_DROP_INDEX('PUBLIC', 'H2INDEX_DIR')";
		String h2_sql_dir_createindex="CALL FT_CREATE_INDEX('PUBLIC', 'H2INDEX_DIR', 'IK_NAME,CREATETIME,IK_REMARK,KEYNAME,VALUESHOW');";
		
		String h2_sql_pic_dropindex="CALL FT_DROP_INDEX('PUBLIC', 'H2INDEX_PIC')";
		String h2_sql_pic_createindex="CALL FT_CREATE_INDEX('PUBLIC', 'H2INDEX_PIC', 'IK_VNAME,IK_FILENAME,IK_REMARK,USETIME,KEYNAME,VALUESHOW');";

		
		String h2_sql_vedio_dropindex="CALL FT_DROP_INDEX('PUBLIC', 'H2INDEX_VEDIO')";
		String h2_sql_vedio_createindex="CALL FT_CREATE_INDEX('PUBLIC', 'H2INDEX_VEDIO', 'IK_VNAME,IK_FILENAME,IK_REMARK,USETIME,KEYNAME,VALUESHOW');";

		//初始化db数据
		String sqlinsert2="insert into M_DIR(name,grade,createtime,lastuse,vtype,remark) values('图片系统卷',1,'2012-10-23 13:31:33','2012-10-23 13:31:33',0,'non')";
		// Together with the row above, this seeds one M_DIR row for each VTYPE from 0 to 3, all at
		// GRADE 1 with the same fixed timestamps.
		String sqlinsert3="insert into M_DIR(name,grade,createtime,lastuse,vtype,remark) values('视频系统卷',1,'2012-10-23 13:31:33','2012-10-23 13:31:33',1,'non')";
		String sqlinsert4="insert into M_DIR(name,grade,createtime,lastuse,vtype,remark) values('漫画系列卷',1,'2012-10-23 13:31:33','2012-10-23 13:31:33',2,'non')";
		String sqlinsert5="insert into M_DIR(name,grade,createtime,lastuse,vtype,remark) values('演员系列卷',1,'2012-10-23 13:31:33','2012-10-23 13:31:33',3,'non')";
		
		// Seeds two H4SYS key/value rows. Their keys are read elsewhere, since nothing in this
		// class reads H4SYS.
		String sqlinsert6="insert into H4SYS(H4KEY,H4VALUE) values('DATA_REDO','0')";
		String sqlinsert7="insert into H4SYS(H4KEY,H4VALUE) values('H4LJ_INIT','3')";

		Statement st=null;
		Connection conn =null;
		try {
			conn=getConnection();
			st = conn.createStatement();
			st.addBatch(sql_file);
			st.addBatch(sql_mdir);
			st.addBatch(sql_mext);
			st.addBatch(sql_h4sys);
			
			st.addBatch(sqlinsert2);
			st.addBatch(sqlinsert3);
			st.addBatch(sqlinsert4);
			st.addBatch(sqlinsert5);
			
			st.addBatch(sqlinsert6);
			st.addBatch(sqlinsert7);
			
			// The dropped index names differ from the created ones, except modelvid and infotype.
			// SFILE is created again above, without indexes, so their create statements also pass
			// on a rerun.
			st.addBatch(sqlindex1);
			st.addBatch(sqlindex2);
			st.addBatch(sqlindex3);
			st.addBatch(sqlindex4);
			
			st.addBatch(h2_sql1);
			st.addBatch(h2_sql2);
			
			st.addBatch(h2_fulltext_sql1);
			st.addBatch(h2_fulltext_sql2);
			st.addBatch(h2_fulltext_sql3);
			st.addBatch(h2_sql_dir_dropindex);
			st.addBatch(h2_sql_dir_createindex);
			st.addBatch(h2_sql_pic_dropindex);
			st.addBatch(h2_sql_pic_createindex);
			st.addBatch(h2_sql_vedio_dropindex);
			st.addBatch(h2_sql_vedio_createindex);

			// If any entry fails, the driver throws a BatchUpdateException. It is a SQLException,
			// so the catch below wraps it and initdb is never reached.
			st.executeBatch();
			
			//删除 package/soft 文件
			String distFileRoot = AppProperty.me().getProperty("dblocal")+File.separator+"package"+File.separator+"soft";
			File f=new File(distFileRoot);
			f.delete();
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}finally {
			// Close failures are swallowed so they cannot replace the batch's outcome or a
			// RuntimeException already in flight.
			try {
				if (st != null) st.close();
				if (conn != null) conn.close();
			} catch (SQLException e){
			}
		}
		// Runs only when the batch succeeded, after the batch connection has been closed.
		initdb();
	}
	
	
	/**
	 * Builds four Dir records, one for each VTYPE from 0 to 3, each stamped with the current time,
	 * and passes each with its own DirExt list to MDirDao.add in that order.
	 */
	private static void initdb(){
		Dir dir1=new Dir();
		dir1.setCreatetime(new Timestamp(System.currentTimeMillis()));
		dir1.setLastuse(new Timestamp(System.currentTimeMillis()));
		dir1.setGrade(1);
		dir1.setName("美女20岁系列图");
		dir1.setRemark("");
		dir1.setVtype(0);
	 	// Each DirExt carries one key/value pair, mirroring M_EXT's KEYNAME and VALUESHOW columns.
	 	// This list belongs to dir1 and is paired with it at the first add call.
	 	ArrayList<DirExt> picExts = new ArrayList<DirExt>();
	 		
		DirExt ext1=new DirExt();
		ext1.setKeyname("身体局部");
		ext1.setValueshow("美胸");
        picExts.add(ext1);
        
        DirExt ext2=new DirExt();
        ext2.setKeyname("行为艺术");
        ext2.setValueshow("性感舞姿");
        picExts.add(ext2);
        
        DirExt ext3=new DirExt();
        ext3.setKeyname("系列美女");
        ext3.setValueshow("腿模");
        picExts.add(ext3);
        
        Dir dir2=new Dir();
		dir2.setCreatetime(new Timestamp(System.currentTimeMillis()));
		dir2.setLastuse(new Timestamp(System.currentTimeMillis()));
		dir2.setGrade(1);
		dir2.setName("大战淑女系列视频");
		dir2.setRemark("");
		dir2.setVtype(1);
        
		ArrayList<DirExt> picExts2 = new ArrayList<DirExt>();
				
        DirExt ext11=new DirExt();
		ext11.setKeyname("女演员身高");
		ext11.setValueshow("154-156");
        picExts2.add(ext11);
        
        DirExt ext21=new DirExt();
        ext21.setKeyname("女演员肤色");
        ext21.setValueshow("奶白");
        picExts2.add(ext21);
        
        DirExt ext31=new DirExt();
        ext31.setKeyname("影片情节");
        ext31.setValueshow("偷情");
        picExts2.add(ext31);
        
        DirExt ext41=new DirExt();
        ext41.setKeyname("影片场所");
        ext41.setValueshow("澡堂");
        picExts2.add(ext41);
        
        Dir dir3=new Dir();
		dir3.setCreatetime(new Timestamp(System.currentTimeMillis()));
		dir3.setLastuse(new Timestamp(System.currentTimeMillis()));
		dir3.setGrade(1);
		dir3.setName("中文全彩家教女友");
		dir3.setRemark("");
		dir3.setVtype(2);
        
		 ArrayList<DirExt> picExts3 = new ArrayList<DirExt>();

		 DirExt ext13=new DirExt();
		ext13.setKeyname("剧情");
		ext13.setValueshow("可爱");
        picExts3.add(ext13);
        
        DirExt ext23=new DirExt();
        ext23.setKeyname("年份");
        ext23.setValueshow("2015年11月");
        picExts3.add(ext23);
        
        Dir dir4=new Dir();
		dir4.setCreatetime(new Timestamp(System.currentTimeMillis()));
		dir4.setLastuse(new Timestamp(System.currentTimeMillis()));
		dir4.setGrade(1);
		dir4.setName("秋月小町专辑");
		dir4.setRemark("");
		dir4.setVtype(3);
        
		 ArrayList<DirExt> picExts4 = new ArrayList<DirExt>();

		 DirExt ext14=new DirExt();
		 ext14.setKeyname("生 日");
		 ext14.setValueshow("1993-03-23");
        picExts4.add(ext14);
        
        DirExt ext24=new DirExt();
        ext24.setKeyname("职 业");
        ext24.setValueshow("艾薇女优");
        picExts4.add(ext24);
		
        // A single try covers all four adds, so if the second add throws, the third and fourth
        // records are never written. The error is only printed.
        try {
			MDirDao.getInstance().add(dir1, picExts);
			MDirDao.getInstance().add(dir2, picExts2);
			MDirDao.getInstance().add(dir3, picExts3);
			MDirDao.getInstance().add(dir4, picExts4);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Looks the name up through DatabaseMetaData.getTables, with no catalog or schema filter. H2
	 * stores unquoted names in upper case, which is why callers pass "SFILE". It returns true when
	 * no connection opens. It returns false when the metadata call throws, and the static block
	 * then rebuilds the schema.
	 */
	public static boolean isTableExist(String tablename) {
		boolean isExist = false;
		ResultSet rsTables = null;
		Connection conn = getConnection();
		if (conn == null)
			return true;
		try {
			DatabaseMetaData meta = conn.getMetaData();
			rsTables = meta.getTables(null, null, tablename, null);
			if (rsTables.next()) {
				isExist = true;
			}
			// Closing here and again in finally is harmless, because JDBC treats close on an
			// already closed ResultSet as a no-op.
			rsTables.close();
		} catch (SQLException e) {
		} finally {
			try {
				if (rsTables != null)
					rsTables.close();
				if (conn != null)
					conn.close();
			} catch (SQLException e){
			}
		}
		return isExist;
	}

	/**
	 * 该方法用于执行添加，删除，更新操作。由于这三个操作都会对数据表中记录
	 * 造成影响，所以使用update方法进行统一处理。
	 * 
	 * @param sql
	 *            sql语句
	 * @param params
	 *            参数
	 * @return 返回影响的行数
	 * @throws SQLException
	 */
	public static int update(String sql, Object[] params) throws SQLException {
		// rs is never assigned here; it is passed only so release has a uniform signature. The
		// same holds in batchUpdate and insert.
		Connection conn = null;
		PreparedStatement st = null;
		ResultSet rs = null;
		int resNum = 0;

		try {
			conn = getConnection();
			st = conn.prepareStatement(sql);
			if (params != null) {
				for (int i = 0; i < params.length; i++) {
					// Placeholders are 1-based, so params[0] fills the first "?". Example: "update
					// M_DIR set GRADE=? where ID=?" with {2, 5} sets GRADE to 2 for ID 5. A null
					// params array binds nothing.
					st.setObject(i + 1, params[i]);
				}
			}
			resNum = st.executeUpdate();
		} finally {
			release(st, rs, conn);
		}

		return resNum;
	}

	/**
	 * 该方法用于执行批量添加，删除，更新操作。由于这三个操作都会对数据表中记录
	 * 造成影响，所以使用update方法进行统一处理。
	 * 
	 * @param sql
	 *            sql语句
	 * @param params
	 *            参数
	 * @return 返回影响的行数
	 * @throws SQLException
	 */
	public static int batchUpdate(String sql, ArrayList<Object[]> params)
			throws SQLException {
		// params must not be null, because the for-each loop below dereferences it. Each array
		// fills the placeholders, and addBatch records them as one row of the batch.
		Connection conn = null;
		PreparedStatement st = null;
		ResultSet rs = null;
		int resNum = 0;

		try {
			conn = getConnection();
			st = conn.prepareStatement(sql);

			for (Object[] para : params) {
				for (int i = 0; i < para.length; i++) {
					// JDBC keeps a parameter's value until it is set again, so a shorter array in
					// a later row reuses the earlier row's values for the placeholders it does not
					// set.
					st.setObject(i + 1, para[i]);
				}
				st.addBatch();
			}
			int[] counts = st.executeBatch();
			// Sums the per-row counts. Example: three rows that each affect one record give 3. A
			// driver may report Statement.SUCCESS_NO_INFO (-2) for a row, and that value is added
			// as it is.
			for (int n : counts) {
				resNum += n;
			}
		} finally {
			release(st, rs, conn);
		}

		return resNum;
	}

	/**
	 * 将dao中insert的获取id步骤提取出来,方便使用
	 * 
	 * @param sql
	 * @param params
	 * @return
	 * @throws SQLException
	 */
	public static int insert(String sql, Object[] params) throws SQLException {
		Connection conn = null;
		PreparedStatement st = null;
		ResultSet rs = null;
		int resNum = 0;

		try {
			conn = getConnection();
			// RETURN_GENERATED_KEYS makes the driver return the auto-increment ID that the insert
			// produced.
			st = conn.prepareStatement(sql, PreparedStatement.RETURN_GENERATED_KEYS);
			if (params != null) {
				for (int i = 0; i < params.length; i++) {
					st.setObject(i + 1, params[i]);
				}
			}
			resNum = st.executeUpdate();

			ResultSet keyRs = st.getGeneratedKeys();
			if (keyRs.next()) {
				// The first generated key replaces the row count. Example: an insert that creates
				// ID 7 returns 7, not the 1 from executeUpdate. If no key comes back, the row
				// count is returned.
				resNum = keyRs.getInt(1);
			}
		} finally {
			release(st, rs, conn);
		}

		return resNum;
	}

	/**
	 * 获取查询的结果集的总数
	 * 
	 * @param sql
	 * @param params
	 * @return
	 * @throws SQLException
	 */
	public static int count(String sql, Object[] params) throws SQLException {
		// Reads the first column of the first row, so the SQL should be a query such as "select
		// count(*) ...". An empty result returns 0.
		Connection conn = null;
		PreparedStatement st = null;
		ResultSet rs = null;
		int totalNum = 0;

		try {
			conn = getConnection();
			st = conn.prepareStatement(sql);
			if (params != null) {
				for (int i = 0; i < params.length; i++) {
					st.setObject(i + 1, params[i]);
				}
			}
			rs = st.executeQuery();
			if (rs.next()) {
				totalNum = rs.getInt(1);
			}
		} finally {
			release(st, rs, conn);
		}

		return totalNum;
	}

	/**
	 * 该方法用于执行批量添加，删除，更新操作。由于这三个操作都会对数据表中记录
	 * 造成影响，所以使用update方法进行统一处理。
	 * 
	 * @param sql
	 *            sql语句
	 * @param params
	 *            参数
	 * @return 返回影响的行数
	 * @throws SQLException
	 */
	public static int[] batchInsert(String sql, ArrayList<Object[]> params)
			throws SQLException {
		Connection conn = null;
		PreparedStatement st = null;
		ResultSet rs = null;
		// This array matters only until executeBatch replaces it with the driver's per-row counts.
		int[] resNum = new int[params.size()];

		try {
			conn = getConnection();
			// Auto-commit is off, so the rows become visible together at commit. If executeBatch
			// throws, commit is skipped and release closes the connection.
			conn.setAutoCommit(false);
			st = conn.prepareStatement(sql);
			for (Object[] para : params) {
				for (int i = 0; i < para.length; i++) {
					st.setObject(i + 1, para[i]);
				}
				st.addBatch();
			}

			resNum = st.executeBatch();
			conn.commit();
		} finally {
			release(st, rs, conn);
		}

		return resNum;
	}

	/**
	 * 该方法用于执行查询操作。返回参数的类型是Object，可转换成任何你想要的类型:
	 * 一个对象，一个list，一个Map，...
	 * 
	 * @param sql
	 *            sql语句
	 * @param params
	 *            参数
	 * @param rsh
	 *            该接口用于处理查询得到的ResultSet。
	 *            转换成什么类型，取决于接口实现类的实现方式
	 * @return rsh处理后的结果，无法获取连接时返回null
	 * @throws SQLException
	 */
	public static Object query(String sql, Object[] params, ResultSetHandler rsh)
			throws SQLException {
		// Returns null when no connection opens. Otherwise it returns whatever rsh builds from the
		// ResultSet.
		Connection conn = null;
		PreparedStatement st = null;
		ResultSet rs = null;

		try {
			conn = getConnection();
			if(conn ==null){
				return null;
			}
			st = conn.prepareStatement(sql);
			if (params != null) {
				for (int i = 0; i < params.length; i++) {
					st.setObject(i + 1, params[i]);
				}
			}
			rs = st.executeQuery();
			// The handler runs before finally closes rs, so it must read everything it needs here
			// and not keep the ResultSet for later.
			return rsh.handler(rs);
		} finally {
			release(st, rs, conn);
		}
	}

	/**
	 * Closes in reverse order of creation: result set, then statement, then connection. Each
	 * failure is printed and does not stop the next close. Setting rs to null changes only the
	 * local parameter.
	 */
	public static void release(Statement st, ResultSet rs, Connection conn) {
		if (rs != null) {
			try {
				rs.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			rs = null;
		}
		if (st != null) {
			try {
				st.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (conn != null) {
			try {
				conn.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	public static void main(String[] args) throws SQLException {
		// The static block runs before main. On a database without SFILE, initTable therefore runs
		// twice, and the second run drops and rebuilds everything the first one made.
		initTable();
	}

}
