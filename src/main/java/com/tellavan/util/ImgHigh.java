package com.tellavan.util;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

public class ImgHigh {

	/**
	 * 等待图片加载完成后画入同样大小的 BufferedImage
	 */
	public static BufferedImage toBufferedImage(Image image) {
		// ImageIcon waits for loading to finish, so the width and height are not -1.
		image = new ImageIcon(image).getImage();
		// TYPE_INT_RGB has no alpha, so transparent areas come out black.
		BufferedImage buf = new BufferedImage(image.getWidth(null), image.getHeight(null), BufferedImage.TYPE_INT_RGB);
		Graphics g = buf.createGraphics();
		g.drawImage(image, 0, 0, null);
		g.dispose();
		return buf;
	}
}
