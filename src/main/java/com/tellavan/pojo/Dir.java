package com.tellavan.pojo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;

/**
 * 文件夹 M_DIR, picext 为其标签
 */
public class Dir implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * id has no setter. BeanListHandler fills fields by lowercased column name, so field names
	 * must match the M_DIR columns.
	 */
	private Integer id;
	private String name;
	private Integer grade;
	private Timestamp createtime;
	private Timestamp lastuse;
	private Integer vtype;
	private String remark;
	/**
	 * Starts empty. MDirDao.query appends the joined tags, so a folder without tags keeps an empty
	 * list.
	 */
	private ArrayList<DirExt> picext = new ArrayList<DirExt>();

	public Integer getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public Integer getGrade() {
		return grade;
	}
	public void setGrade(Integer grade) {
		this.grade = grade;
	}
	public Timestamp getCreatetime() {
		return createtime;
	}
	public void setCreatetime(Timestamp createtime) {
		this.createtime = createtime;
	}
	public Timestamp getLastuse() {
		return lastuse;
	}
	public void setLastuse(Timestamp lastuse) {
		this.lastuse = lastuse;
	}
	public Integer getVtype() {
		return vtype;
	}
	public void setVtype(Integer vtype) {
		this.vtype = vtype;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public ArrayList<DirExt> getPicext() {
		return picext;
	}
}
