package com.tellavan.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

public class H4FileUtils {
	/**
	 * 向某个文件写入数据
	 * @param content
	 * @param fileName
	 */
	public static void writeTxtFile(String content, File fileName) {
		// Failures are swallowed; content uses the platform default charset.
		if(!fileName.exists()) {
			try {
				fileName.createNewFile();
			} catch (IOException e) {
			}
		}
		FileOutputStream o = null;
		try {
			o = new FileOutputStream(fileName);
			o.write(content.getBytes());
			o.close();
		} catch (Exception e) {

		} finally {
			try {
				if(o!=null) o.close();
			} catch (IOException e) {

			}
		}
	}

	/**
	 * 从某个文件读取数据
	 * @param file
	 * @return
	 */
	public static String readFile(File file) {
		// Carriage returns are dropped, so CRLF line endings become LF; a full 50-char buffer
		// without any '\r' is appended whole.
		char[] tempchars = new char[50];
		Reader reader = null;
		int charread = 0;
		StringBuffer license = new StringBuffer();
		try {
			reader = new InputStreamReader(new FileInputStream(file));
			while ((charread = reader.read(tempchars)) != -1) {
				if((charread == tempchars.length) 
						&& (String.valueOf(tempchars).indexOf('\r') < 0)){
					license.append(tempchars);
				}else{	
					for(int i=0;i<charread;i++){
						if(tempchars[i] !='\r'){
							license.append(tempchars[i]);
						}
					}	
				}
			}
		} catch (FileNotFoundException e) {

		} catch (IOException e) {

		} finally {
			try {
				if(reader!=null) reader.close();
			} catch (IOException e) {
			}
		}
		// Missing or unreadable files yield an empty or partial string, never an exception.
		return license.toString();
	}
	
	/**
	 * 从某个文件读取数据
	 * @param filePath
	 * @return
	 */
	public static String readFile(String filePath){
		return readFile(new File(filePath));
	}
}
