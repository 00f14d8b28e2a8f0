package com.tellavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.common.collect.Lists;
import com.tellavan.pojo.WeiboInfo;
import com.tellavan.pojo.WeiboInfo.Info;
import com.tellavan.pojo.WeiboInfo.Pic;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

/** The status texts and pictures of WeiboInfo. */
public class WeiboInfoTest {

	/**
	 * Builds a status that optionally wraps a retweeted one.
	 */
	static Info info(String text, Info retweeted) {
		Info info = new Info();
		info.setRetweeted_status(retweeted);
		info.setText(text);
		return info;
	}

	@Test
	public void mentionsAndTagsAreStripped() {
		// "#...#" tags and "@..." mentions are removed, but the spaces around them stay.
		assertEquals("模特：林小雨   更多精彩 关注", new Info().withoutFilter("模特：林小雨 #宅男女神#  更多精彩 关注@示例用户"));
	}

	@Test
	public void pageWithPicturesSerializes() throws Exception {
		Pic pic = new Pic();
		pic.setThumbnail_pic("http://ww1.example.cn/thumbnail/a.jpg");
		Info info = new Info();
		info.setPic_urls(Lists.newArrayList(pic));
		WeiboInfo page = new WeiboInfo();
		page.setStatuses(Lists.newArrayList(info));
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Round-trips the whole page through Java serialization, so WeiboInfo, Info and Pic must
		// all be Serializable.
		new ObjectOutputStream(bytes).writeObject(page);
		WeiboInfo read = (WeiboInfo) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		// The large URL is the thumbnail URL with "/thumbnail/" replaced by "/large/".
		assertEquals("http://ww1.example.cn/large/a.jpg", read.getStatuses().get(0).getPic_urls_large().get(0).getThumbnail_pic());
	}

	@Test
	public void retweetWithoutAUrlIsNotLongText() {
		Info retweet = info("转发", info("原文没有链接", null));
		retweet.setLongText(false);
		assertFalse(retweet.isLongText());
		// For a retweet, getText returns the retweeted status's text.
		assertEquals("原文没有链接", retweet.getText());
	}
}
