/*
 * Accepts each hour-stamped token once within the current hour. validate passes a 22-character
 * token whose first ten characters equal the present hour as yyyyMMddHH and that is not yet
 * stored, and addToken then stores it. One shared instance with synchronized methods keeps the
 * list consistent across requests.
 */
package com.tellavan.jfinal.common;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class TokenManager {
	private static TokenManager me = new TokenManager();
	//启动日期标记
	private static String flagtime = null;
	private ArrayList<String> tokens = new ArrayList<String>();
	
	public static TokenManager getMe() {
		return me;
	}
	
	public synchronized boolean validate(String token){
		// The token must be non-null; e.g. "2016010815AB7E87AE417B" passes during hour 2016010815
		// if unseen.
		if(token.length()!=22){
			return false;
		}
		if(tokens.contains(token)){
			return false;
		}
		try {
			String temp = token.substring(0, 10);
			SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHH");//设置日期格式
			flagtime	= df.format(new Date());
			if(temp.equals(flagtime)){
				return true;			
			}
		} catch (java.lang.StringIndexOutOfBoundsException e) {
			return false;
		}
		return false;
	}
	
	public synchronized void addToken(String token){
		//更新标记日期
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHH");//设置日期格式
		flagtime	= df.format(new Date());
		// Stored tokens share one hour, so checking the first is enough to empty the list once the
		// hour changes.
		if(tokens.size()!=0){
			String temp = tokens.get(0).substring(0, 10);
			if(!temp.equals(flagtime)){
				//跨时间清空token
				tokens.clear();
			}
		}
		tokens.add(token);
	}
	
	//测试
	public static void main(String[] args) {
		System.out.println(getMe().validate("2016010815AB7E87AE417B"));
		getMe().addToken("20160108154F77B29F1103B5CABD0D");
		System.out.println("2016010815".length());
		System.out.println("AB7E87AE417B".length());
	}

}
