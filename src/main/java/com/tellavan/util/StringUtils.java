package com.tellavan.util;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class StringUtils {

	private static final List<String> PIC = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp");
	private static final List<String> VEDIO = Arrays.asList("mp4", "avi", "mkv", "rmvb", "wmv", "flv", "mov", "3gp", "mpg", "mpeg");
	private static final List<String> ZIP = Arrays.asList("zip", "rar", "7z");

	public static boolean isNullorEmpty(String str) {
		return str == null || str.isEmpty();
	}

	/**
	 * ext must not be null and is lowercased first, so "PNG" matches. isMp3 alone accepts null.
	 */
	public static boolean isPic(String ext) {
		return PIC.contains(ext.toLowerCase());
	}

	public static boolean isVedio(String ext) {
		return VEDIO.contains(ext.toLowerCase());
	}

	public static boolean isMp3(String ext) {
		return "mp3".equalsIgnoreCase(ext);
	}

	public static boolean isZip(String ext) {
		return ZIP.contains(ext.toLowerCase());
	}

	/**
	 * 文件类型: 1 视频, 2 mp3, 3 图片, 4 压缩包, 5 其他 (0 文件夹, -1 磁盘, 8 桌面 由调用方设置)
	 */
	public static int typeINT(String ext) {
		if (isVedio(ext)) return 1;
		if (isMp3(ext)) return 2;
		if (isPic(ext)) return 3;
		if (isZip(ext)) return 4;
		return 5;
	}

	/**
	 * 文件大小, 如 512B, 1.5KB, 3.2MB, 1.1GB
	 */
	public static String size(long bytes) {
		// Example: 1536 gives 1.5KB; 3355443 / 1024 = 3276.8, and / 1024 again gives 3.2MB. GB is
		// the top unit, so 2048 GB reads "2048.0GB".
		String[] units = { "KB", "MB", "GB" };
		if (bytes < 1024) return bytes + "B";
		double size = bytes / 1024.0;
		int i = 0;
		// The test is made before rounding: 1048575 bytes is 1023.999 KB and prints "1024.0KB".
		while (size >= 1024 && i < units.length - 1) {
			size /= 1024;
			i++;
		}
		// Locale.ROOT keeps '.' as the decimal mark whatever the platform locale.
		return String.format(Locale.ROOT, "%.1f%s", size, units[i]);
	}

	/**
	 * 最后修改时间 yyyy-MM-dd HH:mm
	 */
	public static String time(File file) {
		// Local time zone. A new format is made per call because SimpleDateFormat is not
		// thread-safe.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(file.lastModified()));
	}

	/**
	 * 等比缩放到 maxW x maxH 以内, 返回 {宽, 高}
	 */
	public static double[] w_h_scale(double w, double h, double maxW, double maxH) {
		// Capping at 1 keeps small pictures at their size. Example: 1800x900 in 900x700 gives
		// min(0.5, 0.78) = 0.5, so 900x450.
		double scale = Math.min(1, Math.min(maxW / w, maxH / h));
		return new double[] { w * scale, h * scale };
	}
}
