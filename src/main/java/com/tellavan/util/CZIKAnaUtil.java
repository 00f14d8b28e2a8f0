package com.tellavan.util;

import java.io.IOException;
import java.io.StringReader;

import org.wltea.analyzer.core.IKSegmenter;
import org.wltea.analyzer.core.Lexeme;

/**
 * IK 中文分词, 供 H2 全文索引使用
 */
public class CZIKAnaUtil {

	/**
	 * 分词后以空格连接, null 返回 null
	 */
	public static String IKAnalysisSTR(String text) {
		if (text == null) return null;
		// true selects IK smart mode, which gives coarse words: "我爱北京天安门" becomes "我 爱 北京 天安门".
		IKSegmenter ik = new IKSegmenter(new StringReader(text), true);
		StringBuilder words = new StringBuilder();
		try {
			for (Lexeme lex = ik.next(); lex != null; lex = ik.next()) {
				// The trailing space is trimmed below; text with no words gives "".
				words.append(lex.getLexemeText()).append(' ');
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		return words.toString().trim();
	}
}
