/*
 * Exposes HTTP actions that let a client browse the host's file system and download, play, delete
 * or rename files by path, and that query a catalogue of indexed files by numeric id. Path-based
 * actions read a URL-encoded "path" parameter, decode it as UTF-8 and act directly on local files.
 * Catalogue actions go through SFileDao, MDirDao or H2FulltextUtil. Results are built into
 * DiskObject, Content2Mobile or Classify2Mobile and returned as JSON, while file and image bodies
 * go out through FileRender or PicRender. A standalone main turns an embedded serialized icon into
 * a PNG file.
 */
package com.tellavan.jfinal.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.tellavan.RSACoder;
import com.tellavan.jfinal.common.Code;
import com.tellavan.jfinal.config.AppProperty;
import com.tellavan.jfinal.config.Context;
import com.tellavan.pojo.Classify2Mobile;
import com.tellavan.pojo.Content2Mobile;
import com.tellavan.pojo.Dir;
import com.tellavan.pojo.DiskObject;
import com.tellavan.pojo.SFile;
import com.tellavan.pojo.SFileDao;
import com.tellavan.pojo.TestServerStatus;
import com.tellavan.util.H2FulltextUtil;
import com.tellavan.util.ImgHigh;
import com.tellavan.util.MDirDao;
import com.tellavan.util.PicRender;
import com.tellavan.util.StringUtils;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.io.Files;
import com.jfinal.render.FileRender;
import com.jfinal.render.RenderFactory;
import com.mortennobel.imagescaling.ThumbnailRescaleOp;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.FileSystems;
import java.nio.file.FileVisitOption;
import java.nio.file.FileVisitResult;
import java.nio.file.FileVisitor;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumSet;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.filechooser.FileSystemView;

import org.apache.log4j.Logger;

public class OSResController extends BaseAPIController {
	Logger log = Logger.getLogger(OSResController.class);

	/**
	 * Directory names that classify() leaves out of every category, matched by exact equality with
	 * Dir.getName().
	 */
	public static ArrayList<String> typeRev = Lists.newArrayList("图片系统卷", "视频系统卷", "漫画系列卷", "演员系列卷");

	/**
	 * Builds the top-level listing: the user's home directory first with type 8, then one entry
	 * per file system root with type -1, all with URL-encoded path and name.
	 */
	public void root() {
		log.debug(">>root");
		DiskObject disk = new DiskObject();
		FileSystemView fsv = FileSystemView.getFileSystemView();
		DiskObject.FileObj desk_obj = new DiskObject.FileObj();
		// An encoding failure is swallowed, leaving path or name unset, but the entry is still
		// added.
		try {
			desk_obj.setPath(URLEncoder.encode(fsv.getHomeDirectory()
					.getAbsolutePath(), "utf-8"));
			desk_obj.setName(URLEncoder.encode("桌面", "utf-8"));
		} catch (Exception e) {

		}
		desk_obj.setType(8);
		disk.getFiles().add(desk_obj);

		Iterable<Path> it = FileSystems.getDefault().getRootDirectories();
		// Iterables.get walks the iterable up to index i on each pass.
		for (int i = 0; i < Iterables.size(it); i++) {
			Path itt = Iterables.get(it, i);
			File tempF = itt.toFile();
			DiskObject.FileObj obj = new DiskObject.FileObj();
			try {
				obj.setPath(URLEncoder.encode(tempF.getAbsolutePath(), "utf-8"));
				// The name is the first two characters of the root path, e.g. "C:\" gives "C:". A
				// one-character root such as "/" makes substring throw, which the catch swallows,
				// leaving the name unset.
				obj.setName(URLEncoder.encode(
						tempF.getAbsolutePath().substring(0, 2), "utf-8"));
			} catch (Exception e) {

			}
			obj.setType(-1);
			disk.getFiles().add(obj);
		}

		// The JSON string is built only to measure the Content-Length header; renderJson
		// serializes the object again.
		String disk_json = JSON.toJSONString(disk);
		getResponse().setHeader("Content-Length", String.valueOf(disk_json.length()));
		getResponse().setHeader("content-type", "application/json");
		renderJson(disk);
	}

	/**
	 * A missing or empty path falls back to the root listing. Otherwise lists the direct children
	 * of the decoded path, with a type code, size and time for each.
	 */
	public void list() {
		String req_path = this.getPara("path");
		if (req_path == null || req_path.isEmpty()) {
			this.root();
			return;
		}
		try {
			req_path = URLDecoder.decode(req_path, "utf-8");
			log.debug(">>" + req_path);
		} catch (UnsupportedEncodingException e) {
		}
		// If decoding fails, the raw parameter value is used as the path.
		Path path = Paths.get(req_path);
		final DiskObject disk = new DiskObject();
		// With maxDepth 1, walkFileTree reports every direct child through visitFile, directories
		// included, so this one callback builds the whole listing.
		FileVisitor<Path> finder = new SimpleFileVisitor<Path>() {
			@Override
			public FileVisitResult visitFile(Path file, BasicFileAttributes attrs)
					throws IOException {
				File tempF = file.toFile();
				// Known system folders are skipped by case-insensitive name and are not added.
				if (tempF.getName().equalsIgnoreCase("$RECYCLE.BIN"))
					return super.visitFile(file, attrs);
				if (tempF.getName()
						.equalsIgnoreCase("Documents and Settings"))
					return super.visitFile(file, attrs);
				if (tempF.getName().equalsIgnoreCase(
						"System Volume Information"))
					return super.visitFile(file, attrs);
				DiskObject.FileObj obj = new DiskObject.FileObj();
				try {
					obj.setPath(URLEncoder.encode(
							tempF.getAbsolutePath(), "utf-8"));
					obj.setName(URLEncoder.encode(tempF.getName(), "utf-8"));
				} catch (Exception e) {

				}
				// Size is set for every entry first; for directories it is then replaced by a
				// child count, e.g. 12 children gives "12项", URL-encoded.
				obj.setSize(StringUtils.size(tempF.length()));
				obj.setTime(StringUtils.time(tempF));
				if (tempF.isDirectory()) {
					log.info("---->" + tempF + "--" + tempF.list());
					obj.setType(0);
					// list() returns null when the directory cannot be read, and that is counted
					// as 0 items.
					int num = tempF.list() == null ? 0 : tempF.list().length;
					obj.setSize(URLEncoder.encode(num + "项", "utf-8"));
				} else {
					String extN = Files.getFileExtension(tempF
							.getAbsolutePath());
					// Files get a numeric type derived from their extension by
					// StringUtils.typeINT.
					obj.setType(StringUtils.typeINT(extN));
				}
				disk.getFiles().add(obj);
				return super.visitFile(file, attrs);
			}
		};
		try {
			EnumSet<FileVisitOption> opts = EnumSet
					.of(FileVisitOption.FOLLOW_LINKS);
			// FOLLOW_LINKS follows symbolic links. An IOException from the walk is printed, and
			// whatever entries were already collected are still returned.
			java.nio.file.Files.walkFileTree(path, opts, 1, finder);

		} catch (IOException e) {
			e.printStackTrace();
		}

		String disk_json = JSON.toJSONString(disk);
		getResponse().setHeader("Content-Length", String.valueOf(disk_json.length()));
		getResponse().setHeader("content-type", "application/json");
		renderJson(disk);
	}

	/**
	 * Streams the file at the decoded path through FileRender.
	 */
	public void down() {
		String req_path = this.getPara("path");
		try {
			log.info(">>" + req_path);
			req_path = URLDecoder.decode(req_path, "utf-8");
			log.info(">>>" + req_path);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		render(new FileRender(new File(req_path)));
	}

	/**
	 * A missing path gets the NOT_FOUND error render directly. Video and mp3 files are streamed as
	 * files, pictures go through PicRender, and any other type is also streamed as a file.
	 */
	public void play() {
		String req_path = this.getPara("path");
		if(req_path == null) {
			RenderFactory.me().getErrorRender(Code.NOT_FOUND).setContext(getRequest(), getResponse()).render();
			return;
		}
		try {
			log.info(">>" + req_path);
			req_path = URLDecoder.decode(req_path, "utf-8");
			log.info(">>>" + req_path);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// The extension comes from the decoded path, e.g. "a/b.JPG" gives "JPG", lowercased to
		// "jpg" for PicRender.
		String extN = Files.getFileExtension(req_path);
		if (StringUtils.isVedio(extN) || StringUtils.isMp3(extN)) {
			render(new FileRender(new File(req_path)));
		} else if (StringUtils.isPic(extN)) {
			render(new PicRender(extN.toLowerCase(), req_path));
		} else {
			render(new FileRender(new File(req_path)));
		}
	}

	/**
	 * Deletes a file or an empty directory directly and returns the boolean from delete(). A
	 * non-empty directory is removed bottom-up by a tree walk. A path that is neither a file nor a
	 * directory renders nothing.
	 */
	public void del() {
		String req_path = this.getPara("path");
		try {
			log.info(">>" + req_path);
			req_path = URLDecoder.decode(req_path, "utf-8");
			log.info(">>>" + req_path);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		File file = new File(req_path);
		if (file.isFile()) {
			renderJson(file.delete());
		} else if (file.isDirectory()) {
			int num = file.list().length;
			if (num == 0) {
				renderJson(file.delete());
			} else {
				Path path = Paths.get(req_path);
				try {
					java.nio.file.Files.walkFileTree(path,
							new FileVisitor<Path>() {
								@Override
								public FileVisitResult postVisitDirectory(
										Path dir, IOException exc)
										throws IOException {
									// Children were deleted in visitFile; this polls up to 100
									// times at 10 ms (about one second) until the directory lists
									// as empty. Files.delete then throws if it is still not empty,
									// which ends the walk and renders false.
									for (int i = 0; i < 100 && dir.toFile().list().length > 0; i++) {
										try {
											Thread.sleep(10);
										} catch (InterruptedException e) {
										}
									}
									java.nio.file.Files.delete(dir);
									return FileVisitResult.CONTINUE;

								}

								@Override
								public FileVisitResult preVisitDirectory(
										Path dir,
										BasicFileAttributes attrs)
										throws IOException {
									return FileVisitResult.CONTINUE;
								}

								@Override
								public FileVisitResult visitFile(Path file,
										BasicFileAttributes attrs)
										throws IOException {
									// A file that cannot be deleted throws, stopping the whole
									// walk with a false result.
									java.nio.file.Files.delete(file);
									return FileVisitResult.CONTINUE;
								}

								@Override
								public FileVisitResult visitFileFailed(
										Path file, IOException exc)
										throws IOException {
									// Entries that cannot be visited are logged and skipped; their
									// parent then stays non-empty and fails to delete after the
									// wait above.
									log.error(">>" + exc.toString());
									return FileVisitResult.CONTINUE;
								}
							});
					// True means the walk finished without an IOException.
					renderJson(true);
				} catch (IOException e) {
					renderJson(false);
				}
			}
		}
	}

	/**
	 * Renames within the same parent directory. Only path is URL-decoded; newname is used as
	 * received.
	 */
	public void mv() {
		String req_path = this.getPara("path");
		String req_newname = this.getPara("newname");
		try {
			req_path = URLDecoder.decode(req_path, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		File oldf = new File(req_path);
		String parent_path = oldf.getParentFile().getAbsolutePath();
		// E.g. path "/data/a.txt" with newname "b.txt" targets "/data/b.txt".
		File newf = new File(parent_path + File.separator + req_newname);
		if (newf.exists()) {
			// An existing target answers with the string "false" rather than a boolean, and no
			// rename is tried.
			renderJson(Boolean.toString(false));
			return;
		}
		renderJson(oldf.renameTo(newf));
	}

	/**
	 * test server status
	 */
	public void test() {
		// WriteNullStringAsEmpty makes null string fields serialize as "". The pre-built string is
		// what renderJson sends.
		TestServerStatus status = new TestServerStatus();
		status.setStatus("ok");

		String disk_json = JSON.toJSONString(status,
				SerializerFeature.WriteNullStringAsEmpty);
		getResponse().setHeader("Content-Length", String.valueOf(disk_json.length()));
		getResponse().setHeader("content-type", "application/json");
		renderJson(disk_json);
	}

	/**
	 * vedio palyer
	 */
	public void vedio() {
		// fileId must parse as an integer; the stored file path for that id is streamed.
		Integer fileid = Integer.valueOf(getPara("fileId"));
		SFile sfile = SFileDao.getInstance().getF(fileid);
		render(new FileRender(new File(sfile.getFpath())));
	}

	/**
	 * Runs a full-text query for the single decoded word, filtered by the numeric type; a
	 * non-numeric type throws NumberFormatException.
	 */
	public void search() {
		String filetype = getPara("type");
		String word = getPara("word");

		log.info("filetype>" + filetype + "|" + word);
		try {
			word = URLDecoder.decode(word, "UTF-8");
		} catch (UnsupportedEncodingException e) {
		}
		String[] keyword = { word };
		int seacher_type = Integer.parseInt(filetype);
		ArrayList<SFile> sfiles = (ArrayList<SFile>) H2FulltextUtil.me()
				.queryFile(keyword, seacher_type);
		// A null result becomes an empty list, so the response always carries a list in c1.
		if (sfiles == null) {
			sfiles = new ArrayList<SFile>();
		}

		Content2Mobile content = new Content2Mobile();
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		// The status field carries the current date as eight digits, yyyyMMdd.
		content.setStatus(format.format(new Date()));
		content.setC1(sfiles);
		
		// Lets pages from any origin read the response.
		getResponse().setHeader("Access-Control-Allow-Origin", "*");

		String disk_json = JSON.toJSONString(content,
				SerializerFeature.WriteNullStringAsEmpty, SerializerFeature.WriteSlashAsSpecial,
				SerializerFeature.BrowserCompatible);
		getResponse().setHeader("Content-Length", String.valueOf(disk_json.length()));
		renderJson(disk_json);
	}

	/**
	 * 备注文件....
	 */
	public void remark() {
		log.debug("remark ....");
		String remark = getPara("remark");
		String fileId = getPara("fileId");
		// The record is updated only when both parameters are present and remark is non-empty;
		// otherwise the action only answers "ok".
		if (remark != null && fileId != null) {
			if (!remark.isEmpty()) {
				SFile sf = SFileDao.getInstance().getF(
						Integer.valueOf(fileId));
				sf.setRemark(remark);
				SFileDao.getInstance().updateSFile(sf);
				// Re-indexing runs on the shared executor after the database update, so the
				// response does not wait for it.
				Context.me().getExecutor().execute(new Runnable() {
					@Override
					public void run() {
						H2FulltextUtil.me().updateFileIndex(sf, 1);
					}
				});
			}
		}
		TestServerStatus status = new TestServerStatus();
		status.setStatus("ok");

		String disk_json = JSON.toJSONString(status,
				SerializerFeature.WriteNullStringAsEmpty);
		getResponse().setHeader("Content-Length", String.valueOf(disk_json.length()));
		getResponse().setHeader("content-type", "application/json");
		// The status object itself is rendered; disk_json only supplies the Content-Length value.
		renderJson(status);
	}

	public void classify() {
		List<Dir> dirs = null;
		try {
			// A SQL error is printed and treated like an empty result.
			dirs = MDirDao.getInstance().getAllDir();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if (dirs == null) {
			dirs = new ArrayList<Dir>();
		}
		Classify2Mobile classify = new Classify2Mobile();
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		classify.setStatus(format.format(new Date()));

		// Skips names listed in typeRev and routes vtype 0–3 to c1–c4; directories with any other
		// vtype are dropped.
		for (Dir dir : dirs) {
			if (typeRev.contains(dir.getName()))
				continue;
			if (dir.getVtype() == 0) {
				classify.getC1().add(dir);
			} else if (dir.getVtype() == 1) {
				classify.getC2().add(dir);
			} else if (dir.getVtype() == 2) {
				classify.getC3().add(dir);
			} else if (dir.getVtype() == 3) {
				classify.getC4().add(dir);
			}
		}
		renderJson(classify);
	}

	public void listc() {
		String fileType = getPara("filetype");
		String pageInfo = getPara("page");
		String idInfo = getPara("id");
		log.info(fileType + "->" + "idInfo->" + idInfo + "--->" + "pageInfo:" + pageInfo);
		// page, id and filetype must all be numeric. Pages are 1-based with 20 rows each: page 3
		// gives start 40.
		int page = Integer.parseInt(pageInfo);
		int vid = Integer.parseInt(idInfo);
		int filetype = Integer.parseInt(fileType);
		Integer start = (page - 1) * 20;
		// end is a row count, not an end index; it is passed as 20 for every page.
		Integer end = 20;
		ArrayList<SFile> sfiles = (ArrayList<SFile>) SFileDao.getInstance()
				.checkDirFile(vid, filetype, start, end);
		if (sfiles == null) {
			sfiles = new ArrayList<SFile>();
		}

		Content2Mobile content = new Content2Mobile();
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		content.setStatus(format.format(new Date()));
		content.setC1(sfiles);
		
		getResponse().setHeader("Access-Control-Allow-Origin", "*");

		String disk_json = JSON.toJSONString(content,
				SerializerFeature.WriteNullStringAsEmpty, SerializerFeature.WriteSlashAsSpecial,
				SerializerFeature.BrowserCompatible);
		getResponse().setHeader("Content-Length", String.valueOf(disk_json.length()));
		renderJson(disk_json);
	}

	public void thumbnail() {
		// Thumbnails live under dblocal/res/H4thumbs.
		String distFileRoot = AppProperty.me().getProperty("dblocal")
				+ File.separator + "res" + File.separator + "H4thumbs";
		String fileId = getPara("fileId");
		log.info("thumbnail>" + fileId);
		if (fileId == null) {
			RenderFactory.me().getErrorRender(Code.NOT_FOUND).setContext(getRequest(), getResponse()).render();
			return;
		}
		Integer fileid = Integer.valueOf(fileId);
		SFile sfile = SFileDao.getInstance().getF(fileid);
		log.info("sfile>" + sfile.toString());
		File orgFile = new File(sfile.getFpath());
		// The path is built as root/<abs hashCode of the parent File>/<base name>.jpg. E.g.
		// "/pics/a.png" whose parent hashes to -123 maps to ".../123/a.jpg".
		String distFiltDir = distFileRoot
				+ File.separator
				+ (Math.abs(orgFile.getParentFile().hashCode()))
				+ File.separator
				+ Files.getNameWithoutExtension(sfile.getFpath())
				+ ".jpg";
		render(new PicRender("jpg", distFiltDir));
	}

	/**
	 * Returns the picture for fileId as JPEG bytes. A missing id gets NOT_FOUND. An unreadable
	 * file is replaced by a placeholder image from dblocal/package/windows.
	 */
	public void pic() {
		String fileId = getPara("fileId");
		if (fileId == null) {
			RenderFactory.me().getErrorRender(Code.NOT_FOUND).setContext(getRequest(), getResponse()).render();
			return;
		}
		Integer fileid = Integer.valueOf(fileId);
		String distFileWindow = AppProperty.me().getProperty("dblocal")
				+ File.separator + "package" + File.separator + "windows";
		SFile sfile = SFileDao.getInstance().getF(fileid);
		File orgFile = new File(sfile.getFpath());

		byte[] bytes = null;
		try {
			bytes = Files.toByteArray(orgFile);
		} catch (Exception e) {
			try {
				bytes = Files.toByteArray(new File(distFileWindow
						+ File.separator + "load_err_200.png"));
			} catch (IOException e1) {
			}
		}

		// 819200 bytes is 800 KiB. Larger files are decoded again from the path, scaled to fit
		// 900×700 and re-encoded as JPEG; smaller ones are sent unchanged.
		if (bytes.length > 819200) {
			Image imgo = Toolkit.getDefaultToolkit().getImage(
					sfile.getFpath());
			BufferedImage bufferedImage_old = ImgHigh
					.toBufferedImage(imgo);
			// The first two returned values are used as the target width and height.
			double[] rs = StringUtils.w_h_scale(
					bufferedImage_old.getWidth(),
					bufferedImage_old.getHeight(), 900, 700);
			ThumbnailRescaleOp thumbnailRescale = new ThumbnailRescaleOp(
					(int) rs[0], (int) rs[1]);

			BufferedImage bufferedImage_new = thumbnailRescale.filter(
					bufferedImage_old, null);

			ByteArrayOutputStream byteout = new ByteArrayOutputStream(
					1024 * 20);
			try {
				// If JPEG encoding fails, bytes keeps the original file contents.
				ImageIO.write(bufferedImage_new, "jpg", byteout);
				bytes = byteout.toByteArray();
				bufferedImage_old.flush();
				byteout.flush();
				byteout.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		render(new PicRender("jpg", bytes));
	}

	/**
	 * Decodes the embedded Base64 text with RSACoder.decryptBASE64 and deserializes it as an
	 * ImageIcon. It then copies the icon into an RGB image and writes it as PNG to a fixed local
	 * path.
	 */
	public static void main(String[] args) throws Exception {
		String encodedIcon = "rO0ABXNyABVqYXZheC5zd2luZy5JbWFnZUljb27ypjVu3gwOMgMABUkABmhlaWdodEkABXdpZHRoTAARYWNjZXNzaWJsZUNvbnRleHR0ACtMamF2YXgvc3dpbmcvSW1hZ2VJY29uJEFjY2Vzc2libGVJbWFnZUljb247TAALZGVzY3JpcHRpb250ABJMamF2YS9sYW5nL1N0cmluZztMAA1pbWFnZU9ic2VydmVydAAeTGphdmEvYXd0L2ltYWdlL0ltYWdlT2JzZXJ2ZXI7eHAAAAAQAAAAEHB0AAzlv6vmjbfmlrnlvI9wdwgAAAAQAAAAEHVyAAJbSU26YCZ26rKlAgAAeHAAAAEAEB9Pr5YcVrf/HVe3/x1Xt/8dV7f/HVe3/x1Xt/8dV7f/HVe3/x1Xt/8dV7f/HVe3/x1Xt/8dV7eXHFe4EB9Pr5YbVrT/H3LT/yOS9v9bsff/W7H3/1ux9/9ZrfL/V6jn/1Si3v9Todz/VaLf/1ip6P9bsff/I5L2/x9y05YbVrT/Ll2h/z6OzP82hsD/RYqx/2KVof8te63/AGW2/wFtuf8Adsj/AIPU/wmBzP8EZ6z/Amiw/waC3/8iiuj/G1Ww///kAP//5AD//+QA///kAP/51nH/08VV/wRtuf8DqfH/Drb2/w6w8P8wvfT/Lbv0/xuY2P8BW5v/B1CJ/xlTrP9ecX//WXB0/256Z/+hlV7/781r//nWcf8Iebv/FIvM//////8mY5r/Gnav/wqZ5/8tu/T/SMDx/w9RgP8QRo3/FU+h/xhUlf8BNW3/ADFj/wEzZf8hUoH/Bnq8/wWJxv8AL17/AEF1/y6Nu/8Qnej/AoXc/y+v7f9fxvD/EUmS/3R2d/9tcnn/ZG15/19qev9aZnX/WmVx/15ufP9hg5L/YIGN/16Cj/8gr+n/A5Lk/wCE3f8AgNn/Rrbt/xNMnP91dXb/w87d/7rH2v+6x9r/usfa/7rH2P+8y9n/xOj6/8nt/P9agJL/AJXm/wCK4f8Ag9z/AIHa/yWQ2P8RSpb/dXV2/8PN2/+6xdb/YoCw/wA4hf8AOIX/ADiF/wA4hf/L7fz/XYCR/wCR5P8Aid//AITb/wB/1v8li9D/D0iP/3V1dv/Dzdv/usTW/7vF1/95krr/ADiF/wA4hf8AOIX/x+37/12Akf8AkOP/AIjd/wCD2P8Ae9D/J4jI/wxFif91dXb/xM3d/7zG2f95krr/ADiF/wA4hf8AOIX/ADiF/77n+v9afJD/AIzf/wCF2P8AgNP/AHXG/yuJx/8KQ4P/dXV2/8XP3/+su9P/ADiF/zBdnP9wh6r/2fL4/wA4hf+95fj/WnmO/wCC1/8AgNP/AHrM/wBwvv8uisf/CEF+/3V1dv/G0OP/na/N/wI6h/+drsr/xcvT//X6/P/w+f3/1vH6/2yBi/8RiNL/AHTJ/wB0xf8Bbbn/LYrH/wY/eP91dXb/xtLm/7PC3P+GncL/ADiF/5+vyv/7/f7//f7//+X0+v96gof/hcTj/z6X0P8Abb3/JYHB/zWDv/8EPXP/dXV2/8DP4P/G0+j/xtPo/77I1P/CzNj/7/X1//7////n8/r/fYaL/6DM5v+kzeT/crDY/zR/vf8WUJCWATtu/3Z2ef91dXb/dXV2/3V1dv91dXb/dXV2/3V1dv91dXb/dXV2/3Z8gP8mWoX/JlqF/yZahf8mWoWWATlrEAA/b3g=";
		ByteArrayInputStream imageStream = new ByteArrayInputStream(
				RSACoder.decryptBASE64(encodedIcon));
		ObjectInputStream ois = new ObjectInputStream(imageStream);
		ImageIcon icon = (ImageIcon) ois.readObject();
		// TYPE_INT_RGB has no alpha, so transparent areas of the icon come out over the image's
		// initial black.
		BufferedImage buf = new BufferedImage(icon.getImage().getWidth(null),
				icon.getImage().getHeight(null), BufferedImage.TYPE_INT_RGB);
		buf.getGraphics().drawImage(icon.getImage(), 0, 0, null);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ImageIO.write(buf, "png", baos);
		String imgFilePath = "d:\\222.png";// 新生成的图片
		FileOutputStream fos = new FileOutputStream(new File(imgFilePath));
		// Copies the buffered PNG bytes to the file stream.
		baos.writeTo(fos);
		baos.flush();
	}
}
