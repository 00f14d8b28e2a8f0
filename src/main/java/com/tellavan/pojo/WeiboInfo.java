/*
 * Holds one page of posts: the post list, paging cursors and a total count. Each nested Info post
 * rewrites its own fields as they are set. setText and setLongText pull out the first URL-like
 * substring as a long-text link, and fall back to the retweeted post's text when the own text has
 * none. setPic_urls derives medium and large image lists from thumbnail links and may take over
 * the retweeted post's pictures and text. Those fallbacks read retweeted_status, so it must be set
 * before text, the long-text flag and pictures for them to apply.
 */
package com.tellavan.pojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WeiboInfo  implements Serializable{
	
	private static final long serialVersionUID = 1L;

	private ArrayList<Info> statuses;		//weibo
	private String previous_cursor;			//上一页链接的id
	private String next_cursor;				//下一页链接的id
	/**
	 * Kept as a String as received; nothing here parses it.
	 */
	private String total_number;			//微博数量
	
	public ArrayList<Info> getStatuses() {
		return statuses;
	}
	public void setStatuses(ArrayList<Info> statuses) {
		this.statuses = statuses;
	}
	public String getPrevious_cursor() {
		return previous_cursor;
	}
	public void setPrevious_cursor(String previous_cursor) {
		this.previous_cursor = previous_cursor;
	}
	public String getNext_cursor() {
		return next_cursor;
	}
	public void setNext_cursor(String next_cursor) {
		this.next_cursor = next_cursor;
	}

	public String getTotal_number() {
		return total_number;
	}
	public void setTotal_number(String total_number) {
		this.total_number = total_number;
	}
	
	//thumbnail pic list
	public static class Pic implements Serializable{
		private static final long serialVersionUID = 1L;
		/**
		 * Holds one picture link; setPic_urls also stores the derived bmiddle and large links in
		 * this same class.
		 */
		String thumbnail_pic;

		//读取
		public String getThumbnail_pic() {
			return thumbnail_pic;
		}
		//保存
		public void setThumbnail_pic(String thumbnail_pic) {
			this.thumbnail_pic = thumbnail_pic;
		}
	}
	
	/**
	 * A single post; retweeted_status may hold another Info whose text and pictures several
	 * setters here borrow.
	 */
	public static class Info implements Serializable{
		private static final long serialVersionUID = 1L;
		
		private String created_at;				//记录时间的字符串
		private String id;						//微博的id
		private ArrayList<Pic> pic_urls;		//微博的缩略图链接
		private ArrayList<Pic> pic_urls_large;	//输入的图片链接的大图
		private ArrayList<Pic> pic_urls_bmiddle;//输入的图片链接的bmiddle图
		private String bmiddle_pic;				//bmiddle图片所在目录
		private String original_pic;			//原图所在目录
		private String uid;						//用户id
		private String text;					//微博内容
		private  boolean isLongText;				//是否长微博
		private Info retweeted_status;			//原微博(转发微博时，将原微博记录在此)
		/**
		 * Changed only inside setPic_urls; there is no public setter for it.
		 */
		private boolean isPic;					//是否是图片
		/**
		 * Derived by setText and setLongText, with no setter of its own; it stays null when no
		 * URL-like substring is found.
		 */
		private String longText_address;		//长微博的地址
		private boolean isOwner; 				//是否主动发微博
		
		public String getLongText_address() {
			return longText_address;
		}
		//读取
		public boolean isOwner() {
			return isOwner;
		}
		//保存
		public void setOwner(boolean isOwner) {
			this.isOwner = isOwner;
		}
		//读取
		public boolean isPic() {
			return isPic;
		}
		//读取
		public String getText() {
			return text;
		}
		//保存
		public void setText(String text) {
			// The raw text is stored before the null check, so a null argument still clears the
			// field.
			this.text = text;
			if (text == null) return;
			//长微博判断
			longText_address = getURL(text);
			if (longText_address != null) {
				this.text = text.replace(longText_address, "");
			}else{
				// With no link in its own text, the post takes over the retweeted text, stripped
				// of its link in the same way.
				if (retweeted_status != null && retweeted_status.text != null) {
					this.text = retweeted_status.text; 
					longText_address = getURL(this.text);
					if (longText_address != null) {
						this.text = this.text.replace(longText_address, "");
					}
				}
			}
		}
		//读取
		public boolean isLongText() {
			return isLongText;
		}
		//保存
		public void setLongText(boolean isLongText) {
			// A true argument is stored as is and leaves longText_address unchanged; only false
			// runs the URL check below.
			if (isLongText) {
				this.isLongText = isLongText;
				return;
			}
			//长微博判断
			longText_address = getURL(text);
			if (longText_address != null) {
				this.isLongText = true;
			}else{
				if (retweeted_status != null && retweeted_status.text != null) {
					// When the own text holds no URL, the retweeted text replaces it; it is long
					// only if that text holds a URL.
					this.text = retweeted_status.text; 
					longText_address = getURL(text);
					if (longText_address != null) {
						this.text = text.replace(longText_address, "");
					}
					this.isLongText = longText_address != null;
					return;
				}
				this.isLongText = false;
			}
		}
		public Info getRetweeted_status() {
			return retweeted_status;
		}
		public void setRetweeted_status(Info retweeted_status) {
			this.retweeted_status = retweeted_status;
		}
		
		//读取
		public String getCreated_at() {
			return created_at;
		}
		//保存创建时间
		public void setCreated_at(String created_at) {
			this.created_at = created_at;
		}
		//读取微博的id
		public String getId() {
			return id;
		}
		//保存微博的id
		public void setId(String id) {
			this.id = id;
		}
		
		//读取微博的缩略图链接
		public ArrayList<Pic> getPic_urls() {
			return pic_urls;
		}
		//保存微博的缩略图链接 
		public void setPic_urls(ArrayList<Pic> pic_urls) {
			// A null list is replaced by the retweeted post's pictures only when that list is
			// non-empty, and then the post's text becomes the retweeted text without its link
			// being removed.
			this.pic_urls = pic_urls;
			//如果没有图片，则看转发的原微博是否带图片
			if (this.pic_urls == null) {
				if (retweeted_status != null && retweeted_status.getPic_urls() != null) {
					if (retweeted_status.getPic_urls().size() > 0) {
						this.pic_urls = retweeted_status.getPic_urls();
						this.text = retweeted_status.text; 
						this.isPic = true;
					}
				}
			}
			// Still null means neither this post nor its retweet has pictures; the bmiddle and
			// large lists keep whatever they held before.
			if (this.pic_urls == null) {
				this.isPic = false;
				return ;
			}
			ArrayList<Pic> bmiddle_pic_ = new ArrayList<Pic>(this.pic_urls.size());
			ArrayList<Pic> large_pic_ = new ArrayList<Pic>(this.pic_urls.size());
			//设置大图片列表 原始连接为thumbnail_pic，将其值转化set到大图列表中
			for(int i=0;i<this.pic_urls.size();i++){
				String temp = this.pic_urls.get(i).getThumbnail_pic();
				String bmiddle_pic = temp.replace("thumbnail", "bmiddle");
				String large_pic = temp.replace("thumbnail", "large");
				Pic bmiddle_pic_obj = new Pic();
				Pic large_pic_obj =  new Pic();
				bmiddle_pic_obj.setThumbnail_pic(bmiddle_pic);
				large_pic_obj.setThumbnail_pic(large_pic);
				bmiddle_pic_.add(bmiddle_pic_obj);
				large_pic_.add(large_pic_obj);
			}
			setPic_urls_bmiddle(bmiddle_pic_);
			setPic_urls_large(large_pic_);
		}
		//读取大图
		public ArrayList<Pic> getPic_urls_large() {
			return pic_urls_large;
		}
		//保存大图
		public void setPic_urls_large(ArrayList<Pic> pic_urls_large) {
			this.pic_urls_large = pic_urls_large;
		}
		//读取bmiddle图
		public ArrayList<Pic> getPic_urls_bmiddle() {
			return pic_urls_bmiddle;
		}
		//保存bmiddle图
		public void setPic_urls_bmiddle(ArrayList<Pic> pic_urls_bmiddle) {
			this.pic_urls_bmiddle = pic_urls_bmiddle;
		}
		//读取bmiddle图
		public String getBmiddle_pic() {
			return bmiddle_pic;
		}
		//保存bmiddle图（只保留最后一个"/"之前的部分）
		public void setBmiddle_pic(String bmiddle_pic) {
			// Keeps everything up to and including the last '/', e.g. 'a/b/c.jpg' becomes 'a/b/';
			// with no '/', pos is -1 and the empty string is stored.
			int pos = bmiddle_pic.lastIndexOf("/");
			this.bmiddle_pic = bmiddle_pic.substring(0,pos+1);
		}
		//读取原图
		public String getOriginal_pic() {
			return original_pic;
		}
		//保存原图（只保留最后一个"/"之前的部分）
		public void setOriginal_pic(String original_pic) {
			// Trimmed the same way as setBmiddle_pic.
			int pos = original_pic.lastIndexOf("/");
			this.original_pic = original_pic.substring(0,pos+1);
		}
		//读取用户id
		public String getUid() {
			return uid;
		}
		//保存用户id
		public void setUid(String uid) {
			this.uid = uid;
		}

		//获取URL地址，如果没有则返回null
		public String getURL(String text){
			//长微博匹配.com|.net|ftp|.cn|www|.me|.tw|.fr等
			Pattern pattern = Pattern.compile("(http://|ftp://|https://|www){0,1}[^\u4e00-\u9fa5\\s]*?\\"
					+ "." + "(com|net|cn|me|tw|fr)[^\u4e00-\u9fa5\\s]*");
			// A match is an optional scheme or 'www', a lazy run without whitespace or characters
			// of the excluded range, a literal '.', one of the six listed suffixes, then more such
			// characters up to the next whitespace; only the first match is returned.
			Matcher matcher = pattern.matcher(text);
			if (matcher.find()) {
				return matcher.group(0);
			}
			return null;
		}
		//@ 符号匹配
		private final Pattern AT_PATTERN = Pattern.compile("@[\\u4e00-\\u9fa5\\w\\-]+");
		/**
		 * A tag is '#', one or more characters other than '#', '|' or '.', then '#', so '#a b#'
		 * matches but a tag containing a dot does not.
		 */
		private final Pattern TAG_PATTERN = Pattern.compile("#([^\\#|.]+)#");
		//过滤TAG
		public ArrayList<String> filterTAG(String content){
			// Returns every non-overlapping tag match with its '#' marks, in order of appearance;
			// duplicates are kept.
			ArrayList<String> all = new  ArrayList<String>(10);
		    Matcher m = TAG_PATTERN.matcher(content);
		        // 找到所有符合规则的字符串
		        while (m.find()) {
		            String tagNameMatch = m.group();
		            all.add(tagNameMatch);
		        }       
		    return all;
		}
		//过滤@用户名
		public ArrayList<String> filterAT(String content){
			// Mentions keep their leading '@' and take ASCII letters, digits, underscores, hyphens
			// and characters of the listed range; a bare '@' yields nothing.
			ArrayList<String> all = new  ArrayList<String>(10);
		       Matcher m = AT_PATTERN.matcher(content);
		        // 找到所有符合规则的字符串
		        while (m.find()) {
		            String tagNameMatch = m.group();
		            all.add(tagNameMatch);
		        }       
		    return all;
		}
		//过滤@ #符号的 字符串
		public String withoutFilter(String content){
			// Mentions are removed before tags are searched, and each match is removed wherever it
			// occurs; the surrounding spaces stay.
			ArrayList<String> at = filterAT(content);
			for (String filter : at) {
				content = content.replace(filter, "");
			}
			ArrayList<String> tag = filterTAG(content);
			for (String filter : tag) {
				content = content.replace(filter, "");
			}
			return content;
		}
	}
	
	public static void main(String[] args) {
		Info a = new  Info();
		String l = "模特：林小雨 #宅男女神#  更多精彩 关注@示例用户";
		System.out.println(a.withoutFilter(l));
	}
}
