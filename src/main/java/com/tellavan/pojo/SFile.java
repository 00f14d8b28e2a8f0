/*
 * Bean for one SFILE row, filled by SFileDao's query handlers and written back by its update. Two
 * instances are equal when fpath and vid both match, with two null vids counting as a match.
 * hashCode mixes the same two fields, so sets and maps treat one path under one vid as a single
 * entry whatever its id or other fields.
 */
package com.tellavan.pojo;

import java.io.Serializable;
import java.util.Objects;

public class SFile implements Serializable {
	private static final long serialVersionUID = 3317640865860309373L;
	//主键
	private Integer id;
	//文件夹键
	private Integer file_id; 
	//分类标签
	private Integer vid;
	//文件s标签,文件s标签分组
	private Integer vtype;
	//路径,带扩展名
	private String fpath;
	
	//VNAME
	private String vname;
	//ik_vname
	private String ik_vname;
	
	private String remark;
	//介绍ik
	private String ik_remark;
	
	private Integer grade;
	
	private Integer hit;
	//有效文件标志,0表示存在
	private Integer isexist;
	//文件类型 ,0.视频， 1.音频 ，2.图片， 3.文件 
	private Integer filetype;
	//文件名称 不包括路径和扩展名
	private String filename;
	//ik filename 
	private String ik_filename;
	//使用日期
	private String usetime;
	

	private String keyname;
	private String valueshow;

	
		
	public String getIk_vname() {
		return ik_vname;
	}

	public void setIk_vname(String ik_vname) {
		this.ik_vname = ik_vname;
	}

	public String getIk_remark() {
		return ik_remark;
	}

	public void setIk_remark(String ik_remark) {
		this.ik_remark = ik_remark;
	}

	public String getIk_filename() {
		return ik_filename;
	}

	public void setIk_filename(String ik_filename) {
		this.ik_filename = ik_filename;
	}

	public String getUsetime() {
		return usetime;
	}

	public void setUsetime(String usetime) {
		this.usetime = usetime;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getVid() {
		return vid;
	}

	public void setVid(Integer vid) {
		this.vid = vid;
	}

	public String getFpath() {
		return fpath;
	}

	public void setFpath(String fpath) {
		this.fpath = fpath;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public Integer getGrade() {
		return grade;
	}

	public void setGrade(Integer grade) {
		this.grade = grade;
	}

	public Integer getHit() {
		return hit;
	}

	public void setHit(Integer hit) {
		this.hit = hit;
	}

	public String getVname() {
		return vname;
	}

	public void setVname(String vname) {
		this.vname = vname;
	}

	public Integer getIsexist() {
		return isexist;
	}

	public void setIsexist(Integer isexist) {
		this.isexist = isexist;
	}

	public Integer getVtype() {
		return vtype;
	}

	public void setVtype(Integer vtype) {
		this.vtype = vtype;
	}

	public Integer getFiletype() {
		return filetype;
	}

	public void setFiletype(Integer filetype) {
		this.filetype = filetype;
	}

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}
	
	public Integer getFile_id() {
		return file_id;
	}

	public void setFile_id(Integer file_id) {
		this.file_id = file_id;
	}

	public String getKeyname() {
		return keyname;
	}

	public void setKeyname(String keyname) {
		this.keyname = keyname;
	}

	public String getValueshow() {
		return valueshow;
	}

	public void setValueshow(String valueshow) {
		this.valueshow = valueshow;
	}

	@Override
	public String toString() {
		// Lists only identity, location and type fields; vname, remark, grade, hit and the ik_
		// fields are left out.
		return new StringBuilder().append("id:").append(id).append(",filename:")
				.append(filename).append(",vid:").append(vid)
				.append(",vtype:").append(vtype).append(",fpath:")
				.append(fpath).append(",filetype:")
				.append(filetype).append(",usetime:")
				.append(usetime).toString();
	}
	
	

	//路径和分类相同的视为相同
	@Override
	public boolean equals(Object obj) {
		// Keep equals and hashCode on the same fields if either one changes.
		if(obj == null)
			return false;
		if(!(obj instanceof SFile)){
			return false;
		}
		SFile sfile = (SFile)obj;
		// An argument with a null fpath never compares equal, since the path is required to match.
		if(sfile.getFpath() == null){
			return false;
		}
		
		if(!sfile.getFpath().equals(this.getFpath())){
			return false;
		}
		
		// Objects.equals treats two null vids as equal; e.g. path a/b.mp4 with vid 3 equals
		// another a/b.mp4 with vid 3 even when their ids differ.
		if(!Objects.equals(sfile.getVid(), this.getVid())){
			return false;
		}
		
		return true;
	}

	@Override
	public int hashCode() {
		// Built from the same two fields equals compares, so equal files hash alike; id and the
		// other fields play no part.
		return Objects.hash(fpath, vid);
	}
	

	
}
