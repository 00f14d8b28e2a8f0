package com.tellavan.pojo;

import java.io.Serializable;

/**
 * 文件夹标签 M_EXT
 */
public class DirExt implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * vid is null when the left join found no tag, and MDirDao skips such rows. Field names must
	 * match the lowercased M_EXT columns.
	 */
	private Integer vid;
	private String keyname;
	private String valueshow;

	public Integer getVid() {
		return vid;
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
}
