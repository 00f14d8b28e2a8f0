package com.tellavan.pojo;

import java.util.ArrayList;

/**
 * 目录列表
 */
public class DiskObject {
	/**
	 * Tests expect the home folder (type 8) first, then the file-system roots (type -1).
	 */
	private ArrayList<FileObj> files = new ArrayList<FileObj>();

	public ArrayList<FileObj> getFiles() {
		return files;
	}

	public static class FileObj {
		private String path;
		private String name;
		//0 文件夹, -1 磁盘, 8 桌面, 其他见 StringUtils.typeINT
		private int type;
		/**
		 * size and time are display strings: StringUtils.size for files, an item count such as
		 * "1项" for folders. Tests read path and name as URL-encoded UTF-8.
		 */
		private String size;
		private String time;

		public String getPath() {
			return path;
		}
		public void setPath(String path) {
			this.path = path;
		}
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		public int getType() {
			return type;
		}
		public void setType(int type) {
			this.type = type;
		}
		public String getSize() {
			return size;
		}
		public void setSize(String size) {
			this.size = size;
		}
		public String getTime() {
			return time;
		}
		public void setTime(String time) {
			this.time = time;
		}
	}
}
