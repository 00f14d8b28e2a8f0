package com.tellavan.util;

import com.google.common.io.Files;
import com.jfinal.render.Render;
import com.jfinal.render.RenderException;
import com.jfinal.render.RenderFactory;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 输出图片: 文件或字节, 类型 image/扩展名
 */
public class PicRender extends Render {
	private String ext;
	private String path;
	private byte[] bytes;

	public PicRender(String ext, String path) {
		this.ext = ext;
		this.path = path;
	}

	public PicRender(String ext, byte[] bytes) {
		this.ext = ext;
		this.bytes = bytes;
	}

	@Override
	public void render() {
		try {
			// bytes null means path mode; bytes read from the file stay in the field, so a second
			// render reuses them.
			if (bytes == null) {
				File file = new File(path);
				// A missing path or a directory gives a 404 page.
				if (!file.isFile()) {
					RenderFactory.me().getErrorRender(404).setContext(request, response).render();
					return;
				}
				bytes = Files.toByteArray(file);
			}
			// "jpg" maps to image/jpeg; any other extension is used as is, e.g. "png" gives
			// image/png.
			response.setContentType("image/" + ("jpg".equals(ext) ? "jpeg" : ext));
			response.setContentLength(bytes.length);
			OutputStream out = response.getOutputStream();
			out.write(bytes);
			out.flush();
		} catch (IOException e) {
			throw new RenderException(e);
		}
	}
}
