package com.tellavan.pojo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply holding a status and the list c1, which tests read as the "c1" array.
 */
public class Content2Mobile implements Serializable {
	private static final long serialVersionUID = 1L;
	private String status;
	/**
	 * Starts empty, so a reply without results serializes c1 as an empty array.
	 */
	private ArrayList<SFile> c1 = new ArrayList<SFile>();

	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public ArrayList<SFile> getC1() {
		return c1;
	}
	public void setC1(ArrayList<SFile> c1) {
		this.c1 = c1;
	}
}
