package com.tellavan.util;

import com.tellavan.pojo.Dir;
import com.tellavan.pojo.DirExt;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 文件夹 M_DIR 及其标签 M_EXT
 */
public class MDirDao {

	private static MDirDao instance = new MDirDao();

	/**
	 * The left join keeps folders without tags, whose e columns are null. The 7 d columns must
	 * stay before the 3 e columns.
	 */
	private static final String SQL_DIR_EXT = "select d.ID,d.NAME,d.GRADE,d.CREATETIME,d.LASTUSE,d.VTYPE,d.REMARK,"
			+ "e.VID,e.KEYNAME,e.VALUESHOW from M_DIR d left join M_EXT e on e.VID=d.ID";

	public static MDirDao getInstance() {
		return instance;
	}

	/**
	 * The generated folder id becomes VID of each tag. exts must not be null; an empty list adds
	 * only the folder.
	 */
	public void add(Dir dir, ArrayList<DirExt> exts) throws SQLException {
		int id = JdbcUtils.insert("insert into M_DIR(NAME,GRADE,CREATETIME,LASTUSE,VTYPE,REMARK) values(?,?,?,?,?,?)",
				new Object[] { dir.getName(), dir.getGrade(), dir.getCreatetime(), dir.getLastuse(), dir.getVtype(), dir.getRemark() });
		for (DirExt ext : exts) {
			JdbcUtils.insert("insert into M_EXT(VID,KEYNAME,VALUESHOW) values(?,?,?)",
					new Object[] { id, ext.getKeyname(), ext.getValueshow() });
		}
	}

	public List<Dir> getAllDir() throws SQLException {
		// Ordering by d.ID keeps a folder's rows together, and e.ID keeps its tags in insert
		// order.
		return query(SQL_DIR_EXT + " order by d.ID,e.ID", null);
	}

	public Dir find(Integer id) {
		try {
			// Null both when there is no row and on SQLException.
			List<Dir> dirs = query(SQL_DIR_EXT + " where d.ID=? order by e.ID", new Object[] { id });
			return dirs.isEmpty() ? null : dirs.get(0);
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 每行前 7 列为文件夹, 后 3 列为标签, 同一文件夹的标签收入 picext
	 */
	@SuppressWarnings("unchecked")
	private List<Dir> query(String sql, Object[] params) throws SQLException {
		// Each row comes back as {Dir from the first 7 columns, DirExt from the rest}; the list is
		// null when there are no rows.
		List<Object[]> rows = (List<Object[]>) JdbcUtils.query(sql, params,
				new BeanListContactHandler(Dir.class, 7, DirExt.class));
		Map<Integer, Dir> dirs = new LinkedHashMap<Integer, Dir>();
		if (rows != null) {
			for (Object[] row : rows) {
				Dir dir = (Dir) row[0];
				DirExt ext = (DirExt) row[1];
				// LinkedHashMap keeps the order in which folders first appear.
				if (!dirs.containsKey(dir.getId())) dirs.put(dir.getId(), dir);
				// Null vid means the join found no tag for this folder.
				if (ext.getVid() != null) dirs.get(dir.getId()).getPicext().add(ext);
			}
		}
		return new ArrayList<Dir>(dirs.values());
	}
}
